package com.ixvafen.renrengou.base;

import com.ixvafen.renrengou.presenter.ListPresenter;

/**
 * A pull-to-refresh list screen that loads its first page when it opens.
 */
public abstract class SwipeRefreshActivity<P extends ListPresenter, A extends BaseAdapter, T>
        extends SwipeRefreshActivityTwo<P, A, T> {
    /** Set by screens that take the device's location before their first load. */
    public boolean isGDMap;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        presenter.getList(rootView, page, count);
    }
}
