/*
 * Fetches the current member's messages summary in one request and passes the MessagesBean
 * straight to the view.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.MessagesBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

public class MessagesPresenter extends BasePresenter<EntityView<MessagesBean>> {
    public void mess(View rootView) {
        // Only the suiji and qianshi values and the member id are sent. No dialog is shown, so
        // completeDialog has nothing to close.
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());

        HttpUtils.mess(new SubscriberRes<MessagesBean>(rootView) {
            @Override
            public void onSuccess(MessagesBean data) {
                view.model(data);
            }

            @Override
            public void completeDialog() {

            }
        }, map);
    }
}
