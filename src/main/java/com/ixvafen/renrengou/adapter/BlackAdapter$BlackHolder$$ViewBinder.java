/*
 * Fills a BlackHolder's four view fields from a blacklist row's views by id, and clears them on
 * unbind. Every lookup is optional, matching the @Nullable fields, so a row layout without one of
 * these ids leaves that field null instead of failing.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class BlackAdapter$BlackHolder$$ViewBinder<T extends com.ixvafen.renrengou.adapter.BlackAdapter.BlackHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * No click handlers are bound here. BlackHolder sets its own row listener, and onBindViewHolder
   * sets the delete listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_delete, null);
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.ll_heimingdan, null);
    target.ll_heimingdan = finder.castView(view, R.id.ll_heimingdan, "field 'll_heimingdan'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_delete = null;
    target.iv_head = null;
    target.ll_heimingdan = null;
  }
}
