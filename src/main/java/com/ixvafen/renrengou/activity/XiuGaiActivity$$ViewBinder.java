/*
 * Connects XiuGaiActivity's three input fields and its submit button to the layout views with the
 * same ids, and sends debounced clicks on btn_signin to target.button. unbind nulls all four
 * fields. Each lookup is required, so a layout missing any of these ids makes bind fail at once
 * rather than leave a field null for button to hit.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class XiuGaiActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.XiuGaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_signin_phone, "field 'et_signin_phone'");
    target.et_signin_phone = finder.castView(view, R.id.et_signin_phone, "field 'et_signin_phone'");
    view = finder.findRequiredView(source, R.id.et_signin_password1, "field 'et_signin_password1'");
    target.et_signin_password1 = finder.castView(view, R.id.et_signin_password1, "field 'et_signin_password1'");
    view = finder.findRequiredView(source, R.id.et_pay_password, "field 'et_pay_password'");
    target.et_pay_password = finder.castView(view, R.id.et_pay_password, "field 'et_pay_password'");
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = finder.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'button'");
    target.btn_signin = finder.castView(view, R.id.btn_signin, "field 'btn_signin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.button(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.et_signin_phone = null;
    target.et_signin_password1 = null;
    target.et_pay_password = null;
    target.btn_signin = null;
  }
}
