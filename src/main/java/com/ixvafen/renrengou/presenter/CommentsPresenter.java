package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.CommentsBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists comments for the current member.
 */
public class CommentsPresenter extends ListPresenter<ArrayView<CommentsBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        HttpUtils.Comments(new SubscriberRes<ArrayList<CommentsBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<CommentsBean> molist) {
                view.hideProgress();
                view.dismissDialog();
                if (molist != null) {
                    view.addNews(molist, molist.size());
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }
}
