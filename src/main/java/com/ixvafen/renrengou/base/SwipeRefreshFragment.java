/*
 * Drives paging for a list page: a first load when the view is built, a reload of page 1 on pull,
 * and one further page each time the user scrolls to the bottom after a full page. The presenter's
 * answer arrives through addNews, which decides whether more pages may follow.
 */
package com.ixvafen.renrengou.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.presenter.ListPresenter;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;

/**
 * A pull-to-refresh list page that loads its first page when it opens and asks for the next page
 * when the last row shows after a full page.
 */
public abstract class SwipeRefreshFragment<P extends ListPresenter, A extends BaseAdapter, T>
        extends RecycleViewFragment<P, A, T> implements ArrayView<T>, SwipeRefreshLayout.OnRefreshListener {
    public int page = 1;
    public int count = 20;
    /**
     * False until the first answer, so scrolling before any page has loaded asks for nothing.
     */
    private boolean more;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Cleared before the request so further scroll events at the bottom do not ask for
                // the same page twice; addNews sets it again.
                if (more && dy > 0 && !list.canScrollVertically(1)) {
                    more = false;
                    page++;
                    presenter.getList(rootView, page, count);
                }
            }
        });
        // The first load starts only after the listeners are set, so its answer finds them in
        // place.
        presenter.getList(rootView, page, count);
    }

    @Override
    public void onRefresh() {
        // With page back at 1, addDatas replaces the rows instead of appending.
        page = 1;
        presenter.getList(rootView, page, count);
    }

    @Override
    public void addNews(ArrayList<T> list, int size) {
        // Example with count 20: an answer of 20 rows allows another page, 13 rows ends paging.
        more = size >= count;
        adapter.addDatas(list, page);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
        swipeRefreshLayout.setRefreshing(false);
    }
}
