/*
 * Lists the current member's saved cards and deletes one by id. A successful delete reloads the
 * list so the view matches the server.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.MyCardBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCardPresenter extends ListPresenter<ArrayView<MyCardBean>> {

    @Override
    public void getList(View rootView, int page, int count) {
        // page and count are ignored. The request is keyed only by the member id, so each call
        // returns the whole card list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        HttpUtils.myCard(new SubscriberRes<ArrayList<MyCardBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<MyCardBean> list) {
                if (list != null) {
                    view.addNews(list, list.size());
                }
                view.dismissDialog();
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    public void delbank(View rootView, String bankId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        // The delete carries only the bank id with the suiji and qianshi values, not the member
        // id.
        map.put("bankId", bankId);
        HttpUtils.delbank(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                view.snb("删除成功！");
                // Reloads through getList; the 1 and 20 have no effect because getList does not
                // send them.
                getList(rootView, 1, 20);
            }

            @Override
            public void completeDialog() {

            }
        }, map);
    }
}
