package com.ixvafen.renrengou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.RecycleViewFragment$$ViewBinder;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends RecycleViewFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_dingwei, "field 'tv_dingwei'");
        target.tv_dingwei = finder.castView(view, R.id.tv_dingwei, "field 'tv_dingwei'");

        view = finder.findRequiredView(source, R.id.rl_chuzu, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_xuqiu, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dingdan, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_col, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.button(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_dingwei = null;
    }
}
