package com.ixvafen.renrengou.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.ArrayBean;
import com.ixvafen.renrengou.beans.CashRecord;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.HashMap;

/**
 * Earnings record list; the server's earnings total goes to the screen's header as the SHOUYI
 * local broadcast (String extra "yue").
 */
public class ExpendCashsPresenter extends ListPresenter<ArrayView<CashRecord>>{
    /**
     * Stays null until the first successful response, then holds the server's total count as a
     * string.
     */
    private String counts;
    public String getCounts() {
        return counts;
    }
    @Override
    public void getList(final View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        HttpUtils.cashRecord(new SubscriberRes<ArrayBean<CashRecord>>(rootView) {
            @Override
            public void onSuccess(ArrayBean<CashRecord> records) {
                view.hideProgress();
                if (records != null) {
                    // Assumes records.list is non-null whenever records is. counts is set after
                    // addNews, so reading getCounts inside addNews still gives the previous value.
                    view.addNews(records.list, records.list.size());
                    counts = records.count +"";
                    LocalBroadcastManager.getInstance(rootView.getContext()).sendBroadcast(
                            new Intent("android.intent.action.SHOUYI").putExtra("yue", records.totals));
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


}
