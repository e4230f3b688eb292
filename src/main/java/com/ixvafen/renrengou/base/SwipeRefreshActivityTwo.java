package com.ixvafen.renrengou.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.presenter.ListPresenter;

/**
 * A list screen that reloads page 1 on a pull (swipe_refresh) and asks for the next page when the
 * last row shows after a full page. It loads nothing by itself when it opens.
 */
public abstract class SwipeRefreshActivityTwo<P extends ListPresenter, A extends BaseAdapter, T>
        extends RecycleViewActivity<P, A, T> implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (more && dy > 0 && !view.canScrollVertically(1)) {
                    more = false;
                    page++;
                    presenter.getList(rootView, page, count);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getList(rootView, page, count);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
    }
}
