/*
 * Wires MyOrderActivity's views for ButterKnife. bind finds each required view in source by id and
 * casts it into the matching target field. On ll_chahao, btn_comment and radioGroup it also
 * installs a debounced click listener that forwards to target.img_chahao. unbind nulls only the
 * nine fields and leaves the click listeners on the views.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

public class MyOrderActivity$$ViewBinder<T extends com.ixvafen.renrengou.activity.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // or method in that error. The layout must therefore contain every id listed here.
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin'");
    target.ll_weixin = finder.castView(view, R.id.ll_weixin, "field 'll_weixin'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'll_zhifubao'");
    target.ll_zhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'll_zhifubao'");
    view = finder.findRequiredView(source, R.id.ll_chahao, "field 'll_chahao' and method 'img_chahao'");
    target.ll_chahao = finder.castView(view, R.id.ll_chahao, "field 'll_chahao'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable step posted
    // on the view has run, so a quick double tap reaches img_chahao once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.img_chahao(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btn_comment' and method 'img_chahao'");
    target.btn_comment = finder.castView(view, R.id.btn_comment, "field 'btn_comment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.img_chahao(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton_weixin, "field 'radioButton_weixin'");
    target.radioButton_weixin = finder.castView(view, R.id.radioButton_weixin, "field 'radioButton_weixin'");
    view = finder.findRequiredView(source, R.id.radioButton_zhifubao, "field 'radioButton_zhifubao'");
    target.radioButton_zhifubao = finder.castView(view, R.id.radioButton_zhifubao, "field 'radioButton_zhifubao'");
    view = finder.findRequiredView(source, R.id.radioButton_qianbao, "field 'radioButton_qianbao'");
    target.radioButton_qianbao = finder.castView(view, R.id.radioButton_qianbao, "field 'radioButton_qianbao'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.tv_zfmm, "field 'tv_zfmm'");
    target.tv_zfmm = finder.castView(view, R.id.tv_zfmm, "field 'tv_zfmm'");
    // radioGroup gets only a click listener and no field; the activity looks it up itself with
    // findViewById.
    view = finder.findRequiredView(source, R.id.radioGroup, "method 'img_chahao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.img_chahao(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops target's references to the bound views after unbind.
    target.ll_weixin = null;
    target.ll_zhifubao = null;
    target.ll_chahao = null;
    target.btn_comment = null;
    target.radioButton_weixin = null;
    target.radioButton_zhifubao = null;
    target.radioButton_qianbao = null;
    target.et_price = null;
    target.tv_zfmm = null;
  }
}
