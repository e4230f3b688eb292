/*
 * Connects a SearchResultActivity to its views through ButterKnife: bind finds the required filter
 * icon, stores it on the target and sends its clicks to button, and unbind clears the stored
 * reference.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shaixuan, "field 'iv_shaixuan' and method 'button'");
    target.iv_shaixuan = finder.castView(view, R.id.iv_shaixuan, "field 'iv_shaixuan'");
    // Wrapping the handler in DebouncingOnClickListener drops rapid repeat clicks before button is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_shaixuan = null;
  }
}
