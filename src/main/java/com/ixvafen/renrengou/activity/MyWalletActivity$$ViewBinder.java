/*
 * Binds MyWalletActivity's views. tv_money is stored in its field, and six rows (ll_tixian,
 * ll_txjilu, ll_syjilu, ll_mycard, ll_setting, ll_change) each get a debounced click listener that
 * calls the activity's button with the clicked view. Because all six share one method, button
 * tells them apart by view id. unbind clears only tv_money and leaves the listeners attached.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class MyWalletActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // The "method 'button'" text is the description ButterKnife uses in its error if this view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_tixian, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_txjilu, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_syjilu, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mycard, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  /**
   * Only tv_money was stored in a field, so it is the only reference to clear.
   */
  @Override
  public void unbind(T target) {
    target.tv_money = null;
  }
}
