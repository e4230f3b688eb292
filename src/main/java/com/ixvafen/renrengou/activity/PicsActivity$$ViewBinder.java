/*
 * Binds the single ViewPager of PicsActivity. bind() assigns it from the required view with id
 * viewpager, and unbind() clears the reference again.
 */
package com.ixvafen.renrengou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class PicsActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.PicsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the layout has no view with this id or if that view is not a ViewPager.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
  }
}
