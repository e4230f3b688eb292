/*
 * Requests one page of nearby people with the session values, the member id, the shared age and
 * sex filter and the paging values, and appends the returned rows to the list view.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.NeedInfoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * People near the current user, nearest first, narrowed by the age range and sex from SearchActivity.
 */
public class NearPresenter extends ListPresenter<ArrayView<NeedInfoBean>> {
    /** The filter SearchActivity writes: age range "from,to" and sex (1 male, 2 female). */
    public static String age;
    /**
     * Static, so the filter SearchActivity sets is shared by every NearPresenter; sex stays 0 and
     * age stays null until they are set.
     */
    public static int sex;

    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        // Both filter values are sent even when unset, as a null age and a sex of 0.
        map.put("age", age);
        map.put("sex", sex);
        map.put("page", page);
        map.put("count", count);
        HttpUtils.near(new SubscriberRes<ArrayList<NeedInfoBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<NeedInfoBean> list) {
                view.hideProgress();
                // A null list adds nothing; success hides the progress indicator, but only the
                // error path dismisses the dialog.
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
