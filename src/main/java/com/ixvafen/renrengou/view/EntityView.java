package com.ixvafen.renrengou.view;

import android.content.Context;

/**
 * A screen that shows one record fetched from the server.
 */
public interface EntityView<T> {
    void model(T data);

    void snb(String message);

    void showDialog();

    void dismissDialog();

    void finishActivity();

    Context getContext();
}
