/*
 * Loads one page of rental offers for a list screen. getList sends the session values, the member
 * id, the four static filter fields and the page and count through HttpUtils.rentInfo. A non-null
 * result is appended with addNews and its size. These static fields are separate from
 * NeedInfoPresenter's, so each list keeps its own filter, shared by every instance of this class.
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
 * Rental offers, nearest first, narrowed by the filter from SearchActivity.
 */
public class RentalInfoPresenter extends ListPresenter<ArrayView<NeedInfoBean>> {
    /**
     * The filter SearchActivity writes: area, age range "from,to", sex (1 male, 2 female) and
     * service items "a,b".
     */
    public static String area;
    public static String age;
    /**
     * While no filter has been written, sex is 0 and the strings are null; getList sends those
     * values unchanged.
     */
    public static int sex;
    public static String types;

    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("area", area);
        map.put("age", age);
        map.put("sex", sex);
        map.put("types", types);
        map.put("page", page);
        map.put("count", count);
        HttpUtils.rentInfo(new SubscriberRes<ArrayList<NeedInfoBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<NeedInfoBean> list) {
                view.hideProgress();
                // A null list adds nothing to the view; an empty list still reaches addNews with a
                // size of 0.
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
