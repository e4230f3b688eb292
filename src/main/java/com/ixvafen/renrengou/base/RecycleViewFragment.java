/*
 * Base for tab pages with a list: recycle_view is injected when ToolBarFragment binds, then
 * initAllMembersView gives it a layout manager and an adapter, and registers this page for row
 * taps.
 */
package com.ixvafen.renrengou.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ixvafen.renrengou.R;

/**
 * A tab page holding a list (recycle_view); a tap on a row calls onItemClick.
 */
public abstract class RecycleViewFragment<P extends BasePresenter, A extends BaseAdapter, T>
        extends ToolBarFragment<P> implements BaseAdapter.OnItemClickListener {
    /**
     * Injected by ButterKnife.bind in onCreateView, so it is set before initAllMembersView runs.
     */
    @Bind(R.id.recycle_view)
    public RecyclerView recyclerView;
    public A adapter;

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // The manager must be set before setAdapter, or the list has nothing to lay rows out with.
        recyclerView.setLayoutManager(provideLayoutManager());
        adapter = provideAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }
}
