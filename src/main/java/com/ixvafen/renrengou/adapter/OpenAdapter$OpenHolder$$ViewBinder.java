/*
 * Connects the four views of a membership option row (ll_year container, iv_year marker, tv_year
 * and tv_moremoney texts) to OpenAdapter.OpenHolder, then nulls them on unbind. Every lookup is
 * optional, so an absent id leaves that field null.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class OpenAdapter$OpenHolder$$ViewBinder<T extends OpenAdapter.OpenHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_year is cast to LinearLayout. The view with that id in the row must be compatible with
    // that type, or the cast in castView fails.
    view = finder.findOptionalView(source, R.id.ll_year, null);
    target.ll_year = finder.castView(view, R.id.ll_year, "field 'll_year'");
    view = finder.findOptionalView(source, R.id.iv_year, null);
    target.iv_year = finder.castView(view, R.id.iv_year, "field 'iv_year'");
    view = finder.findOptionalView(source, R.id.tv_year, null);
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findOptionalView(source, R.id.tv_moremoney, null);
    target.tv_moremoney = finder.castView(view, R.id.tv_moremoney, "field 'tv_moremoney'");
  }

  @Override
  public void unbind(T target) {
    target.ll_year = null;
    target.iv_year = null;
    target.tv_year = null;
    target.tv_moremoney = null;
  }
}
