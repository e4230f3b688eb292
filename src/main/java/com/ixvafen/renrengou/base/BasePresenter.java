package com.ixvafen.renrengou.base;

/**
 * A presenter talks to its screen through view, which the screen sets to itself.
 */
public class BasePresenter<V> {
    public V view;
}
