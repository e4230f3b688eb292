/*
 * Binds the views of OrderInfoActivity for ButterKnife. bind() looks up each required view by id
 * in the source, casts it to the field's declared type and stores it in the matching field of the
 * target. unbind() sets those same twelve fields back to null, so the order screen holds no views
 * afterwards.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

/**
 * T is bound to OrderInfoActivity so the binder can assign the package-private fields directly,
 * since the binder sits in the same package.
 */
public class OrderInfoActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted field name is used in
    // that error message, so a layout that drops a view breaks here rather than later in model().
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    // castView converts to the target field's type (TextView or ImageView), so a layout view of
    // another type fails at bind time.
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.shuoming, "field 'shuoming'");
    target.shuoming = finder.castView(view, R.id.shuoming, "field 'shuoming'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_hhaddress, "field 'tv_hhaddress'");
    target.tv_hhaddress = finder.castView(view, R.id.tv_hhaddress, "field 'tv_hhaddress'");
    view = finder.findRequiredView(source, R.id.tv_fvaddress, "field 'tv_fvaddress'");
    target.tv_fvaddress = finder.castView(view, R.id.tv_fvaddress, "field 'tv_fvaddress'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'iv_touxiang'");
    target.iv_touxiang = finder.castView(view, R.id.iv_touxiang, "field 'iv_touxiang'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_xiangmu, "field 'tv_xiangmu'");
    target.tv_xiangmu = finder.castView(view, R.id.tv_xiangmu, "field 'tv_xiangmu'");
  }

  @Override
  public void unbind(T target) {
    // Clearing in the same order and set as bind() keeps the two methods symmetric; any field
    // added to bind() must also be nulled here.
    target.tv_progress = null;
    target.tv_time = null;
    target.tv_area = null;
    target.shuoming = null;
    target.tv_price = null;
    target.tv_hhaddress = null;
    target.tv_fvaddress = null;
    target.iv_touxiang = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_age = null;
    target.tv_xiangmu = null;
  }
}
