/*
 * Loads the current member's collected videos for a ListPresenter-driven list. page and count are
 * not sent, so each call requests the whole set.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.VideoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectPresenter  extends ListPresenter<ArrayView<VideoBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        // The dialog shown here is closed in both callbacks, and hideProgress also runs in both.
        view.showDialog();
        HttpUtils.collected(new SubscriberRes<ArrayList<VideoBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<VideoBean> list) {
                view.dismissDialog();
                view.hideProgress();
                if (list != null) {
                    // The list size is passed as the second argument. A null body adds nothing but
                    // still clears the dialog and the progress indicator.
                    view.addNews(list,list.size());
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
