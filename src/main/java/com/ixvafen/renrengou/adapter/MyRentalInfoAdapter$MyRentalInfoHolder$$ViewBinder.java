/*
 * Looks up the optional tv_xiangmu view in a row and stores it on the holder as a TextView, and
 * unbind clears that field again; a view missing from the layout leaves the field null.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class MyRentalInfoAdapter$MyRentalInfoHolder$$ViewBinder<T extends MyRentalInfoAdapter.MyRentalInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_xiangmu, null);
    target.tv_xiangmu = finder.castView(view, R.id.tv_xiangmu, "field 'tv_xiangmu'");
  }

  @Override
  public void unbind(T target) {
    target.tv_xiangmu = null;
  }
}
