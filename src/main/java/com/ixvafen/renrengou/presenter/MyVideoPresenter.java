/*
 * Loads pages of the current member's videos and deletes a chosen set of them. Both requests send
 * the session values and the member id. delvideo sends the ids as one videoId string, then on
 * success shows a message and reloads page 1 with 20 rows so the deleted entries leave the list.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.MyVideoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The current member's own videos, and deleting some of them (ids joined by commas).
 */
public class MyVideoPresenter extends ListPresenter<ArrayView<MyVideoBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("page", page);
        map.put("count", count);
        // Shown on each page request; the error path closes it through completeDialog.
        view.showDialog();
        HttpUtils.myVideo(new SubscriberRes<ArrayList<MyVideoBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<MyVideoBean> list) {
                // A null list adds nothing.
                if (list != null) {
                    view.addNews(list, list.size());
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }

    public void delvideo(final View rootView, String ids) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        // ids is one comma-joined string, e.g. "12,15" removes videos 12 and 15 in a single
        // request.
        map.put("videoId", ids);
        view.showDialog();
        HttpUtils.delvideo(new SubscriberRes<Object>(rootView) {
            @Override
            public void onSuccess(Object data) {
                view.snb("删除成功！");
                // The reload starts over at page 1 rather than at the page the list had reached.
                getList(rootView, 1, 20);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
