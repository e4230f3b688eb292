/*
 * Changes the login password, sets the wallet payment password, replaces an existing one, and runs
 * SMS phone verification. Each change method checks its inputs in a fixed order and shows a
 * snackbar for the first failure, sending nothing. Only when all checks pass does it show a
 * dialog, post through its own HttpUtils call and report success to the StateView. validphone
 * requests a code under country code 86. validDate checks the code length and both password fields
 * before submitting the code, and the result comes back through SMSSDK.
 */
package com.ixvafen.renrengou.presenter;

import android.util.Log;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangePasswordPresenter extends BasePresenter<StateView>{
    /**
     * password is the new login password and repassword its confirmation. Only the confirmation
     * is sent, under "tels" with the phone; the two are equal by then. The phone is not compared
     * with the registered one.
     */
    public void changePassword(View rootView,String userphone,String password,String repassword){
        Log.e("TAG", "注册手机号：" + BaseApp.getModel().getUsername());
        if(StringUtil.isEmpty(userphone))
            view.snb("手机号不能为空!");
        else if(!TextUtil.isMobile(userphone))
            view.snb("手机号格式无效!");
        else if(StringUtil.isEmpty(password))
            view.snb("请输入新密码!");
        else if(StringUtil.isEmpty(repassword))
            view.snb("请再次输入新密码!");
        else if(!password.equals(repassword))
            view.snb("两次密码不一致!");
        else {
            view.showDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("suiji", BaseApp.getModel().getSuiji());
            map.put("qianshi", BaseApp.getModel().getQianshi());
            // No memberId is sent here, unlike the two wallet methods; the account is given only
            // by the phone.
            map.put("tels", userphone);
            map.put("password", repassword);
            HttpUtils.Change(new SubscriberRes<ArrayList>(rootView) {
                @Override
                public void onSuccess(ArrayList res) {
                    view.dismissDialog();
                    view.success();
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();

                }
            }, map);
        }
    }
  /**
   * Sets the payment password. The phone must equal the registered username, and password must be
   * exactly 6 numeric characters and match repassword.
   */
  public void changePasswords(View rootView,String userphone,String password,String repassword){
        Log.e("TAG", "注册手机号：" + BaseApp.getModel().getUsername());
        if(StringUtil.isEmpty(userphone))
            view.snb("手机号不能为空!");
        else if(!TextUtil.isMobile(userphone))
            view.snb("手机号格式无效!");
        else if(!userphone.equals(BaseApp.getModel().getUsername()))
            view.snb("请使用注册手机号进行修改!");
        else if(StringUtil.isEmpty(password))
            view.snb("密码不能为空!");
        else if(password.length()!=6)
            view.snb("支付密码只能为6位有效数字!");
        else if(!StringUtil.isNumeric(password))
            view.snb("支付密码只能为6位有效数字!");
        else if(!password.equals(repassword))
            view.snb("两次密码不一致!");
        else {
            view.showDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("suiji", BaseApp.getModel().getSuiji());
            map.put("qianshi", BaseApp.getModel().getQianshi());
            map.put("memberId", BaseApp.getModel().getId());
            map.put("wallet_password",password);
            HttpUtils.Changes(new SubscriberRes<ArrayList>(rootView) {
                @Override
                public void onSuccess(ArrayList res) {
                    view.dismissDialog();
                    view.success();
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();

                }
            }, map);
        }
    }

    /**
     * oldPassword is the old payment password and newPassword the new one. Both must be 6 numeric
     * characters and must differ.
     */
    public void changePasswordss(View rootView,String userphone,String oldPassword,String newPassword){
        Log.e("TAG", "注册手机号：" + BaseApp.getModel().getUsername());
        if(StringUtil.isEmpty(userphone))
            view.snb("手机号不能为空!");
        else if(!TextUtil.isMobile(userphone))
            view.snb("手机号格式无效!");
        else if(!userphone.equals(BaseApp.getModel().getUsername()))
            view.snb("请使用注册手机号进行修改!");
        else if(StringUtil.isEmpty(oldPassword))
            view.snb("请输入原密码!");
        else if(oldPassword.length()!=6){
            view.snb("原密码应为6位有效数字!");
        }else if(newPassword.length()!=6){
            view.snb("新密码应为6位有效数字!");
        }else if(!StringUtil.isNumeric(oldPassword)){
            view.snb("原密码应为6位有效数字!");
        }else if(StringUtil.isEmpty(newPassword))
            view.snb("请输入新密码!");
        else if(!StringUtil.isNumeric(newPassword))
            view.snb("新密码应为6位有效数字!");
        else if(oldPassword.equals(newPassword))
            view.snb("新密码不能与原密码相同!");
        else {
            view.showDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("suiji", BaseApp.getModel().getSuiji());
            map.put("qianshi", BaseApp.getModel().getQianshi());
            map.put("memberId", BaseApp.getModel().getId());
            map.put("old_password",oldPassword);
            map.put("wallet_password",newPassword);
            HttpUtils.Changess(new SubscriberRes<ArrayList>(rootView) {
                @Override
                public void onSuccess(ArrayList res) {
                    view.dismissDialog();
                    view.success();
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();

                }
            }, map);
        }
    }

    /**
     * Requests an SMS code and notifies the view through verification. Unlike the wallet methods,
     * the phone does not have to match the registered username.
     */
    public void validphone(String userphone) {

        if (StringUtil.isEmpty(userphone)) {
            view.snb("手机号不能为空!");
        } else if (!TextUtil.isMobile(userphone)) {
            view.snb("手机号格式无效!");
        }else {
            SMSSDK.getVerificationCode("86", userphone);
            view.verification();
        }
    }
    /**
     * The password pair is checked here but is not sent, because submitVerificationCode takes only
     * the phone and the code. Unlike changePasswords, there is no length or digit rule.
     */
    public void validDate(String code,String userphone,String password,String repassword) {
        if (StringUtil.isEmpty(userphone)) {
            view.snb("手机号不能为空!");
        } else if (!TextUtil.isMobile(userphone)) {
            view.snb("手机号格式无效!");
        }else if(code.length() != 4){
            view.snb("验证码格式无效!");
        }
        else if(StringUtil.isEmpty(password))
            view.snb("密码不能为空!");
        else if(StringUtil.isEmpty(repassword))
            view.snb("请再次输入密码!");
        else if(!password.equals(repassword))
            view.snb("两次密码不一致!");

        else  {
            SMSSDK.submitVerificationCode("86", userphone, code);
        }

    }
}
