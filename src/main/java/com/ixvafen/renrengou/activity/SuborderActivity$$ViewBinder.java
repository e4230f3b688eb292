/*
 * Connects the views of the order-submission screen to SuborderActivity. bind looks each view up
 * by id in the source and casts it into the matching field on the target. It also gives tv_qita,
 * ll_start, ll_end and tv_sure click listeners that all call target.button, which tells the views
 * apart by id. unbind clears the ten view fields again.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class SuborderActivity$$ViewBinder<T extends SuborderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is not
    // found, so a renamed or removed view breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    // This view is used twice, as a field and as a click target, hence the combined description.
    view = finder.findRequiredView(source, R.id.tv_qita, "field 'tv_qita' and method 'button'");
    target.tv_qita = finder.castView(view, R.id.tv_qita, "field 'tv_qita'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap does not run button twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_intreduce, "field 'et_intreduce'");
    target.et_intreduce = finder.castView(view, R.id.et_intreduce, "field 'et_intreduce'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_place, "field 'et_place'");
    target.et_place = finder.castView(view, R.id.et_place, "field 'et_place'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The three views from here on get only listeners and have no field on the activity.
    view = finder.findRequiredView(source, R.id.ll_start, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_start = null;
    target.tv_end = null;
    target.tv_qita = null;
    target.et_intreduce = null;
    target.et_price = null;
    target.et_address = null;
    target.et_place = null;
    target.iv_head = null;
    target.iv_sex = null;
    target.tv_name = null;
  }
}
