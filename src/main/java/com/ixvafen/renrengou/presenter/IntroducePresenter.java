/*
 * Fetches either the platform introduction or the fee rules and passes the IntroduceBean to the
 * view's model. Both calls build the same request map and the same kind of subscriber, and differ
 * only in the HttpUtils endpoint they use.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.IntroduceBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

/**
 * Loads the platform introduction (intro) or the fee rules (rule) and hands them to view.model.
 */
public class IntroducePresenter extends BasePresenter<EntityView<IntroduceBean>> {
    /**
     * 平台介绍
     */
    public void introduce(View rootView) {
        HttpUtils.introduce(subscriber(rootView), map());
    }

    /**
     * 收费扣率
     */
    public void rule(View rootView) {
        HttpUtils.rule(subscriber(rootView), map());
    }

    /**
     * Only the session values are sent; neither request carries the member id.
     */
    private HashMap<String, Object> map() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        return map;
    }

    private SubscriberRes<IntroduceBean> subscriber(View rootView) {
        // A new subscriber is built for each call, bound to that call's rootView for error
        // messages.
        return new SubscriberRes<IntroduceBean>(rootView) {
            @Override
            public void onSuccess(IntroduceBean data) {
                // The dialog is dismissed before model is called; data is passed on without a null
                // check.
                view.dismissDialog();
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
    }
}
