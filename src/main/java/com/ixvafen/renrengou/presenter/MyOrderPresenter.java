package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.ArrayBean;
import com.ixvafen.renrengou.beans.MyOrderBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.HashMap;

/**
 * My orders by status tab (1 waiting to accept, 2 accepted, 3 in progress, 4 ended) with the
 * badge count of each tab, and the actions on one order. After an action the list reloads the tab
 * that the screen selected for it.
 */
public class MyOrderPresenter extends ListPresenter<ArrayView<MyOrderBean>> {
    private int status = 1;
    private int count1, count2, count3, count4;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount1() {
        return count1;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }

    public int getCount4() {
        return count4;
    }

    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = map(null);
        map.put("order_status", status);
        map.put("page", page);
        map.put("count", count);
        HttpUtils.myOrder(new SubscriberRes<ArrayBean<MyOrderBean>>(rootView) {
            @Override
            public void onSuccess(ArrayBean<MyOrderBean> data) {
                // The counts are kept before the rows go to the list, whose adapter then asks the
                // screen to refresh the badges.
                count1 = data.count1;
                count2 = data.count2;
                count3 = data.count3;
                count4 = data.count4;
                view.addNews(data.list, data.list.size());
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }

    public void accept(View rootView, String orderId) {
        HttpUtils.acceptOrder(reload(rootView, 2, "已接受订单"), map(orderId));
    }

    public void refuse(View rootView, String orderId) {
        HttpUtils.refuseOrder(reload(rootView, 1, "已拒绝订单"), map(orderId));
    }

    public void delete(View rootView, String orderId, int type) {
        HashMap<String, Object> map = map(orderId);
        map.put("type", type);
        HttpUtils.delOrder(reload(rootView, 1, "订单已取消"), map);
    }

    public void start(View rootView, String orderId) {
        HttpUtils.startOrder(reload(rootView, 3, "服务已开始"), map(orderId));
    }

    public void progress(View rootView, String orderId, int progress) {
        HashMap<String, Object> map = map(orderId);
        map.put("progress", progress);
        HttpUtils.orderProgress(reload(rootView, 3, "进度已更新为" + progress + "%"), map);
    }

    public void complete(View rootView, String orderId) {
        HttpUtils.completeOrder(reload(rootView, 4, "服务已完成"), map(orderId));
    }

    public void know(View rootView, String orderId) {
        HttpUtils.knowOrder(reload(rootView, 2, "已确认对方退单"), map(orderId));
    }

    /**
     * ping is the score: 3 good, 2 fair, 1 poor.
     */
    public void ping(View rootView, String orderId, int type, int ping) {
        HashMap<String, Object> map = map(orderId);
        map.put("type", type);
        map.put("ping", ping);
        HttpUtils.pingOrder(reload(rootView, 4, "评价成功"), map);
    }

    public void backorder(View rootView, String orderId, int type) {
        HashMap<String, Object> map = map(orderId);
        map.put("type", type);
        HttpUtils.backOrder(reload(rootView, 2, "已退单，等待对方确认"), map);
    }

    private HashMap<String, Object> map(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        if (orderId != null) {
            map.put("orderId", orderId);
        }
        return map;
    }

    /**
     * Tells the outcome and reloads the tab the screen switched to, also after a refusal, so the
     * rows always match the selected tab.
     */
    private SubscriberRes<Object> reload(final View rootView, final int next, final String done) {
        return new SubscriberRes<Object>(rootView) {
            @Override
            public void onSuccess(Object data) {
                view.snb(done);
                status = next;
                getList(rootView, 1, 20);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                status = next;
                getList(rootView, 1, 20);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
    }
}
