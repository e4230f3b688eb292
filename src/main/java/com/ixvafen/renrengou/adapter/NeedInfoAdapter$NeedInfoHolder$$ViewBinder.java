/*
 * Copies view references from an inflated row into a NeedInfoAdapter.NeedInfoHolder and later
 * clears them. bind looks up each of the twelve ids in the source and stores the result, cast to
 * the field's declared type, in the matching holder field. unbind sets those same fields back to
 * null. bind must run before the holder reads any of its view fields.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class NeedInfoAdapter$NeedInfoHolder$$ViewBinder<T extends NeedInfoAdapter.NeedInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView with a null description returns null when the id is absent, and castView
    // passes that null through. So a row layout without one of these ids leaves that field null
    // instead of failing, and every field here is looked up this way.
    view = finder.findOptionalView(source, R.id.iv_touxiang, null);
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.iv_xingbie, null);
    target.iv_xingbie = finder.castView(view, R.id.iv_xingbie, "field 'iv_xingbie'");
    view = finder.findOptionalView(source, R.id.tv_age, null);
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findOptionalView(source, R.id.tv_mingxing, null);
    target.tv_mingxing = finder.castView(view, R.id.tv_mingxing, "field 'tv_mingxing'");
    view = finder.findOptionalView(source, R.id.tv_tel, null);
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findOptionalView(source, R.id.tv_address, null);
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findOptionalView(source, R.id.tv_xiangmu1, null);
    target.tv_xiangmu1 = finder.castView(view, R.id.tv_xiangmu1, "field 'tv_xiangmu1'");
    view = finder.findOptionalView(source, R.id.tv_xiangmu2, null);
    target.tv_xiangmu2 = finder.castView(view, R.id.tv_xiangmu2, "field 'tv_xiangmu2'");
    view = finder.findOptionalView(source, R.id.tv_xiangmu3, null);
    target.tv_xiangmu3 = finder.castView(view, R.id.tv_xiangmu3, "field 'tv_xiangmu3'");
    view = finder.findOptionalView(source, R.id.tv_more, null);
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findOptionalView(source, R.id.tv_distance, null);
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set. Code must not touch the holder's view fields after
    // this until bind runs again.
    target.iv_touxiang = null;
    target.tv_name = null;
    target.iv_xingbie = null;
    target.tv_age = null;
    target.tv_mingxing = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.tv_xiangmu1 = null;
    target.tv_xiangmu2 = null;
    target.tv_xiangmu3 = null;
    target.tv_more = null;
    target.tv_distance = null;
  }
}
