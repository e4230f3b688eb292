/*
 * Binds MyselfFragment's views with ButterKnife. bind looks up each view by id in source and
 * stores ten of them in the fragment's package-visible fields. It also attaches click listeners to
 * eighteen views, and each listener forwards to the single target.button(View) method, which
 * dispatches on the view id. Views used only for clicks are never stored. unbind nulls the ten
 * stored fields and leaves the listeners on the views.
 */
package com.ixvafen.renrengou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.renrengou.R;

/**
 * The bound T extends MyselfFragment, so the fields this binder writes must stay non-private and
 * keep the types it casts to.
 */
public class MyselfFragment$$ViewBinder<T extends MyselfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener must be attached right after its
    // own lookup, before view is reassigned.
    View view;
    // findRequiredView throws if the id is absent from source, and puts the quoted description
    // into its error message. castView then casts to the field's declared type, so a layout view
    // of another type fails here at bind time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // iv_user is both stored and clickable, so the same view reference is cast for the field and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'button'");
    target.iv_user = finder.castView(view, R.id.iv_user, "field 'iv_user'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, and that flag is shared by all debounced listeners. As a result, rapid repeat taps
    // reach button once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the clicked view; button switches on its id, which lets every listener here share
        // the one method.
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tv_order_count'");
    target.tv_order_count = finder.castView(view, R.id.tv_order_count, "field 'tv_order_count'");
    view = finder.findRequiredView(source, R.id.tv_reputation, "field 'tv_reputation'");
    target.tv_reputation = finder.castView(view, R.id.tv_reputation, "field 'tv_reputation'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    // ll_smrz follows the iv_user pattern: it is both stored and given a listener.
    view = finder.findRequiredView(source, R.id.ll_smrz, "field 'll_smrz' and method 'button'");
    target.ll_smrz = finder.castView(view, R.id.ll_smrz, "field 'll_smrz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    // From here on the views are click-only. No field is set, so unbind has nothing to clear for
    // them, but a missing id still throws.
    view = finder.findRequiredView(source, R.id.ll_my_info, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rent_info, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_need_info, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_opintion, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_us, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_attention, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_order, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exit, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guanzhu, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_vip, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
    // This is the last lookup. If any lookup above throws, the fields assigned before it stay set
    // and the later ones stay null.
    view = finder.findRequiredView(source, R.id.ll_heimingdan, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.button(p0);
      }
    });
  }

  /**
   * Only the ten stored fields are nulled. Calling unbind again just assigns null once more.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.iv_user = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_order_count = null;
    target.tv_reputation = null;
    target.tv_evaluate = null;
    target.tv_count = null;
    target.ll_smrz = null;
    target.tv_line = null;
  }
}
