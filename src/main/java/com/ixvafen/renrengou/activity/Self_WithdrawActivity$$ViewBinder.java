/*
 * Binds a Self_WithdrawActivity's views through ButterKnife. The type, amount and password text
 * views are stored on the target, and their clicks go to the single message method, which switches
 * on the view id. The withdraw button and the pay-password view also send clicks to message. The
 * account view is stored but gets no listener.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class Self_WithdrawActivity$$ViewBinder<T extends Self_WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'message'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'message'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tv_password' and method 'message'");
    target.tv_password = finder.castView(view, R.id.tv_password, "field 'tv_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    // btn_withdraw and tv_pay_password are not kept as fields, so they are looked up only to
    // attach the listener. findRequiredView still requires both ids to be present in the layout.
    view = finder.findRequiredView(source, R.id.btn_withdraw, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_password, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  /**
   * Only the four stored fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_type = null;
    target.tv_num = null;
    target.tv_password = null;
    target.tv_account = null;
  }
}
