/*
 * Validates the phone and password locally, then posts them to the login endpoint along with the
 * stored suiji and qianshi values and the location. A successful reply is copied field by field
 * into the shared model from BaseApp.getModel(), and only then is the user bean handed to the
 * view. The third-party path skips validation and sends a map built by the caller. It stores a
 * smaller set of fields, plus the openid read back from that same map. In both paths the model is
 * updated before view.model() runs, so anything the view reads from the model there already
 * reflects the new login.
 */
package com.ixvafen.renrengou.presenter;

import android.util.Log;
import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.network.UserBean;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<EntityView<UserBean>> {
    public String data;
    /**
     * 普通登陆
     *
     * @param rootview
     * @param username
     * @param password
     */
    public void login(View rootview, String username, String password, final boolean auto) {
        // The checks run in a fixed order and stop at the first failure: an empty phone, then a
        // malformed number, then an empty password. Each failure shows its own message, and no
        // request is sent.
        if (StringUtil.isEmpty(username)) {
            view.snb("手机号不能为空!");
        } else if (!TextUtil.isMobile(username)) {
            view.snb("手机号格式无效!");
        } else if (StringUtil.isEmpty(password)) {
            view.snb("密码不能为空!");
        } else {
            view.showDialog();
            // The request mixes the typed credentials with the suiji and qianshi values and with
            // the longitude, latitude and city read from the model.
            HashMap<String, Object> map = new HashMap<>();
            map.put("suiji", BaseApp.getModel().getSuiji());
            map.put("qianshi", BaseApp.getModel().getQianshi());
            map.put("tels", username);
            map.put("password", password);
            map.put("jing", BaseApp.getModel().getLongitude());
            map.put("wei", BaseApp.getModel().getLatitude());
            map.put("last_area", BaseApp.getModel().getCity());

            Log.e("TAG", "纬度=" + BaseApp.getModel().getLatitude());
            Log.e("TAG", "经度=" + BaseApp.getModel().getLongitude());
            HttpUtils.Login(new SubscriberRes<UserBean>(rootview) {
                @Override
                public void onSuccess(UserBean user) {
                    view.dismissDialog();
                    BaseApp.getModel().setLogin(true);
                    BaseApp.getModel().setId(Integer.valueOf(user.memberId));
                    BaseApp.getModel().setUsername(user.tels);
                    BaseApp.getModel().setImagePath(user.image_head);
                    BaseApp.getModel().setSign(user.trueName);
                    BaseApp.getModel().setUserPhone(user.tel);
                    // The password stored here is the one the user typed, not a value taken from
                    // the reply.
                    BaseApp.getModel().setPassword(password);
                    BaseApp.getModel().setSex(user.sex);
                    BaseApp.getModel().setAge(user.age);
                    BaseApp.getModel().setIsOk(user.is_ok);
                    BaseApp.getModel().setAlert(user.talk_alert);
                    BaseApp.getModel().setIsIntro("yes");
                    // The auto flag is kept as the string yes or no rather than as a boolean.
                    if (auto) {
                        BaseApp.getModel().setIsauto("yes");
                    } else {
                        BaseApp.getModel().setIsauto("no");
                    }
                    BaseApp.getModel().setToken(user.token);
                    BaseApp.getModel().setMemberType(user.member_type);
                    BaseApp.getModel().setStopTime(user.stop_time);
                    BaseApp.getModel().setPercent(user.persent);
                    // This is called last so that the model is fully populated before the view
                    // reacts.
                    view.model(user);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    view.dismissDialog();
                    // Every error delivered here shows the same wrong-account-or-password message,
                    // whatever its cause.
                    view.snb("账号或密码错误！");
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();
                }
            }, map);
        }
    }

    public void thirdpartlogin(View rootview, final HashMap<String, Object> map) {

        // There is no validation and no showDialog here. The caller's map is sent unchanged, and
        // its openid entry is read again on success.
        HttpUtils.Login(new SubscriberRes<UserBean>(rootview) {
            @Override
            public void onSuccess(UserBean user) {

                BaseApp.getModel().setLogin(true);
                BaseApp.getModel().setId(Integer.valueOf(user.memberId));
                Log.e("TAG", "memberId=" + user.memberId);
                BaseApp.getModel().setToken(user.token);
                BaseApp.getModel().setMemberType(user.member_type);
                BaseApp.getModel().setStopTime(user.stop_time);
                BaseApp.getModel().setOpenid(StringUtil.toString(map.get("openid")));
                view.model(user);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

}
