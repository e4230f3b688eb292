/*
 * Connects IntroduceActivity's tv_content and tv_title fields to their views. bind looks each view
 * up by id in source, failing with the quoted field name if it is missing, and casts it into the
 * target. unbind sets both fields back to null.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

public class IntroduceActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.IntroduceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.tv_content = null;
        target.tv_title = null;
    }
}
