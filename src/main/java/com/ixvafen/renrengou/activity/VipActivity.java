/*
 * Shows the user's membership tier and expiry date. On each resume, login repeats the sign-in
 * using the credentials, location and city kept in BaseApp's model. It copies the returned user
 * into that model, then sets the tier label, expiry text and button caption from member_type. The
 * button always opens OpenActivity, and coming back from it resumes this screen. model(VipBean) is
 * left empty; all shown data comes through login.
 */
package com.ixvafen.renrengou.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.VipBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.network.UserBean;
import com.ixvafen.renrengou.presenter.VipPresenter;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

public class VipActivity extends ToolBarActivity<VipPresenter> implements EntityView<VipBean> {
    @Bind(R.id.tv_vip)
    TextView tv_vip;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_vip;
    }

    @Override
    protected String provideTitle() {
        return "我的会员";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public VipPresenter createPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first start, so a tier changed in OpenActivity
        // appears as soon as the user returns.
        login(rootView);
    }
    public void login(View rootview) {
        // The keys are sent as written; the values are read from the stored model, so they are
        // whatever an earlier session saved.
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("tels", BaseApp.getModel().getUsername());
        map.put("password", BaseApp.getModel().getPassword());
        map.put("jing", BaseApp.getModel().getLongitude());
        map.put("wei", BaseApp.getModel().getLatitude());
        map.put("last_area", BaseApp.getModel().getCity());
        Log.e("TAG","纬度="+BaseApp.getModel().getLatitude());
        Log.e("TAG","经度="+BaseApp.getModel().getLongitude());
        HttpUtils.Login(new SubscriberRes<UserBean>(rootview) {
            @Override
            public void onSuccess(UserBean user) {
                BaseApp.getModel().setLogin(true);
                // Writing into the shared model here means other screens that read
                // BaseApp.getModel() also see the refreshed user.
                BaseApp.getModel().setId(Integer.valueOf(user.memberId));
                BaseApp.getModel().setUsername(user.tels);
                BaseApp.getModel().setImagePath(user.image_head);
                BaseApp.getModel().setSign(user.trueName);
                BaseApp.getModel().setUserPhone(user.tel);
                BaseApp.getModel().setSex(user.sex);
                BaseApp.getModel().setAge(user.age);
                BaseApp.getModel().setIsOk(user.is_ok);
                BaseApp.getModel().setAlert(user.talk_alert);
                BaseApp.getModel().setIsIntro("yes");
                BaseApp.getModel().setToken(user.token);
                BaseApp.getModel().setMemberType(user.member_type);
                BaseApp.getModel().setStopTime(user.stop_time);
                // The tier is read back from the model just written, so it matches
                // user.member_type; any value other than 1, 2 or 3 leaves all three texts
                // unchanged.
                if (BaseApp.getModel().member_type == 1) {//普通用户
                    TextUtil.setText(tv_vip, "普通用户");
                    // Plain users have no expiry date, so the time shows "-".
                    TextUtil.setText(tv_time, "-");
                    TextUtil.setText(tv_submit, "开通会员");
                } else if (BaseApp.getModel().member_type == 2) {//普通会员
                    // Both paid tiers show the stored stop time and the same button caption; only
                    // the tier label differs.
                    TextUtil.setText(tv_vip, "普通会员");
                    TextUtil.setText(tv_time, BaseApp.getModel().getStopTime());
                    TextUtil.setText(tv_submit, "会员续费");
                } else if (BaseApp.getModel().member_type == 3) {//高级会员
                    TextUtil.setText(tv_vip, "高级会员");
                    TextUtil.setText(tv_time, BaseApp.getModel().getStopTime());
                    TextUtil.setText(tv_submit, "会员续费");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void completeDialog() {

            }
        }, map);
    }
    @OnClick(R.id.tv_submit)
    protected void button(View view){
        // Only tv_submit is routed here, so the switch has a single case.
        switch (view.getId()){
            case R.id.tv_submit:
                startActivity(OpenActivity.class);
                break;
        }
    }

    @Override
    public void model(VipBean data) {

    }
}
