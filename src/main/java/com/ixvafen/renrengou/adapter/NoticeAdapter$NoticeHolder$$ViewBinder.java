/*
 * Binds the title, time and content TextViews of a notice row into NoticeAdapter.NoticeHolder, and
 * nulls them again on unbind. Each lookup is optional, so a missing id leaves its field null
 * instead of throwing.
 */
package com.ixvafen.renrengou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class NoticeAdapter$NoticeHolder$$ViewBinder<T extends NoticeAdapter.NoticeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_context, null);
    target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
  }

  @Override
  public void unbind(T target) {
    // Releases all three view references that bind set.
    target.tv_title = null;
    target.tv_time = null;
    target.tv_context = null;
  }
}
