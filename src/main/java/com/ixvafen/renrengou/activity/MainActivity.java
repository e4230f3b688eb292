/*
 * Hosts five tab fragments in R.id.fl_content and switches between them by hiding and showing
 * them. Each fragment is created only on its tab's first selection. onCreate connects the IM
 * service with the session token, wires the tab clicks and shows tab 0. onActivityResult forwards
 * the recorder's path and duration as a local "PATH" broadcast.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.fragment.HomeFragment;
import com.ixvafen.renrengou.fragment.MessageFragment;
import com.ixvafen.renrengou.fragment.MyselfFragment;
import com.ixvafen.renrengou.fragment.NearFragment;
import com.ixvafen.renrengou.fragment.VideoFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The five tabs (home, near, video, message, profile). It connects the IM service with the
 * session's token and hands the recorder's result to the video tab.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * tabs and fragments are parallel arrays, so index i is both the tab view id and its fragment
     * slot, and create uses the same numbering.
     */
    private final int[] tabs = {R.id.tab_home, R.id.tab_near, R.id.tab_video, R.id.tab_message, R.id.tab_self};
    private final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab is shown yet, so the first select has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_main);
        // The callback results are only logged.
        RongIM.connect(BaseApp.getModel().getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.e("TAG", "IM connected: " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("TAG", "IM connect failed: " + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                Log.e("TAG", "IM token refused");
            }
        });
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
        select(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v.getId()) {
                select(i);
            }
        }
    }

    private void select(int index) {
        // Reselecting the current tab does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // The previous fragment is hidden rather than removed, so its state survives, and its
            // label turns grey.
            transaction.hide(fragments[current]);
            ((TextView) findViewById(tabs[current])).setTextColor(0xff888888);
        }
        // Lazy creation: for example, the first tap on tab 3 adds a new MessageFragment, and later
        // taps only show it.
        if (fragments[index] == null) {
            fragments[index] = create(index);
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        ((TextView) findViewById(tabs[index])).setTextColor(0xff3f2845);
        current = index;
    }

    private Fragment create(int index) {
        switch (index) {
            case 0:
                // Only the home fragment receives this activity.
                return HomeFragment.newInstance(this);
            case 1:
                return new NearFragment();
            case 2:
                return new VideoFragment();
            case 3:
                return new MessageFragment();
            default:
                // The default covers index 4, the profile tab.
                return new MyselfFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recorder is started with this activity as caller; the video tab uploads on PATH.
        if (requestCode == VideoFragment.QUPAI_RECORD_REQUEST && resultCode == RESULT_OK && data != null) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.PATH")
                    .putExtra("path", data.getStringExtra("path"))
                    .putExtra("duration", data.getStringExtra("duration")));
        }
    }
}
