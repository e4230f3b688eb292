package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.SearchBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * User search: by number (id or phone) or by text (name or area), and the posters of rental offers
 * (check_type 1) or demands (check_type 2) that match the filter from SearchActivity.
 */
public class SearchResultPresenter extends ListPresenter<ArrayView<SearchBean>> {
    /**
     * The filter SearchActivity writes: area, age range "from,to", sex (1 male, 2 female) and
     * service items "a,b".
     */
    public static String area;
    public static String age;
    public static int sex;
    public static String types;
    public static int check_type;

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
        map.put("check_type", check_type);
        map.put("page", page);
        map.put("count", count);
        HttpUtils.shaixuan(new SubscriberRes<ArrayList<SearchBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<SearchBean> list) {
                view.hideProgress();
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

    /**
     * Searches users: type 1 looks the number up as an id or a phone number, type 2 looks for the
     * text in names and areas.
     */
    public void search(View rootView, int type, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("type", type);
        map.put("content", content);
        view.showDialog();
        HttpUtils.search(new SubscriberRes<ArrayList<SearchBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<SearchBean> list) {
                view.hideProgress();
                if (list != null) {
                    view.addNews(list, list.size());
                    if (list.size() == 0) {
                        view.snb("没有找到该用户！");
                    }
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
