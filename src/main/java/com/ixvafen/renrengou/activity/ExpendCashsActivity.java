/*
 * Shows CashRecord entries in a swipe-refresh list, under a header whose total arrives by local
 * broadcast. createPresenter registers a receiver for the SHOUYI action, and that receiver writes
 * the broadcast's yue extra into the header's tv_count. Because tv_count is created in
 * provideAdapter, the adapter must exist before the first SHOUYI broadcast arrives. onResume
 * redirects to WelcomeActivity when the stored latitude is missing or parses to zero.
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
import com.ixvafen.renrengou.adapter.ExpendCashsAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.CashRecord;
import com.ixvafen.renrengou.presenter.ExpendCashsPresenter;

public class ExpendCashsActivity extends SwipeRefreshActivity<ExpendCashsPresenter, ExpendCashsAdapter, CashRecord> {
    private View header;
    private TextView tv_count;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "收益记录";
    }

    @Override
    public ExpendCashsPresenter createPresenter() {
        // The receiver is registered here, before the presenter is built, and onDestroy undoes it.
        createLocalBroadcastManager();
        return new ExpendCashsPresenter();
    }

    @Override
    protected ExpendCashsAdapter provideAdapter() {
        // The header is inflated without a parent and handed to the adapter; tv_count is kept so
        // the receiver can update the total.
        header = getLayoutInflater().inflate(R.layout.ui_head_expend, null);
        tv_count = (TextView) header.findViewById(R.id.tv_count);
        return new ExpendCashsAdapter(getContext(), header);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no latitude, the receiver is dropped before finishing. onDestroy then unregisters
        // it again, and LocalBroadcastManager ignores a receiver it no longer holds.
        if (BaseApp.getModel().getLatitude() == null) {
            if (mItemViewListClickReceiver != null) {
                Log.e("TAG", "在onResume广播已被杀死");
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
        intentFilter.addAction("android.intent.action.SHOUYI");

        //初始化广播接收者对象
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //这里负责本地广播的功能代码  收到广播所要做的事情
                yue = intent.getStringExtra("yue");
                switch (intent.getAction()) {
                    case "android.intent.action.SHOUYI":
                        tv_count.setText(yue);
                        break;
                }
            }
        };
        //注册接收者
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }


}
