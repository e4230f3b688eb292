/*
 * Generated ButterKnife binder: bind looks up the menu panel and its two action TextViews in the
 * inflated views and stores them in ConversationActivity's fields, and unbind sets those fields
 * back to null.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

/**
 * Auto-generated file. Do not modify.
 * Binder implementation for {@link ConversationActivity}.
 */
public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is absent, so all three
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_shezhi, "field 'll_shezhi'");
    target.ll_shezhi = finder.castView(view, R.id.ll_shezhi, "field 'll_shezhi'");
    view = finder.findRequiredView(source, R.id.tv_xiadan, "field 'tv_xiadan'");
    target.tv_xiadan = finder.castView(view, R.id.tv_xiadan, "field 'tv_xiadan'");
    view = finder.findRequiredView(source, R.id.tv_pingbi, "field 'tv_pingbi'");
    target.tv_pingbi = finder.castView(view, R.id.tv_pingbi, "field 'tv_pingbi'");
  }

  @Override
  public void unbind(T target) {
    target.ll_shezhi = null;
    target.tv_xiadan = null;
    target.tv_pingbi = null;
  }
}
