/*
 * Lists the users on the RongIMClient blacklist in a linear recycler view. On setup it fetches the
 * blacklisted ids and joins them into a comma-separated string. It then hands that string to
 * BlackPresenter with setId and requests the first page of 20 entries. Item taps do nothing.
 */
package com.ixvafen.renrengou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.BlackAdapter;
import com.ixvafen.renrengou.base.RecycleViewActivity;
import com.ixvafen.renrengou.beans.BlackBean;
import com.ixvafen.renrengou.presenter.BlackPresenter;

import io.rong.imlib.RongIMClient;

public class BlackActivity extends RecycleViewActivity<BlackPresenter, BlackAdapter, BlackBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BlackAdapter provideAdapter() {
        return new BlackAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_rec_list;
    }

    @Override
    protected String provideTitle() {
        return "黑名单";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BlackPresenter createPresenter() {
        return new BlackPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    public StringBuilder idBuilder;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] blacklist) {
                // Each id is appended with a leading comma, so for ids a and b the builder holds
                // ",a,b" and substring(1) yields "a,b".
                idBuilder = new StringBuilder();
                if (blacklist != null) {
                    for (int i = 0; i < blacklist.length; i++) {
                        idBuilder.append("," + blacklist[i]);
                    }
                    // A length above one means at least one id was appended. With a null or empty
                    // blacklist no request is made and the list stays empty, as it also does when
                    // onError is called.
                    if (idBuilder.length() > 1) {
                        presenter.setId(idBuilder.substring(1));
                        // setId runs before getList, so the presenter already holds the ids when
                        // page 1 of size 20 is requested.
                        presenter.getList(rootView, 1, 20);
                    }
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
