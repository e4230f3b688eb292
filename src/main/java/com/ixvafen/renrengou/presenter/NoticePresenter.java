/*
 * Loads one page of notices. getList sends the session values, the member id, the page and the
 * count, then appends a non-null result to the view through addNews with its size. Unlike the
 * other list presenters here, onSuccess does not hide the progress indicator; only completeDialog
 * does.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.NoticeBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the system notices for the current member, page by page.
 */
public class NoticePresenter extends ListPresenter<ArrayView<NoticeBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("page", page);
        map.put("count", count);
        HttpUtils.notice(new SubscriberRes<ArrayList<NoticeBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<NoticeBean> nolist) {
                // A null list leaves the view untouched; an empty list is still passed along with
                // a size of 0.
                if (nolist != null) {
                    view.addNews(nolist, nolist.size());
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }
}
