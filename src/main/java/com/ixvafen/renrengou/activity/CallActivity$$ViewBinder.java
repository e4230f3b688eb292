/*
 * Connects CallActivity's three text views to its fields by required lookup and cast. It attaches
 * a debouncing click listener to tv_tel that forwards the tapped view to target.button. unbind
 * nulls the three fields again so the target keeps no view references after release.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class CallActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.CallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
    target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
    // Only tv_tel receives clicks; tv_qq and tv_weixin are bound just for display.
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel' and method 'button'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_qq = null;
    target.tv_weixin = null;
    target.tv_tel = null;
  }
}
