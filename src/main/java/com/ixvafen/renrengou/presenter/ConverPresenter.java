/*
 * Posts the current member's session keys and id through HttpUtils.alert. Both callbacks are
 * empty, so the response is neither read nor shown.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * BasePresenter is used without a type argument; no view method is called, so none is needed.
 */
public class ConverPresenter extends BasePresenter{
    public void alert(View rootview){
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());


        HttpUtils.alert(new SubscriberRes<ArrayList<String>>(rootview) {
            @Override
            public void onSuccess(ArrayList<String> list) {
            }

            @Override
            public void completeDialog() {

            }
        }, map);
    }
}
