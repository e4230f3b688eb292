package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BasePresenter;

/**
 * A presenter whose screen shows a list loaded page by page.
 */
public abstract class ListPresenter<V> extends BasePresenter<V> {
    public abstract void getList(View rootView, int page, int count);
}
