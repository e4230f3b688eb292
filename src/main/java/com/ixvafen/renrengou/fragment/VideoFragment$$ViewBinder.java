/*
 * Binds the fragment's back, add, iv_col and recycler views after the parent binder has bound its
 * own fields, and sends debounced clicks on the add and iv_col icons to the fragment's button
 * method. Unbind clears the same four fields after the parent has cleared its own.
 */
package com.ixvafen.renrengou.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.RecycleViewFragment$$ViewBinder;

public class VideoFragment$$ViewBinder<T extends VideoFragment> extends RecycleViewFragment$$ViewBinder<T> {
  /**
   * Each findRequiredView throws if source has no view with that id, so a layout missing any of
   * these ids fails during binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_tianjia, "field 'iv_tianjia' and method 'button'");
    target.iv_tianjia = finder.castView(view, R.id.iv_tianjia, "field 'iv_tianjia'");
    // Both listeners call the same button method, which tells the two icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_col, "field 'iv_col' and method 'button'");
    target.iv_col = finder.castView(view, R.id.iv_col, "field 'iv_col'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_back = null;
    target.iv_tianjia = null;
    target.iv_col = null;
    target.recycle_view = null;
  }
}
