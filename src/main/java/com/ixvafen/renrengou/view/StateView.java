package com.ixvafen.renrengou.view;

import android.content.Context;

/**
 * A screen that submits a form and reports its outcome.
 */
public interface StateView {
    void success();

    void verification();

    void snb(String message);

    void showDialog();

    void dismissDialog();

    void finishActivity();

    Context getContext();
}
