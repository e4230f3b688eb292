package com.ixvafen.renrengou.view;

import java.util.ArrayList;

/**
 * A screen that shows a list fetched from the server.
 */
public interface ArrayView<T> {
    void addNews(ArrayList<T> list, int size);

    void hideProgress();

    void snb(String message);

    void showDialog();

    void dismissDialog();
}
