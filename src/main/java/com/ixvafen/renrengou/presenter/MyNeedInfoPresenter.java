/*
 * Reads, publishes and changes the visibility of the current member's need listing. Each action is
 * one request built from the suiji and qianshi values and the member id in the model. Publishing
 * and changing status both set the static NeedInfoActivity.need field to the string need after
 * success, leaving a marker that other code can read.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.activity.NeedInfoActivity;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.InfoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyNeedInfoPresenter extends BasePresenter<EntityView<InfoBean>> {
    /**
     * 获取需求信息
     *
     * @param rootView
     */
    public void getNeedData(View rootView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        HttpUtils.getNeed(new SubscriberRes<InfoBean>(rootView) {
            @Override
            public void onSuccess(InfoBean data) {
                // The dialog is closed before model() runs, so the view receives the data with the
                // dialog already gone.
                view.dismissDialog();
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * 发布需求
     *
     * @param needId
     * @param server_time
     * @param address
     * @param instructions
     * @param need_type
     * @param price
     * @param long_time
     */
    public void submits(View rootView, String needId,
                        String server_time, String address, String instructions, String need_type, String price, int long_time) {
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        // A null needId leaves the key out of the map entirely; any other value, even an empty
        // string, is sent.
        if (needId != null) {
            map.put("needId", needId);
        }
        map.put("server_time", server_time);
        map.put("address", address);
        map.put("instructions", instructions);
        map.put("need_type", need_type);
        map.put("price", price);
        // long_time goes in as an int, while the other fields are strings.
        map.put("long_time", long_time);

        HttpUtils.upNeed(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                view.dismissDialog();
                // This is set before the toast and finishActivity, so the marker is in place
                // before this screen closes.
                NeedInfoActivity.need = "need";
                ToolsUtils.toast(view.getContext(), "需求信息发布成功");
                view.finishActivity();
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * 设置需求信息的状态，显示与否
     *
     * @param rootView
     * @param type
     * @param status
     */
    public void changeStatus(View rootView, int type, int status) {
        // No dialog is shown or closed here, and both type and status go to the server as given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("type", type);
        map.put("status", status);

        HttpUtils.changeStatus(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                NeedInfoActivity.need = "need";
                // Only status 1 reports the listing as shown; any other value, such as 0, reports
                // it as hidden.
                if (status == 1) {
                    view.snb("需求信息已显示");
                } else {
                    view.snb("需求信息已隐藏");
                }

            }

            @Override
            public void completeDialog() {

            }
        }, map);
    }
}
