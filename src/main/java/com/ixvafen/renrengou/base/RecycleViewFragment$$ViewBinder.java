/*
 * Binds recycle_view from the page's root into RecycleViewFragment.recyclerView, and clears it
 * again on unbind.
 */
package com.ixvafen.renrengou.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class RecycleViewFragment$$ViewBinder<T extends RecycleViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout has no recycle_view, so a
    // missing id shows up at bind time.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
