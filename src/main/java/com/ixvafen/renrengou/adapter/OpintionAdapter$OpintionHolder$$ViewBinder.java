/*
 * Links an image row's views to OpintionAdapter.OpintionHolder: iv_img is optional, while
 * video_del and v_back must be present. unbind nulls all three fields.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class OpintionAdapter$OpintionHolder$$ViewBinder<T extends OpintionAdapter.OpintionHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_img, null);
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    // findRequiredView throws if the id is not in the row, so every layout used with this holder
    // must contain video_del and v_back.
    view = finder.findRequiredView(source, R.id.video_del, "field 'video_del'");
    target.video_del = finder.castView(view, R.id.video_del, "field 'video_del'");
    view = finder.findRequiredView(source, R.id.v_back, "field 'v_back'");
    // No cast is needed because the holder declares v_back as a plain View.
    target.v_back = view;
  }

  @Override
  public void unbind(T target) {
    target.iv_img = null;
    target.video_del = null;
    target.v_back = null;
  }
}
