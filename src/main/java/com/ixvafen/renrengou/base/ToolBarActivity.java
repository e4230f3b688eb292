/*
 * Gives each screen the helpers its presenter calls back through its view: Snackbar messages, one
 * reusable progress dialog, closing this screen and opening another. The dialog is created only
 * when first shown, reused after that, and closed when the screen is destroyed.
 */
package com.ixvafen.renrengou.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

/**
 * A screen with the title bar (iv_back, tv_head, tv_edit). onCreate sets the layout, binds the
 * views, creates the presenter with this screen as its view, then calls initAllMembersView, which
 * fills the bar.
 */
public abstract class ToolBarActivity<P extends BasePresenter> extends AppCompatActivity {
    public P presenter;
    public View rootView;
    protected TextView tv_head;
    protected TextView tv_edit;
    private ProgressDialog dialog;

    protected abstract int provideContentViewId();

    protected abstract String provideTitle();

    protected abstract String provideButton();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        // The first child of the content frame is the layout's own root; snb anchors its Snackbar
        // to it, and list subclasses pass it to presenter.getList.
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Both stay null in layouts without these ids, which initAllMembersView checks before use.
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        presenter = createPresenter();
        // createPresenter may return null for screens without a presenter; presenter then stays
        // null.
        if (presenter != null) {
            presenter.view = this;
        }
        // Runs last, so overrides can rely on bound views, rootView and the presenter.
        initAllMembersView();
    }

    /** Fills the title bar; screens add their own setup after calling this. */
    protected void initAllMembersView() {
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        String title = provideTitle();
        if (tv_head != null) {
            tv_head.setText(title);
        }
        String button = provideButton();
        // A null from provideButton leaves tv_edit with the visibility its layout gives it.
        if (tv_edit != null && button != null) {
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setText(button);
        }
    }

    public Context getContext() {
        return this;
    }

    public void snb(String message) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showDialog() {
        // Made once and reused, so repeated calls show the same dialog rather than stacking new
        // ones.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog was made or it is already hidden, so callers need not track
        // its state.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void finishActivity() {
        finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void hideSoftMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak the window, so it is
        // closed first.
        dismissDialog();
        super.onDestroy();
    }
}
