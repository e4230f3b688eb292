/*
 * Fetches the details of one order. orderinfo opens a dialog, then sends the session values, the
 * member id, the order id and the type. The decoded MyOrderBean goes to the view's model, and
 * completeDialog closes the dialog.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.MyOrderBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

/**
 * One order's details, with the other side's profile, as the logged-in user sees it.
 */
public class OrderInfoPresenter extends BasePresenter<EntityView<MyOrderBean>> {

    public void orderinfo(View rootView, String orderId, int type) {
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("orderId", orderId);
        // type is sent exactly as given; this presenter never checks its value.
        map.put("type", type);
        HttpUtils.orderInfo(new SubscriberRes<MyOrderBean>(rootView) {
            @Override
            public void onSuccess(MyOrderBean data) {
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
