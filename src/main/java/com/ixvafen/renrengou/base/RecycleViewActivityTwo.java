/*
 * Base for list screens: after the title bar is set up, it takes the layout manager and adapter
 * from the subclass, wires them to recycle_view, and registers itself as the row tap listener.
 */
package com.ixvafen.renrengou.base;

import android.support.v7.widget.RecyclerView;

import com.ixvafen.renrengou.R;

/**
 * A screen holding a list (recycle_view) that it fills itself; a tap on a row calls onItemClick.
 */
public abstract class RecycleViewActivityTwo<P extends BasePresenter, A extends BaseAdapter, T>
        extends ToolBarActivity<P> implements BaseAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public A adapter;

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        // Kept in a field so subclasses can read scroll positions from the same manager the list
        // uses.
        layoutManager = provideLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created only after the view exists, so provideAdapter may use views bound
        // earlier.
        adapter = provideAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }
}
