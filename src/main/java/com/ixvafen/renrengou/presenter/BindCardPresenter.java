/*
 * Binds a bank card to the member and runs SMS phone verification through SMSSDK. bindCard checks
 * the card number, its format (TextUtil.checkBankCard), the bank and the address in that order,
 * and stops at the first failure with a snackbar. When every check passes, it posts the fields
 * with the session keys, adding the static bankId when that is set. A successful bind sets
 * MyCardActivity.iscard and closes the screen. validphone requests a code under country code 86,
 * and validDate submits the code; the verification result comes back through SMSSDK, not through
 * this presenter.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.ixvafen.renrengou.activity.MyCardActivity;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;

public class BindCardPresenter extends BasePresenter<StateView> {
    /**
     * Shared by all instances and never reset here. When non-empty it is added to every bind
     * request as bankId, so a value left over from an earlier use is still sent.
     */
    public static String bankId = "";

    /**
     * truename is the only field not checked, so it may reach the server empty.
     */
    public void bindCard(View rootView, String Bank_card, String deposit_bank, String truename, String deposit_address) {
        if (StringUtil.isEmpty(Bank_card)) {
            view.snb("银行卡号不能为空!");
        } else if (!TextUtil.checkBankCard(Bank_card)) {
            view.snb("银行卡号格式无效!");
        } else if (StringUtil.isEmpty(deposit_bank)) {
            view.snb("请选择开户行!");
        } else if (StringUtil.isEmpty(deposit_address)) {
            view.snb("请输入开户行地址!");
        } else {
            view.showDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("suiji", BaseApp.getModel().getSuiji());
            map.put("qianshi", BaseApp.getModel().getQianshi());
            map.put("Bank_card", Bank_card);
            map.put("memberId", BaseApp.getModel().getId());
            map.put("trueName", truename);
            map.put("deposit_bank", deposit_bank);
            map.put("deposit_address", deposit_address);
            if (!StringUtil.isEmpty(bankId)) {
                map.put("bankId", bankId);
            }
            HttpUtils.bindCard(new SubscriberRes<ArrayList<String>>(rootView) {
                @Override
                public void onSuccess(ArrayList<String> list) {
                    view.dismissDialog();
                    // The static flag on MyCardActivity is set before finishActivity, so it is
                    // already in place when this screen closes.
                    MyCardActivity.iscard = true;
                    view.finishActivity();

                }

                @Override
                public void completeDialog() {
                    // Closes the dialog shown before the request; onSuccess also closes it itself.
                    view.dismissDialog();
                }


            }, map);
        }
    }

    public void validphone(String userphone) {

        if (StringUtil.isEmpty(userphone)) {
            view.snb("手机号不能为空!");
        } else if (!TextUtil.isMobile(userphone)) {
            view.snb("手机号格式无效!");
        } else {
            SMSSDK.getVerificationCode("86", userphone);
            view.verification();
        }
    }

    public void validDate(String code, String userphone) {
        if (StringUtil.isEmpty(userphone)) {
            view.snb("手机号不能为空!");
        } else if (!TextUtil.isMobile(userphone)) {
            view.snb("手机号格式无效!");
        } else if (code.length() != 4) {
            view.snb("验证码格式无效!");
        } else {
            SMSSDK.submitVerificationCode("86", userphone, code);
        }

    }
}
