/*
 * Extends the base RecycleViewFragment binder for NearFragment. bind first lets the superclass
 * bind the list views, then routes clicks on iv_col to target.button. No field is stored here, so
 * unbind only delegates.
 */
package com.ixvafen.renrengou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.RecycleViewFragment$$ViewBinder;

public class NearFragment$$ViewBinder<T extends NearFragment> extends RecycleViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_col, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
