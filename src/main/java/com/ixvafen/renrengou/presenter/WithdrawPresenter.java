/*
 * Backs the withdraw screen: withdraw loads a WithdrawBean for the current member and gives it to
 * the view, and tixian checks the entered bank account, amount and wallet password before it
 * submits a request through HttpUtils. Both methods build a HashMap from session values in
 * BaseApp.getModel(). Both open the view's dialog, and the SubscriberRes callbacks close it again.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.WithdrawBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class WithdrawPresenter extends BasePresenter<EntityView<WithdrawBean>> {
    public void withdraw(View rootView) {
        // Both methods in this file send suiji, qianshi and memberId taken from the session model.
        HashMap<String, Object> param = new HashMap<>();
        param.put("suiji", BaseApp.getModel().getSuiji());
        param.put("qianshi", BaseApp.getModel().getQianshi());
        param.put("memberId", BaseApp.getModel().getId());
        view.showDialog();
        HttpUtils.withdraw(new SubscriberRes<WithdrawBean>(rootView) {
            @Override
            public void onSuccess(WithdrawBean response) {
                view.dismissDialog();
                view.model(response);
            }

            // The dialog is dismissed here as well as in onSuccess, so the dialog opened above
            // closes whichever of the two callbacks SubscriberRes invokes.
            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, param);
    }

    public void tixian(View rootView, String bank_account, int change_amount, String wallet_password, String deposit_bank, String deposit_address) {
        if (StringUtil.isEmpty(bank_account)) {
            view.snb("银行卡号不能为空!");
        } else if (change_amount % 100 != 0) {
            view.snb("提现金额必须为100的整数倍!");
        } else if (StringUtil.isEmpty(wallet_password)) {
            view.snb("请输入支付密码!");
        } else {
            // The dialog opens only after all three checks pass; a rejection just shows its snb
            // message and sends no request.
            view.showDialog();
            HashMap<String, Object> param = new HashMap<>();
            param.put("suiji", BaseApp.getModel().getSuiji());
            param.put("qianshi", BaseApp.getModel().getQianshi());
            param.put("bank_account", bank_account);
            param.put("memberId", BaseApp.getModel().getId());
            param.put("change_amount", change_amount);
            param.put("wallet_password", wallet_password);
            // deposit_bank and deposit_address go into the request exactly as given, with no
            // checks above.
            param.put("deposit_bank", deposit_bank);
            param.put("deposit_address",deposit_address);
            HttpUtils.tixian(new SubscriberRes<ArrayList<String>>(rootView) {
                // On success the dialog is closed first, then a toast is shown, and then
                // finishActivity closes the screen.
                @Override
                public void onSuccess(ArrayList<String> response) {
                    view.dismissDialog();
                    ToolsUtils.toast(view.getContext(), "提现成功");
                    view.finishActivity();
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();

                }
            }, param);
        }
    }
}
