/*
 * Resolves the ten views of a row: the ll_types container, the iv_touxiang and iv_xingbie images,
 * and the name, age, distance, area and three xiangmu text views. Each one is stored on the
 * NearHolder. Every lookup is optional, so a view missing from the layout leaves its field null
 * instead of failing. castView converts each found view to the field's type. unbind sets all ten
 * fields back to null so the holder no longer holds its views.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class NearAdapter$NearHolder$$ViewBinder<T extends NearAdapter.NearHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.ll_types, null);
    target.ll_types = finder.castView(view, R.id.ll_types, "field 'll_types'");
    view = finder.findOptionalView(source, R.id.iv_touxiang, null);
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.iv_xingbie, null);
    target.iv_xingbie = finder.castView(view, R.id.iv_xingbie, "field 'iv_xingbie'");
    view = finder.findOptionalView(source, R.id.tv_age, null);
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findOptionalView(source, R.id.tv_distance, null);
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findOptionalView(source, R.id.tv_area, null);
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findOptionalView(source, R.id.tv_xiangmu1, null);
    target.tv_xiangmu1 = finder.castView(view, R.id.tv_xiangmu1, "field 'tv_xiangmu1'");
    view = finder.findOptionalView(source, R.id.tv_xiangmu2, null);
    target.tv_xiangmu2 = finder.castView(view, R.id.tv_xiangmu2, "field 'tv_xiangmu2'");
    view = finder.findOptionalView(source, R.id.tv_xiangmu3, null);
    target.tv_xiangmu3 = finder.castView(view, R.id.tv_xiangmu3, "field 'tv_xiangmu3'");
  }

  @Override
  public void unbind(T target) {
    target.ll_types = null;
    target.iv_touxiang = null;
    target.tv_name = null;
    target.iv_xingbie = null;
    target.tv_age = null;
    target.tv_distance = null;
    target.tv_area = null;
    target.tv_xiangmu1 = null;
    target.tv_xiangmu2 = null;
    target.tv_xiangmu3 = null;
  }
}
