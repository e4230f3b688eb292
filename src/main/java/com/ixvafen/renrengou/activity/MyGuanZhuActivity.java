/*
 * Lists the members the user follows, in the shared swipe-refresh layout. Unfollowing arrives as a
 * local "GUANZHU" broadcast carrying memberIds, which the receiver passes to the presenter's
 * guanzhu call. The receiver is registered in initAllMembersView and unregistered in onDestroy.
 */
package com.ixvafen.renrengou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.FocusAdapter;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.FocusBean;
import com.ixvafen.renrengou.presenter.MyGuanZhuPresenter;

/**
 * 我的关注: the members the user follows; a row's "取消关注" (local broadcast GUANZHU) unfollows.
 */
public class MyGuanZhuActivity extends SwipeRefreshActivity<MyGuanZhuPresenter, FocusAdapter, FocusBean> {
    private BroadcastReceiver receiver;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected FocusAdapter provideAdapter() {
        return new FocusAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "我的关注";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyGuanZhuPresenter createPresenter() {
        // The loading dialog opens as the presenter is created.
        showDialog();
        return new MyGuanZhuPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without "memberIds" sends 0.
                presenter.guanzhu(rootView, intent.getIntExtra("memberIds", 0));
            }
        };
        // This is a local broadcast, so it is visible only inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("android.intent.action.GUANZHU"));
    }

    /**
     * Row taps are ignored: a row's own button unfollows.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the receiver from calling a destroyed screen's presenter.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
