/*
 * Shows nearby people's need entries in a swipe-refresh list backed by NearAdapter and
 * NearPresenter. Tapping an item opens NeedXQActivity for that entry's member when the current
 * member type is not 1; otherwise it shows the membership dialog. The search icon opens
 * SearchActivity with from set to near. During view setup the fragment registers a local broadcast
 * receiver that reloads the first page when the NEAR action arrives, and onDestroy unregisters it.
 */
package com.ixvafen.renrengou.fragment;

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

import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.activity.NeedXQActivity;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.activity.SearchActivity;
import com.ixvafen.renrengou.adapter.NearAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshFragment;
import com.ixvafen.renrengou.beans.NeedInfoBean;
import com.ixvafen.renrengou.presenter.NearPresenter;

public class NearFragment extends SwipeRefreshFragment<NearPresenter, NearAdapter, NeedInfoBean> {
    /**
     * 本地广播监听器
     */
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Both fields are set in createLocalBroadcastManager, the manager first, so a non-null
     * receiver implies a non-null manager in onDestroy.
     */
    public LocalBroadcastManager broadcastManager;
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected NearAdapter provideAdapter() {
        return new NearAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_near;
    }

    @Override
    protected String provideTitle() {
        return "附近的人";
    }

    @Override
    public NearPresenter createPresenter() {
        // showDialog runs as part of presenter creation, so it happens whenever the base class
        // asks for a presenter.
        showDialog();
        return new NearPresenter();
    }

    @OnClick({R.id.iv_col})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.iv_col:     //搜索
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("from","near"));
                break;
        }
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        createLocalBroadcastManager();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes adapter.mData directly, and memberId is held as a string in the bean. A
        // value that is not a whole number makes Integer.parseInt throw NumberFormatException.
        if (BaseApp.getModel().getMemberType() != 1) {
            startActivity(new Intent(getContext(), NeedXQActivity.class)
                    .putExtra("memberId", Integer.parseInt(adapter.mData.get(position).memberId)));
        } else {
                tishikuang("您还不是会员，只有会员才能查看用户信息！");
        }
    }
    /**
     * 在fragment销毁的时候取消广播注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is still null if createLocalBroadcastManager never ran, and this check
        // skips unregistering in that case.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
    public void tishikuang(String message){
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle("系统提示");
        dialog.setMessage(message);
        // 按钮
        dialog.setButton("开通会员", listener);
        dialog.setButton2("我知道了", listener);
        dialog.show();
    }
    /**
     * This listener works the same way as the one in MyselfFragment: only the positive button
     * acts, opening OpenActivity.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case AlertDialog.BUTTON_POSITIVE:// "开通会员"按钮跳转开通页面
                    startActivity(OpenActivity.class);
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "我知道了"按钮只关闭对话框
                    break;
                default:
                    break;
            }
        }
    };
    public void createLocalBroadcastManager() {
        // LocalBroadcastManager delivers only broadcasts sent through the same manager inside this
        // app process, not system-wide ones.
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEAR");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only the NEAR action, so getAction never returns null here.
                switch (intent.getAction()) {
                    case "android.intent.action.NEAR":               //重新加载第一页
                       presenter.getList(rootView, 1, 20);
                        break;
                }
            }
        };
        // The receiver is registered from initAllMembersView and unregistered in onDestroy, so it
        // lives from view setup until the fragment is destroyed.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
