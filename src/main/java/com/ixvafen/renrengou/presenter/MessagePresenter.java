/*
 * List presenter declared without a type argument for its view.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

public class MessagePresenter extends ListPresenter {

    @Override
    public void getList(View rootView, int page, int count) {
    }
}
