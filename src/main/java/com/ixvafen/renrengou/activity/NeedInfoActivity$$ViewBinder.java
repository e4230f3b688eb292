/*
 * Gives NeedInfoActivity's iv_tianjia and iv_col views debounced click listeners, and both forward
 * the clicked view to the activity's button, which switches on its id. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class NeedInfoActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.NeedInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tianjia, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_col, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
