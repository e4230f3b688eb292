/*
 * Backs OpenActivity's membership-purchase screen by looking up each required view by ID, storing
 * nine of them in the activity's fields and routing clicks to the activity's single button(View)
 * handler. bind() handles every view in one pass and shares the local view variable between
 * lookups. Eight clickable views, the submit label and seven layout rows, all funnel into
 * target.button, which tells them apart by ID. unbind() clears only the stored fields, and the
 * click listeners stay attached to the views.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

/**
 * T is bounded by OpenActivity so that bind can write the package-visible view fields and call the
 * protected button method directly.
 */
public class OpenActivity$$ViewBinder<T extends OpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener below is attached to whatever view the line just
    // before it found.
    View view;
    // findRequiredView fails at bind time when the ID is absent from the layout, and the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_putong, "field 'iv_putong'");
    target.iv_putong = finder.castView(view, R.id.iv_putong, "field 'iv_putong'");
    view = finder.findRequiredView(source, R.id.iv_gaoji, "field 'iv_gaoji'");
    target.iv_gaoji = finder.castView(view, R.id.iv_gaoji, "field 'iv_gaoji'");
    // tv_submit is both a stored field and a click source, so its listener is attached to this
    // same view right after the cast.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'button'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener drops rapid repeat taps, so one tap on submit starts at most one
    // payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay'");
    target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin'");
    target.iv_weixin = finder.castView(view, R.id.iv_weixin, "field 'iv_weixin'");
    view = finder.findRequiredView(source, R.id.iv_wallet, "field 'iv_wallet'");
    target.iv_wallet = finder.castView(view, R.id.iv_wallet, "field 'iv_wallet'");
    view = finder.findRequiredView(source, R.id.tv_onemoney, "field 'tv_onemoney'");
    target.tv_onemoney = finder.castView(view, R.id.tv_onemoney, "field 'tv_onemoney'");
    view = finder.findRequiredView(source, R.id.tv_moremoney, "field 'tv_moremoney'");
    target.tv_moremoney = finder.castView(view, R.id.tv_moremoney, "field 'tv_moremoney'");
    view = finder.findRequiredView(source, R.id.tv_zfmm, "field 'tv_zfmm'");
    target.tv_zfmm = finder.castView(view, R.id.tv_zfmm, "field 'tv_zfmm'");
    // The layout rows are only click sources, with no field kept for them, which is why unbind
    // below never touches them.
    view = finder.findRequiredView(source, R.id.ll_putong, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gaoji, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_month, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_year, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qianbao, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine stored references are cleared, and any listener set in bind stays on its view.
    target.iv_putong = null;
    target.iv_gaoji = null;
    target.tv_submit = null;
    target.iv_alipay = null;
    target.iv_weixin = null;
    target.iv_wallet = null;
    target.tv_onemoney = null;
    target.tv_moremoney = null;
    target.tv_zfmm = null;
  }
}
