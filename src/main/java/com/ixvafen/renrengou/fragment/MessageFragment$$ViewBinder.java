package com.ixvafen.renrengou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.seal_num, "field 'mUnreadNumView'");
        target.mUnreadNumView = finder.castView(view, R.id.seal_num, "field 'mUnreadNumView'");
        view = finder.findRequiredView(source, R.id.tv_count1, "field 'tv_count1'");
        target.tv_count1 = finder.castView(view, R.id.tv_count1, "field 'tv_count1'");
        view = finder.findRequiredView(source, R.id.tv_count2, "field 'tv_count2'");
        target.tv_count2 = finder.castView(view, R.id.tv_count2, "field 'tv_count2'");
        view = finder.findRequiredView(source, R.id.tv_count3, "field 'tv_count3'");
        target.tv_count3 = finder.castView(view, R.id.tv_count3, "field 'tv_count3'");

        view = finder.findRequiredView(source, R.id.rl_message, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_comment_my, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_reward_my, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_xiaoxi, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
    }

    @Override public void unbind(T target) {

        target.iv_back = null;
        target.mUnreadNumView = null;
        target.tv_count1 = null;
        target.tv_count2 = null;
        target.tv_count3 = null;
    }
}
