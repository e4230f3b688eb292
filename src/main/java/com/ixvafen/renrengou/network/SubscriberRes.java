package com.ixvafen.renrengou.network;

import android.support.design.widget.Snackbar;
import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one server answer on the main thread: onSuccess with the data, then completeDialog; or
 * onError, which tells the user on the given view and then calls completeDialog.
 */
public abstract class SubscriberRes<T> {
    private final View view;

    public SubscriberRes(View view) {
        this.view = view;
    }

    public abstract void onSuccess(T data);

    public abstract void completeDialog();

    public void onError(Throwable throwable) {
        if (view != null) {
            String message = throwable.getMessage() == null ? "网络错误" : throwable.getMessage();
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
        completeDialog();
    }

    /** The T of the subclass, which the answer is read as. */
    Type dataType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
