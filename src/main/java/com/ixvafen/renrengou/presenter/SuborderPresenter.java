/*
 * Backs the order form. mySelf loads the profile of the member id the caller passes and hands it
 * to the view's model. submits sends the order with the logged-in user as memberId and the peer as
 * memberIds. submits does nothing while memberIds is null, so the caller should pass the peer id
 * only after that profile has arrived. On success a toast is shown and the screen closes.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;
import android.widget.Toast;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.EditInfoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

/**
 * Placing an order with the chat peer: the peer's profile, then the order itself, which the peer
 * then finds waiting in the first tab of their orders.
 */
public class SuborderPresenter extends BasePresenter<EntityView<EditInfoBean>> {

    public void mySelf(View rootView, String memberId) {
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        // The id passed in is sent as memberId, so this request reads that member's profile rather
        // than the logged-in user's.
        map.put("memberId", memberId);
        HttpUtils.getInfo(new SubscriberRes<EditInfoBean>(rootView) {
            @Override
            public void onSuccess(EditInfoBean data) {
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    public void submits(View rootView, String server_time, String address, String converge, String instructions,
                        String style, String price, String memberIds) {
        // memberIds arrives with the peer's profile; without it there is nobody to order from yet.
        if (memberIds == null) {
            view.snb("正在获取对方信息，请稍候！");
            return;
        }
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("memberIds", memberIds);
        // Every order field is sent as the string it arrived as. Time, address and price are not
        // parsed or checked here.
        map.put("server_time", server_time);
        map.put("address", address);
        map.put("converge", converge);
        map.put("instructions", instructions);
        map.put("style", style);
        map.put("price", price);
        HttpUtils.subOrder(new SubscriberRes<Object>(rootView) {
            @Override
            public void onSuccess(Object data) {
                // A Toast is used instead of snb because finishActivity runs next, and an Android
                // toast stays visible after its activity has finished.
                Toast.makeText(view.getContext(), "下单成功，请等待对方接受！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
