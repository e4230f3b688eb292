/*
 * Lets a user reset the login password, or with types "shezhi" set the payment password, once an
 * SMS code has been checked. The code button asks the presenter to check the phone number. The
 * presenter's verification callback then starts a 60-second timer that blocks further requests.
 * The submit button hands the code, phone and both passwords to the presenter. SMSSDK results come
 * back through the event handler, are posted to the UI thread and are routed by smsResult, which
 * makes the change call when the code is verified. The types extra decides the hints, input types,
 * title, the change call and the success text.
 */
package com.ixvafen.renrengou.activity;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.presenter.ChangePasswordPresenter;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.StateView;

import org.json.JSONObject;

/**
 * Resets the login password by phone and SMS code; with the extra types = "shezhi" (from the
 * wallet) it sets the 6-digit payment password the same way. The new password is sent only after
 * SMSSDK reports the code as verified.
 */
public class ChangePasswordActivity extends ToolBarActivity<ChangePasswordPresenter> implements StateView {
    EditText et_phone;
    EditText et_code;
    EditText et_password;
    EditText et_repassword;
    TextView tv_code;
    TextView tv_submit;
    /**
     * "shezhi" sets the payment password, anything else resets the login password.
     */
    public String types;
    /**
     * False during the 60-second countdown after a code was requested.
     */
    private boolean canRequestCode = true;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_changepassword;
    }

    @Override
    protected String provideTitle() {
        // Reads the intent extra directly rather than the types field.
        return "shezhi".equals(getIntent().getStringExtra("types")) ? "设置支付密码" : "重置登录密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        types = getIntent().getStringExtra("types");
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_password = (EditText) findViewById(R.id.et_password);
        et_repassword = (EditText) findViewById(R.id.et_repassword);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        if ("shezhi".equals(types)) {
            et_password.setHint("请输入6位数字支付密码");
            et_repassword.setHint("请再次输入支付密码");
            // A numeric password input type gives a digit keyboard and masks the text; the 6-digit
            // length appears only in the hint.
            et_password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            et_repassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while canRequestCode is false, that is from verification until
                // the timer's onFinish.
                if (canRequestCode) {
                    hideSoftMethod(tv_code);
                    presenter.validphone(et_phone.getText().toString().trim());
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftMethod(tv_submit);
                // The code comes first and the phone second in this call, unlike the other calls
                // in this file.
                presenter.validDate(et_code.getText().toString().trim(), et_phone.getText().toString().trim(),
                        et_password.getText().toString().trim(), et_repassword.getText().toString().trim());
            }
        });
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // This handler stays registered until onDestroy.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                // The callback may come on another thread: the views are used on the UI thread.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        smsResult(event, result, data);
                    }
                });
            }
        });
    }

    /**
     * Only two completed events are handled: a verified code triggers the password change, and a
     * sent code shows a notice. Any failed result falls to the error branch.
     */
    private void smsResult(int event, int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//校验通过
                // The fields are read again when the SMSSDK callback arrives, so edits made after
                // tapping submit are what get sent.
                String phone = et_phone.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                String repassword = et_repassword.getText().toString().trim();
                if ("shezhi".equals(types)) {
                    presenter.changePasswords(rootView, phone, password, repassword);
                } else {
                    presenter.changePassword(rootView, phone, password, repassword);
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                snb("验证码已经发送");
            }
        } else {
            try {
                // The failure's message is parsed as JSON. A positive status with a non-empty
                // detail shows that detail. Any other status or an empty detail shows nothing. A
                // parse or cast failure shows the generic "code wrong" text.
                JSONObject object = new JSONObject(((Throwable) data).getMessage());
                String des = object.optString("detail");//错误描述
                if (object.optInt("status") > 0 && !TextUtils.isEmpty(des)) {
                    snb(des);
                }
            } catch (Exception e) {
                snb("验证码错误，请重新获取！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterAllEventHandler drops every handler registered with SMSSDK, not only the one
        // this screen added.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void success() {
        ToolsUtils.toast(getContext(), "shezhi".equals(types) ? "支付密码设置成功！" : "密码修改成功！");
        finish();
    }

    @Override
    public void verification() {
        // Blocks code requests for 60 seconds, with a tick every second.
        canRequestCode = false;
        new MyCount(60000, 1000).start();
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            canRequestCode = true;
            tv_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45800 ms remaining shows "45秒".
            tv_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
