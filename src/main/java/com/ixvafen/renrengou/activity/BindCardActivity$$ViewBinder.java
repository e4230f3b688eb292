/*
 * Connects BindCardActivity's layout to its fields and click handler. bind finds each required
 * view in the source and casts it into the matching target field. For tv_code, tv_register and
 * ll_yinhang it attaches a debouncing listener that calls target.button with the tapped view.
 * unbind clears the seven stored view fields so the target keeps no view references after release.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class BindCardActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.BindCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yinhang, "field 'tv_yinhang'");
    target.tv_yinhang = finder.castView(view, R.id.tv_yinhang, "field 'tv_yinhang'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_truename, "field 'et_truename'");
    target.et_truename = finder.castView(view, R.id.et_truename, "field 'et_truename'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    // One lookup serves tv_code as both a stored field and a click source; the activity's
    // countdown writes its label through this field.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'button'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    // tv_register and ll_yinhang are looked up only to attach listeners and are never assigned to
    // fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yinhang, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The countdown in BindCardActivity checks tv_code for null before each update, so clearing it
    // here lets a still-running timer skip writing to a released view.
    target.tv_yinhang = null;
    target.et_bank = null;
    target.et_truename = null;
    target.et_code = null;
    target.et_phone = null;
    target.et_address = null;
    target.tv_code = null;
  }
}
