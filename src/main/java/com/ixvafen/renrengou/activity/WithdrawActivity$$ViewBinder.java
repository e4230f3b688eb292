/*
 * Wires WithdrawActivity's layout views to its fields and its click handler. bind looks up each
 * view by id from source, casts it into the matching target field, and sends clicks on tv_card and
 * tv_register to target.button. unbind clears the four fields again. Every lookup here is
 * required, so a layout missing one of these ids fails during bind instead of leaving a field
 * null.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class WithdrawActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // tv_card is both stored and clickable, so this one view gets a field and a listener, and
    // button tells it apart by its id.
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tv_card' and method 'button'");
    target.tv_card = finder.castView(view, R.id.tv_card, "field 'tv_card'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.button(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_register, "method 'button'");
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
    target.tv_num = null;
    target.tv_card = null;
    target.et_count = null;
    target.et_password = null;
  }
}
