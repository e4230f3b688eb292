/*
 * Base for tab pages: gives each page and its presenter the same helpers as the screens have,
 * namely Snackbar and Toast messages, one reusable progress dialog, closing the hosting activity
 * and opening another screen. The dialog is created on first use and closed when the page's view
 * is destroyed.
 */
package com.ixvafen.renrengou.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;

/**
 * A tab page with the title bar (tv_head). onCreateView inflates the layout, binds the views,
 * creates the presenter with this page as its view, then calls initAllMembersView, which sets
 * the title.
 */
public abstract class ToolBarFragment<P extends BasePresenter> extends Fragment {
    public P presenter;
    public View rootView;
    private ProgressDialog dialog;

    protected abstract int provideContentViewId();

    protected abstract String provideTitle();

    public abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        // createPresenter may return null; presenter is then left null.
        if (presenter != null) {
            presenter.view = this;
        }
        // Called after binding and presenter setup, so subclass overrides can use both.
        initAllMembersView(rootView);
        return rootView;
    }

    /** Sets the title; pages add their own setup after calling this. */
    protected void initAllMembersView(View view) {
        // Looked up per call in the given view; pages without tv_head keep no title.
        TextView tv_head = (TextView) view.findViewById(R.id.tv_head);
        if (tv_head != null) {
            tv_head.setText(provideTitle());
        }
    }

    public void snb(String message) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
    }

    public void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showDialog() {
        if (dialog == null) {
            // Uses the page's context at first use, so it must be called while the page is
            // attached.
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("加载中...");
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog exists or it is hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void finishActivity() {
        // Closes the whole hosting activity, not only this page.
        getActivity().finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    @Override
    public void onDestroyView() {
        // Closed with the view, so no dialog outlives the page's window.
        dismissDialog();
        super.onDestroyView();
    }
}
