/*
 * Connects VideoPlayerActivity's ButterKnife-annotated fields and its img_chahao click handler to
 * views found in the given source. bind looks up each required view and casts it into its target
 * field. For radioGroup, iv_pinglun, ll_chahao and btn_comment it also attaches a listener that
 * forwards the click to img_chahao. unbind nulls the eight fields so the activity stops holding
 * those views.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in that error. The one lookup result serves both the field assignment and the
        // click listener.
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup' and method 'img_chahao'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so
        // a quick double tap reaches img_chahao only once. img_chahao then tells the four sources
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_chahao(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.radioButton_weixin, "field 'radioButton_weixin'");
        target.radioButton_weixin = finder.castView(view, R.id.radioButton_weixin, "field 'radioButton_weixin'");
        view = finder.findRequiredView(source, R.id.radioButton_zhifubao, "field 'radioButton_zhifubao'");
        target.radioButton_zhifubao = finder.castView(view, R.id.radioButton_zhifubao, "field 'radioButton_zhifubao'");
        view = finder.findRequiredView(source, R.id.radioButton_qianbao, "field 'radioButton_qianbao'");
        target.radioButton_qianbao = finder.castView(view, R.id.radioButton_qianbao, "field 'radioButton_qianbao'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.iv_pinglun, "field 'iv_pinglun' and method 'img_chahao'");
        target.iv_pinglun = finder.castView(view, R.id.iv_pinglun, "field 'iv_pinglun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_chahao(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
        target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
        view = finder.findRequiredView(source, R.id.tv_zfmm, "field 'tv_zfmm'");
        target.tv_zfmm = finder.castView(view, R.id.tv_zfmm, "field 'tv_zfmm'");
        // ll_chahao and btn_comment get only a listener, because the activity declares no field
        // for them.
        view = finder.findRequiredView(source, R.id.ll_chahao, "method 'img_chahao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_chahao(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_comment, "method 'img_chahao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_chahao(p0);
            }
        });
    }

    /**
     * Only the eight fields are cleared; the click listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.radioGroup = null;
        target.radioButton_weixin = null;
        target.radioButton_zhifubao = null;
        target.radioButton_qianbao = null;
        target.tv_price = null;
        target.iv_pinglun = null;
        target.et_price = null;
        target.tv_zfmm = null;
    }
}
