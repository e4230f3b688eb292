/*
 * Lists FocusBean entries under the 关注我的 title, where members can open a user's profile and member
 * type 1 gets an upgrade prompt instead. provideTitle registers a local receiver for the FOCUS
 * action, and the receiver passes the broadcast's memberIds extra to presenter.guanzhu together
 * with rootView. createPresenter calls showDialog before building the presenter. onDestroy
 * unregisters the receiver if it was created.
 */
package com.ixvafen.renrengou.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.FocusAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.FocusBean;
import com.ixvafen.renrengou.presenter.FocusPresenter;

public class FocusActivity extends SwipeRefreshActivity<FocusPresenter, FocusAdapter, FocusBean> {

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
        // The receiver is created whenever the title is requested; onDestroy skips unregistering
        // if this never happened.
        createLocalBroadcastManager();
        return "关注我的";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public FocusPresenter createPresenter() {
        showDialog();
        return new FocusPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // 会员点击查看用户资料
        if (BaseApp.getModel().getMemberType() != 1) {
            startActivity(new Intent(getContext(), NeedXQActivity.class).putExtra("memberId", adapter.mData.get(position).memberId));
        } else {
            tishikuang("您还不是会员，只有会员才能查看用户信息！");
        }
    }

    /**
     * setButton is the positive 开通会员 button and setButton2 the negative 我知道了; both go through
     * listener.
     */
    public void tishikuang(String msg) {
        final AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setTitle("系统提示");
        isExit.setMessage(msg);
        isExit.setButton("开通会员", listener);
        isExit.setButton2("我知道了", listener);
        isExit.show();
    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Only the positive button does anything: it opens OpenActivity.
                    startActivity(OpenActivity.class);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    break;
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before provideTitle created the receiver.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }

    }

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Holds the memberIds value from the most recent FOCUS broadcast; each broadcast overwrites
     * it.
     */
    public int memberIds;

    // 创建本地广播用来关注
    public void createLocalBroadcastManager() {
        //获取本地广播实例对象
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        //匹配动作字符串
        intentFilter.addAction("android.intent.action.FOCUS");

        //初始化广播接收者对象
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //这里负责本地广播的功能代码  收到广播所要做的事情
                memberIds = intent.getIntExtra("memberIds", 0);
                switch (intent.getAction()) {
                    case "android.intent.action.FOCUS":    // 关注
                        // Follow requests carried by the broadcast go through this screen's
                        // presenter and rootView.
                        presenter.guanzhu(rootView, memberIds);
                        break;
                }
            }
        };
        //注册接收者
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }


}
