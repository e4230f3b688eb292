/*
 * Wires the about-us screen's three rows (ll_introduce, ll_rule, ll_tel) to the target's button
 * method. bind looks up each required view in the source and attaches a debouncing click listener
 * that forwards the tapped view, so the target's switch on view id picks the action. unbind does
 * nothing, because no view references are stored on the target.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class AboutUsActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks this id, so these
    // ids and the layout must stay in step.
    view = finder.findRequiredView(source, R.id.ll_introduce, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rule, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tel, "method 'button'");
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
