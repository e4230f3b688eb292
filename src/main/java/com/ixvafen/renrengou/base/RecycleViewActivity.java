package com.ixvafen.renrengou.base;

import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;

/**
 * A list screen whose presenter delivers the rows through ArrayView.addNews.
 */
public abstract class RecycleViewActivity<P extends BasePresenter, A extends BaseAdapter, T>
        extends RecycleViewActivityTwo<P, A, T> implements ArrayView<T> {
    public int page = 1;
    public int count = 20;
    /** Whether the last page was full, so that another page may follow. */
    protected boolean more;

    @Override
    public void addNews(ArrayList<T> list, int size) {
        more = size >= count;
        adapter.addDatas(list, page);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }
}
