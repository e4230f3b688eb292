/*
 * Finds the optional iv_photo, iv_xuanzhong and iv_bofang image views in a video cell and stores
 * them on the holder, and unbind sets all three back to null so the holder drops its view
 * references. Any of the three views that is absent from the layout leaves its field null.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class MyVideoAdapter$MyVideoHolder$$ViewBinder<T extends MyVideoAdapter.MyVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_photo, null);
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findOptionalView(source, R.id.iv_xuanzhong, null);
    target.iv_xuanzhong = finder.castView(view, R.id.iv_xuanzhong, "field 'iv_xuanzhong'");
    view = finder.findOptionalView(source, R.id.iv_bofang, null);
    target.iv_bofang = finder.castView(view, R.id.iv_bofang, "field 'iv_bofang'");
  }

  @Override
  public void unbind(T target) {
    target.iv_photo = null;
    target.iv_xuanzhong = null;
    target.iv_bofang = null;
  }
}
