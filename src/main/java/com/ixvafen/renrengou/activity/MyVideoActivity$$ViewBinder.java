/*
 * Wires a MyVideoActivity to its inflated views. bind looks up three required views and stores
 * them in the activity's fields, then gives the iv_sc view a debounced click listener that
 * forwards to the activity's button method. unbind clears only the three fields and leaves the
 * listener attached.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class MyVideoActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.MyVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_guanli, "field 'll_guanli'");
    target.ll_guanli = finder.castView(view, R.id.ll_guanli, "field 'll_guanli'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.iv_tianjia, "field 'iv_tianjia'");
    target.iv_tianjia = finder.castView(view, R.id.iv_tianjia, "field 'iv_tianjia'");
    // iv_sc is used only for its click, so it is not kept in a field. Each click passes the
    // clicked view to button, which switches on its id.
    view = finder.findRequiredView(source, R.id.iv_sc, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_guanli = null;
    target.tv_line = null;
    target.iv_tianjia = null;
  }
}
