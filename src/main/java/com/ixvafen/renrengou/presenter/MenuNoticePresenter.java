/*
 * Loads the current member's notice list as MyOrderBean items in one request and appends it to the
 * list view.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.MyOrderBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuNoticePresenter extends ListPresenter<ArrayView<MyOrderBean>> {

    @Override
    public void getList(View rootView, int page, int count) {
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());

        HttpUtils.MenuNotice(new SubscriberRes<ArrayList<MyOrderBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<MyOrderBean> molist) {
                view.hideProgress();
                view.dismissDialog();
                // A null reply adds nothing; otherwise the whole list and its size go to addNews.
                if (molist != null) {
                    view.addNews(molist, molist.size());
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
