package com.ixvafen.renrengou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.CommentsAdapter;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.CommentsBean;
import com.ixvafen.renrengou.presenter.CommentsPresenter;

/**
 * Comments others left on my videos and albums, in the shared list layout.
 */
public class CommentsActivity extends SwipeRefreshActivity<CommentsPresenter, CommentsAdapter, CommentsBean> {
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected CommentsAdapter provideAdapter() {
        return new CommentsAdapter(getContext(), presenter);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "评论我的";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    /**
     * Row taps are ignored: a reply opens from the row's own reply button.
     */
    @Override
    public void onItemClick(View view, int position) {
    }
}
