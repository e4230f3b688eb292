/*
 * Loads the blacklist of the member whose id was given through setId, for a list screen driven by
 * ListPresenter. page and count are not sent, so each call fetches the whole list. A non-null
 * result goes to the view with 0 as the second argument, where the other list presenters pass the
 * list size.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.BlackBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class BlackPresenter extends ListPresenter<ArrayView<BlackBean>> {
    /**
     * Set this with setId before getList; otherwise memberId is sent as null.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", id);
        view.showDialog();
        HttpUtils.blackList(new SubscriberRes<ArrayList<BlackBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<BlackBean> blocked) {
                // hideProgress and dismissDialog run in both the success path and the completion
                // path, so the view is cleared either way.
                view.hideProgress();
                view.dismissDialog();
                if (blocked != null) {
                    view.addNews(blocked, 0);
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }

    public ArrayList<UserInfo> list = new ArrayList<>();
}
