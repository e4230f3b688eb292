/*
 * Loads the plans that can be bought for one membership tier. getList reads the static type, which
 * a caller sets before loading, and posts it with the session values. page and count are not sent,
 * so each call asks for the tier's whole plan list, and a non-null result is appended through
 * addNews.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.VipBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the membership plans (months and price) of the tier in type: 1 member, 2 senior member.
 */
public class OpenPresenter extends ListPresenter<ArrayView<VipBean>> {
    /**
     * Because this field is static, the tier chosen on one screen stays in force for every later
     * call until it is rewritten. It starts at 1.
     */
    public static int type = 1;

    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("type", type);
        HttpUtils.openList(new SubscriberRes<ArrayList<VipBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<VipBean> list) {
                view.hideProgress();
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
}
