/*
 * Loads pages of the members who follow the current user and lets the user follow or unfollow one
 * of them. Both requests send the session values suiji and qianshi with the member id. guanzhu
 * also sends the target as memberIds and, on success, reloads the first page of 20 so each row's
 * status shows the change.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.FocusBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The members who follow the current user (status 1 when followed back), and following one back.
 */
public class FocusPresenter extends ListPresenter<ArrayView<FocusBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("page", page);
        map.put("count", count);
        HttpUtils.fans(new SubscriberRes<ArrayList<FocusBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<FocusBean> list) {
                view.hideProgress();
                // A null list adds nothing; the progress indicator and dialog are cleared either
                // way.
                if (list != null) {
                    view.addNews(list, list.size());
                }
                view.dismissDialog();
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * 关注 (again on a followed fan: 取消关注)
     */
    public void guanzhu(final View rootView, int memberIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberIds", memberIds);
        map.put("memberId", BaseApp.getModel().getId());
        HttpUtils.guanzhu(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                // The reload always asks for page 1 with 20 rows, whatever page the list had
                // reached.
                getList(rootView, 1, 20);
                // The message is chosen from the reply: a list holding "1" means the member is now
                // followed, and anything else, null included, is reported as an unfollow.
                view.snb(list != null && list.contains("1") ? "关注成功！" : "取消关注成功！");
            }

            // Left empty: guanzhu opens no dialog, so on error only the Snackbar from onError
            // appears.
            @Override
            public void completeDialog() {

            }
        }, map);
    }
}
