/*
 * Binds OpintionActivity's title and content inputs and its submit label by ID, and routes
 * debounced submit taps to target.button. unbind clears the three stored references and leaves the
 * listener on the submit view.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class OpintionActivity$$ViewBinder<T extends OpintionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The submit label is both stored as a field and wired to button, so a single lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'button'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTitle = null;
    target.etContent = null;
    target.tv_submit = null;
  }
}
