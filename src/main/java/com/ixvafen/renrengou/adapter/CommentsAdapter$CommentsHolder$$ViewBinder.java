/*
 * Fills a CommentsHolder's nine view fields from a comment row by id, and unbind sets each one
 * back to null. All lookups are optional, matching the @Nullable fields in CommentsHolder, so a
 * row layout lacking one of these ids leaves that field null instead of failing the bind.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class CommentsAdapter$CommentsHolder$$ViewBinder<T extends com.ixvafen.renrengou.adapter.CommentsAdapter.CommentsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // No click routing happens here. The reply toggle and send listeners are attached on each bind
    // in CommentsAdapter.onBindViewHolder, and the row tap is set in the holder's constructor.
    View view;
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findOptionalView(source, R.id.ll_huifu, null);
    target.ll_huifu = finder.castView(view, R.id.ll_huifu, "field 'll_huifu'");
    view = finder.findOptionalView(source, R.id.ll_kuang, null);
    target.ll_kuang = finder.castView(view, R.id.ll_kuang, "field 'll_kuang'");
    // tv_send and ll_kuang are looked up like the text fields, even though they act as controls
    // inside the row.
    view = finder.findOptionalView(source, R.id.tv_send, null);
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    // et_huifu is the field whose text the send listener hands to the presenter.
    view = finder.findOptionalView(source, R.id.et_huifu, null);
    target.et_huifu = finder.castView(view, R.id.et_huifu, "field 'et_huifu'");
  }

  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_title = null;
    target.ll_huifu = null;
    target.ll_kuang = null;
    target.tv_send = null;
    target.et_huifu = null;
  }
}
