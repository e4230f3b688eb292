/*
 * Shows system notices in a vertical list on top of SwipeRefreshActivity, which gets its layout
 * manager, NoticeAdapter, list layout, title and NoticePresenter from the provide methods.
 * createPresenter also calls showDialog before the presenter is created. onItemClick is empty, so
 * tapping a notice does nothing.
 */
package com.ixvafen.renrengou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.NoticeAdapter;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.NoticeBean;
import com.ixvafen.renrengou.presenter.NoticePresenter;

public class NoticeActivity extends SwipeRefreshActivity<NoticePresenter, NoticeAdapter, NoticeBean> {
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected NoticeAdapter provideAdapter() {
        return new NoticeAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "系统通知";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public NoticePresenter createPresenter() {
        showDialog();
        return new NoticePresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
