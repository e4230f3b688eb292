/*
 * Loads, saves and verifies the current user's profile through three requests that all send the
 * session values suiji and qianshi with the member id. edit and realName check their required
 * fields first and, when one is empty, return with a message before any dialog or request. On
 * success each of them writes the accepted values back to BaseApp's model, shows a toast and
 * finishes the activity, while mySelf only hands the loaded EditInfoBean to the view's model.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.EditInfoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The current user's profile: loads it for the summary and the edit screen, saves edits and sends
 * the real-name check.
 */
public class MyselfPresenter extends BasePresenter<EntityView<EditInfoBean>> {

    /**
     * 个人资料
     */
    public void mySelf(View rootView) {
        // No dialog is shown here, yet both paths call dismissDialog.
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        HttpUtils.mySelf(new SubscriberRes<EditInfoBean>(rootView) {
            @Override
            public void onSuccess(EditInfoBean data) {
                view.dismissDialog();
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * 修改资料
     */
    public void edit(View rootView, EditInfoBean info) {
        // Only the nickname is required; the other fields are sent as they are, empty or not.
        if (StringUtil.isEmpty(info.userName)) {
            view.snb("昵称不能为空！");
            return;
        }
        // Shown only after validation, so a rejected nickname never leaves a dialog open.
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("userName", info.userName);
        map.put("sex", info.sex);
        map.put("age", info.age);
        map.put("star", info.star);
        map.put("blood", info.blood);
        map.put("height", info.height);
        map.put("weight", info.weight);
        map.put("job", info.job);
        map.put("interest", info.interest);
        map.put("education", info.education);
        map.put("birthday", info.birthday);
        map.put("area", info.area);
        map.put("other", info.other);
        HttpUtils.editInfo(new SubscriberRes<EditInfoBean>(rootView) {
            @Override
            public void onSuccess(EditInfoBean data) {
                view.dismissDialog();
                // The stored sex is taken from the server's reply, not from info, so the model
                // keeps what the server returned.
                BaseApp.getModel().setSex(data.sex);
                ToolsUtils.toast(view.getContext(), "资料修改成功");
                // On success the screen is closed; on error it stays open with the Snackbar from
                // onError.
                view.finishActivity();
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * 实名认证：姓名与身份证号
     */
    public void realName(View rootView, final String name, final String card) {
        // The name is checked before the card, so with both empty only the name message appears.
        if (StringUtil.isEmpty(name)) {
            view.snb("请填写真实姓名！");
            return;
        }
        if (StringUtil.isEmpty(card)) {
            view.snb("请填写身份证号！");
            return;
        }
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("trueName", name);
        map.put("card", card);
        HttpUtils.realName(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                view.dismissDialog();
                // name and card are final so the callback can store the submitted values; the
                // model changes only after the server accepts them, and the reply list is not
                // read.
                BaseApp.getModel().setRealName(name);
                BaseApp.getModel().setCard(card);
                ToolsUtils.toast(view.getContext(), "实名认证已提交");
                view.finishActivity();
            }

            // On error this only closes the dialog; the model keeps its previous name and card.
            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
