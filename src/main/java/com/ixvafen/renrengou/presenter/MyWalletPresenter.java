/*
 * Requests the logged-in member's wallet with the session values and member id and passes the
 * result to the view's model.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.MyWallet;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

/**
 * Loads the wallet balance of the logged-in member.
 */
public class MyWalletPresenter extends BasePresenter<EntityView<MyWallet>> {
    public void myWallet(View rootView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        // Opened before the request and closed on both paths: by onSuccess directly and by
        // completeDialog after an error.
        view.showDialog();
        HttpUtils.myWallet(new SubscriberRes<MyWallet>(rootView) {
            @Override
            public void onSuccess(MyWallet data) {
                view.dismissDialog();
                // A null body skips model, so the view keeps whatever it showed before.
                if (data != null) {
                    view.model(data);
                }
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
