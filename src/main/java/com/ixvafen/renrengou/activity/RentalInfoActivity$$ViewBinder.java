/*
 * Connects two views of the RentalInfoActivity layout, the ones with ids iv_tianjia and iv_col, to
 * the activity's button method through debouncing click listeners when ButterKnife binds the
 * activity.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class RentalInfoActivity$$ViewBinder<T extends RentalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tianjia, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.button(p0);
      }
    });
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

  /**
   * Nothing is released here, so both listeners stay on their views and keep holding the bound
   * target.
   */
  @Override
  public void unbind(T target) {
  }
}
