/*
 * Loads the photo albums of the member whose id was given through setId and appends them to the
 * list view.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.PhotoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The albums of the member given through setId.
 */
public class MyPhotoPresenter extends ListPresenter<ArrayView<PhotoBean>> {
    /**
     * Stays 0 until setId is called; getList sends whatever value it holds as memberId.
     */
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        // page and count are not sent, so each call for the same id asks for the same albums.
        map.put("memberId", id);
        // The dialog opened here is closed by completeDialog on the error path.
        view.showDialog();
        HttpUtils.myPhoto(new SubscriberRes<ArrayList<PhotoBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<PhotoBean> list) {
                if (list != null) {
                    view.addNews(list, list.size());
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
