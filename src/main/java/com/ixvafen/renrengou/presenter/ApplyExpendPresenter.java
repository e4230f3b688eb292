/*
 * Sends a withdrawal request and gathers its inputs through a popup editor. applyExpend packs the
 * session's suiji, qianshi and member id from BaseApp.getModel() with the amount, bank account and
 * wallet password, then posts them through HttpUtils.applyExpend and reports success to the
 * StateView. dialog edits a TextView in place: the popup opens on the view's current text and
 * writes back only an accepted entry. A screen can therefore fill its amount and password fields
 * first and then pass their contents to applyExpend.
 */
package com.ixvafen.renrengou.presenter;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.StateView;
import com.ixvafen.renrengou.widget.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyExpendPresenter extends BasePresenter<StateView> {
    /**
     * Inputs are not checked here, so empty strings go to the server unchanged.
     */
    public void applyExpend(View rootview, String change_amount, String bank_account, String wallet_password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("wallet_password", wallet_password);
        map.put("change_amount", change_amount);
        map.put("bank_account", bank_account);

        HttpUtils.applyExpend(new SubscriberRes<ArrayList>(rootview) {
            @Override
            public void onSuccess(ArrayList response) {
                Log.e("OpinionPresenter", "+++++++++++++++++++");
                view.success();
            }

            // Left empty because applyExpend never shows a dialog, so there is none to close.
            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable throwable) {
                // The base handling runs first, then one fixed snackbar message is shown whatever
                // the error was.
                super.onError(throwable);
                view.snb("标题或内容不能为空");
            }
        }, map);
    }

    /**
     * type picks the title: 0 gives the amount title and any other value gives the password title.
     * types is passed to MyDialog unchanged.
     */
    public void dialog(TextView tv, int type, int types) {
        MyDialog inputDialog = new MyDialog(view.getContext(), new MyDialog.DCListener() {
            public void onRightBtnClick(Dialog dialog) {
                String text = ((MyDialog) dialog).getText(R.id.tv_edit);
                // An empty entry keeps the dialog open with a toast only for type 0 or type 1. For
                // any other type, an empty text is accepted and written to tv.
                if (type == 0 && StringUtil.isEmpty(text)) {
                    ToolsUtils.toast(view.getContext(), "提现金额不能为空！");
                } else {
                    if (type == 1 && StringUtil.isEmpty(text)) {
                        ToolsUtils.toast(view.getContext(), "支付密码不能为空！");
                    } else {
                        dialog.dismiss();
                        tv.setText(text);
                    }
                }

            }

        }, types);
        inputDialog.show();
        // The edit field is prefilled with the TextView's current text, so reopening the dialog
        // shows the last accepted value.
        inputDialog.setText(R.id.tv_edit, tv.getText().toString()).setText(R.id.tv_title, type == 0 ? "提现金额" : "支付密码");
    }
}
