/*
 * Shows ExpendRecordBean entries in a swipe-refresh list, with a header total updated by local
 * broadcast. createPresenter registers a receiver for the TIXIAN action, which puts the
 * broadcast's yue extra into tv_count. provideAdapter creates tv_count, so the adapter must be in
 * place before the first TIXIAN broadcast arrives. onResume sends the user to WelcomeActivity when
 * the stored latitude is null or parses to zero.
 */
package com.ixvafen.renrengou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.ExpendRecordAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.ExpendRecordBean;
import com.ixvafen.renrengou.presenter.ExpendRecordPresenter;

public class ExpendRecordActivity extends SwipeRefreshActivity<ExpendRecordPresenter, ExpendRecordAdapter, ExpendRecordBean> {
    private View header;
    private TextView tv_count;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected ExpendRecordAdapter provideAdapter() {
        // The header is inflated with no parent for the adapter to attach; the reference to
        // tv_count is what the receiver later writes to.
        header = getLayoutInflater().inflate(R.layout.ui_head_expend, null);
        tv_count = (TextView) header.findViewById(R.id.tv_count);
        return new ExpendRecordAdapter(getContext(), header);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "提现记录";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ExpendRecordPresenter createPresenter() {
        // The receiver is registered as a side step of building the presenter, and onDestroy pairs
        // with it.
        createLocalBroadcastManager();
        return new ExpendRecordPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When there is no latitude, the receiver is unregistered here first; the repeat in
        // onDestroy has no effect, because LocalBroadcastManager no longer holds it.
        if (BaseApp.getModel().getLatitude() == null) {
            if (mItemViewListClickReceiver != null) {
                Log.e("TAG", "在onResume中广播已被杀死");
                broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
            }
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else if (Double.parseDouble(BaseApp.getModel().getLatitude()) == 0.00) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }

    }

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    public String yue;

    public void createLocalBroadcastManager() {
        //获取本地广播实例对象
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        //匹配动作字符串
        intentFilter.addAction("android.intent.action.TIXIAN");

        //初始化广播接收者对象
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //这里负责本地广播的功能代码  收到广播所要做的事情
                yue = intent.getStringExtra("yue");
                switch (intent.getAction()) {
                    case "android.intent.action.TIXIAN":
                        tv_count.setText(yue);
                        break;
                }
            }
        };
        //注册接收者
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }


}
