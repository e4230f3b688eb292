/*
 * Fetches one member's profile for the detail screen. getInfo opens a dialog, then sends the
 * session values, the logged-in user's id as memberId and the viewed member's id as memberIds. The
 * decoded NeedXQBean goes to the view's model, and completeDialog closes the dialog opened at the
 * start.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.NeedXQBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

/**
 * A person's profile: details, rental offer and demand, album and videos.
 */
public class NeedXQPresenter extends BasePresenter<EntityView<NeedXQBean>> {
    public void getInfo(View rootView, int memberIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        // memberIds picks whose profile is returned; memberId stays the logged-in user's own id.
        map.put("memberIds", memberIds);
        view.showDialog();
        HttpUtils.needXQ(new SubscriberRes<NeedXQBean>(rootView) {
            @Override
            public void onSuccess(NeedXQBean data) {
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
