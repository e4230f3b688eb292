/*
 * Requests one page of Home offers with the session values, member id and paging values, and
 * appends the returned rows to the list view.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.HomeBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Home tab's grid of rental offers, newest first.
 */
public class HomePresenter extends ListPresenter<ArrayView<HomeBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("page", page);
        map.put("count", count);
        HttpUtils.home(new SubscriberRes<ArrayList<HomeBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<HomeBean> list) {
                view.hideProgress();
                // A null list adds nothing. On success only hideProgress runs here; dismissDialog
                // is called only through completeDialog.
                if (list != null) {
                    view.addNews(list, list.size());
                }
            }

            @Override
            public void completeDialog() {
                // Reached from onError, so a failed request clears both the progress indicator and
                // any dialog.
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }
}
