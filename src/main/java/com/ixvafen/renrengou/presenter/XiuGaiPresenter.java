/*
 * Checks a phone number and the old and new six-digit passwords for the logged-in user, then sends
 * a change request through HttpUtils.Changess and calls view.success when it succeeds. The checks
 * run in a fixed order. The first one that fails shows its message through view.snb, and nothing
 * is sent.
 */
package com.ixvafen.renrengou.presenter;

import android.util.Log;
import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;

public class XiuGaiPresenter extends BasePresenter<StateView> {
    public void xiugai(View rootView, String tel, String oldPassword, String newPassword) {
        Log.e("TAG", "注册手机号：" + BaseApp.getModel().getUsername());
        if (StringUtil.isEmpty(tel)) {
            view.snb("手机号不能为空!");
        } else if (!TextUtil.isMobile(tel)) {
            view.snb("手机号格式无效!");
        } else if (!tel.equals(BaseApp.getModel().getUsername())) {
            view.snb("请使用注册手机号进行修改!");
        } else if (StringUtil.isEmpty(oldPassword)) {
            view.snb("请输入原密码!");
        } else if (StringUtil.isEmpty(newPassword)) {
            view.snb("请输入新密码!");
        } else if (!StringUtil.isNumeric(oldPassword) || oldPassword.length() != 6) {
            view.snb("原密码应为6位有效数字!");
        } else if (!StringUtil.isNumeric(newPassword) || newPassword.length() != 6) {
            view.snb("新密码应为6位有效数字!");
        } else {
            view.showDialog();
            HashMap<String, Object> param = new HashMap<>();
            param.put("suiji", BaseApp.getModel().getSuiji());
            param.put("qianshi", BaseApp.getModel().getQianshi());
            param.put("tels", tel);
            param.put("old_password", oldPassword);
            // The new password is sent under the wallet_password key, and this request carries
            // tels but no memberId.
            param.put("wallet_password", newPassword);
            HttpUtils.Changess(new SubscriberRes<ArrayList>(rootView) {
                @Override
                public void onSuccess(ArrayList response) {
                    view.dismissDialog();
                    view.success();
                }

                @Override
                public void onError(Throwable e) {
                    // super shows the server's reason ("原密码错误！" for a wrong old password).
                    super.onError(e);
                    // This runs after super.onError, so the dialog closes only once super has
                    // finished.
                    view.dismissDialog();
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();
                }
            }, param);
        }
    }
}
