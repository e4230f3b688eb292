/*
 * Loads one page of the member's withdrawal records and passes the rows to the list view, then
 * sends the server's withdrawn total as a local broadcast. The request carries the session values
 * suiji and qianshi, the member id and the paging values. The anonymous SubscriberRes gets either
 * onSuccess or, through onError, completeDialog; both paths end with hideProgress and
 * dismissDialog, so the loading state clears either way.
 */
package com.ixvafen.renrengou.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.ArrayBean;
import com.ixvafen.renrengou.beans.ExpendRecordBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.HashMap;

/**
 * Withdrawal record list; the server's withdrawn total goes to the screen's header as the TIXIAN
 * local broadcast (String extra "yue").
 */
public class ExpendRecordPresenter extends ListPresenter<ArrayView<ExpendRecordBean>> {
    @Override
    public void getList(final View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("page", page);
        map.put("count", count);
        HttpUtils.expendRecord(new SubscriberRes<ArrayBean<ExpendRecordBean>>(rootView) {
            @Override
            public void onSuccess(ArrayBean<ExpendRecordBean> records) {
                view.hideProgress();
                // Both null checks guard addNews; on a null body no rows are added and no
                // broadcast is sent, but the dialog below is still dismissed.
                if (records != null && records.list != null) {
                    view.addNews(records.list, records.list.size());
                    // Sent on every successful page, so the header receives the total again with
                    // each page loaded.
                    LocalBroadcastManager.getInstance(rootView.getContext()).sendBroadcast(
                            new Intent("android.intent.action.TIXIAN").putExtra("yue", records.totals));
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
