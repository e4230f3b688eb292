/*
 * Loads pages of the tips the member received and opens one by its markerId. chai shows a dialog
 * and sends the session values, member id and markerId. On success it reports the amount the
 * server returned and reloads page 1 with 20 rows, so the opened tip's new state appears in the
 * list.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.HongBaoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the tips the current member received, and opens one (chai), after which the list reloads.
 */
public class HongBaoPresenter extends ListPresenter<ArrayView<HongBaoBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("page", page);
        map.put("count", count);
        HttpUtils.hongbao(new SubscriberRes<ArrayList<HongBaoBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<HongBaoBean> hblist) {
                // A null list adds nothing; on success neither hideProgress nor dismissDialog is
                // called here, only on the error path through completeDialog.
                if (hblist != null) {
                    view.addNews(hblist, hblist.size());
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }

    public void chai(final View rootView, String markerId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("markerId", markerId);
        // The dialog opened here is closed through completeDialog when the request fails.
        view.showDialog();
        HttpUtils.chai(new SubscriberRes<String>(rootView) {
            @Override
            public void onSuccess(String money) {
                // money is the server's string used as it is, e.g. "5" gives 红包已拆开，5元已存入钱包.
                view.snb("红包已拆开，" + money + "元已存入钱包");
                getList(rootView, 1, 20);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
