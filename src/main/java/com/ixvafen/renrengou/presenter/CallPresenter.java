/*
 * Fetches one IntroduceBean using only the session's suiji and qianshi keys and hands it to an
 * EntityView through model.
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

public class CallPresenter extends BasePresenter<EntityView<IntroduceBean>> {
    /**
     * No dialog is shown here, but both callbacks dismiss one, so a dialog the caller opened
     * before calling this is closed either way.
     */
    public void call(View rootView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        HttpUtils.call(new SubscriberRes<IntroduceBean>(rootView) {
            @Override
            public void onSuccess(IntroduceBean data) {
                view.dismissDialog();
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();

            }
        }, map);

    }
}
