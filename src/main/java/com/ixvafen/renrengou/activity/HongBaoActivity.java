/*
 * Shows a swipe-refresh list of HongBaoBean rows titled 打赏我的, built from HongBaoAdapter and
 * HongBaoPresenter, and reacts to two local broadcasts. initAllMembersView registers a receiver.
 * Its CHAI action calls presenter.chai with the broadcast's markerId, and its POCTURESS action
 * opens NeedXQActivity for the sent memberId, or shows a membership prompt when the stored member
 * type is 1. onResume sends the user to WelcomeActivity when no usable latitude is stored.
 * onDestroy unregisters the receiver once it exists.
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
import com.ixvafen.renrengou.adapter.HongBaoAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.HongBaoBean;
import com.ixvafen.renrengou.presenter.HongBaoPresenter;

public class HongBaoActivity extends SwipeRefreshActivity<HongBaoPresenter, HongBaoAdapter, HongBaoBean>{

    /**
     * Both are set by createLocalBroadcastManager and stay null until initAllMembersView runs; the
     * null checks on the receiver in onResume and onDestroy depend on that.
     */
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Holds the markerId of the latest broadcast and is overwritten on every receive, even for the
     * POCTURESS action, which does not use it.
     */
    public String markerId;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected HongBaoAdapter provideAdapter() {
        return new HongBaoAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "打赏我的";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public HongBaoPresenter createPresenter() {
        return new HongBaoPresenter();
    }

    /**
     * Row taps do nothing on this screen; the actions it takes come from the broadcast receiver.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null latitude, or one that parses to 0, means no location is stored, so the screen
        // hands over to WelcomeActivity and closes; the return skips any later work in onResume.
        if (BaseApp.getModel().getLatitude()==null) {
            // Only the null-latitude branch unregisters the receiver here; the zero branch leaves
            // that to onDestroy.
            if (mItemViewListClickReceiver!=null){
                Log.e("TAG","在onResume中广播已被杀死");
                broadcastManager.unregisterReceiver(mItemViewListClickReceiver);//取消注册广播接受者,.unregisterReceiver
            }
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        }else if (Double.parseDouble(BaseApp.getModel().getLatitude())==0) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        }
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The receiver is registered once, after the base class's own setup in
        // super.initAllMembersView.
        createLocalBroadcastManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver!=null){
            Log.e("TAG","在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    public void createLocalBroadcastManager(){
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CHAI");
        intentFilter.addAction("android.intent.action.POCTURESS");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both extras are read before the action is checked: markerId is null when absent,
                // and memberId falls back to 0.
                markerId = intent.getStringExtra("markerId");
                final int memberId = intent.getIntExtra("memberId",0);
                String actionName = intent.getAction();
                // The action is turned into a key before the switch. Any other action leaves key as
                // "", so no case matches. key is never null, so the String switch cannot throw.
                String key = "";
                if ("android.intent.action.CHAI".equals(actionName)) {
                    key = "chai";
                } else if ("android.intent.action.POCTURESS".equals(actionName)) {
                    key = "tupian";
                }
                switch (key) {
                    case "chai":
                        presenter.chai(rootView,markerId);
                        break;
                    case "tupian":
                        // Member type 1 gets the prompt dialog; any other value opens the detail
                        // screen with memberId, which is 0 if the extra was missing.
                        if (BaseApp.getModel().getMemberType() == 1) {
                            tishikuang("您还不是会员，只有会员才能查看用户信息！");
                        }else {
                            startActivity(new Intent(getContext(), NeedXQActivity.class).
                                    putExtra("memberId", memberId));
                        }
                        break;
                }
            }
        };
        // Registered on the app-local manager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach it.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);//注册广播接受者,.registerReceiver
    }
    /**
     * Builds and shows a two-button dialog with the given message; both buttons share listener,
     * which acts only on the positive one.
     */
    public void tishikuang(String message){

        android.app.AlertDialog isExit = new android.app.AlertDialog.Builder(this)
                .create();
// 设置对话框标题
        isExit.setTitle("系统提示");
// 设置对话框消息
        isExit.setMessage(message);
// 添加选择按钮并注册监听
        isExit.setButton("开通会员", listener);
        // setButton fills the positive slot and setButton2 the negative one, which is how listener
        // tells the two apart through which.
        isExit.setButton2("我知道了", listener);
// 显示对话框
        isExit.show();
    }
    // 按钮监听事件
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // Only the positive button (开通会员) opens OpenActivity; the other button just lets
                // the dialog close.
                case AlertDialog.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;
                default:
                    break;
            }
        }
    };
}
