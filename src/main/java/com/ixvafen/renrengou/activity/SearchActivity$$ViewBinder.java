/*
 * Wires the SearchActivity layout to its fields and its click handler. bind looks up each view by
 * id in the given source and casts it into the matching field on the target. It also puts a
 * debouncing click listener on seven of those views, and each listener forwards the click to
 * target.button. unbind clears the ten view fields again, so bind must run before the activity
 * reads any of them.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

/**
 * Generic over SearchActivity and its subclasses, so the same binder fills the package-visible
 * fields of any such target.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id listed here must exist in the inflated content view.
    view = (View) finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    // This view both fills tv_start and gets a click listener, which is why the description names
    // the field and the method.
    view = (View) finder.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'button'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then calls doClick. Every listener here passes the clicked view on, so button can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'button'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_need, "field 'tv_need'");
    target.tv_need = finder.castView(view, R.id.tv_need, "field 'tv_need'");
    view = (View) finder.findRequiredView(source, R.id.ll_need, "field 'll_need' and method 'button'");
    target.ll_need = finder.castView(view, R.id.ll_need, "field 'll_need'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'button'");
    target.ll_area = finder.castView(view, R.id.ll_area, "field 'll_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_xiangmu, "field 'll_xiangmu'");
    target.ll_xiangmu = finder.castView(view, R.id.ll_xiangmu, "field 'll_xiangmu'");
    view = (View) finder.findRequiredView(source, R.id.tv_xian, "field 'tv_xian'");
    target.tv_xian = finder.castView(view, R.id.tv_xian, "field 'tv_xian'");
    view = (View) finder.findRequiredView(source, R.id.tv_qita, "field 'tv_qita' and method 'button'");
    target.tv_qita = finder.castView(view, R.id.tv_qita, "field 'tv_qita'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    // ll_sex and tv_sure are looked up only to attach listeners. No field keeps them, so unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_sure, "method 'button'");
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
   * Nulls exactly the ten fields that bind assigned, dropping the references into the view tree.
   * The click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_area = null;
    target.tv_sex = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_need = null;
    target.ll_need = null;
    target.ll_area = null;
    target.ll_xiangmu = null;
    target.tv_xian = null;
    target.tv_qita = null;
  }
}
