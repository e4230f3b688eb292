/*
 * Runs the change-payment-password screen. Its single button hides the keyboard, reads the three
 * input fields and hands their trimmed text to presenter.xiugai. success, from StateView, shows
 * 修改成功！ and closes the screen.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.presenter.XiuGaiPresenter;
import com.ixvafen.renrengou.view.StateView;

/**
 * @explain 修改支付密码
 */
public class XiuGaiActivity extends ToolBarActivity<XiuGaiPresenter> implements StateView {
    @Bind(R.id.et_signin_phone)
    EditText et_signin_phone;
    @Bind(R.id.et_signin_password1)
    EditText et_signin_password1;
    @Bind(R.id.et_pay_password)
    EditText et_pay_password;
    @Bind(R.id.btn_signin)
    TextView btn_signin;


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_xiugai;
    }

    @Override
    protected String provideTitle() {
        return "修改支付密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public XiuGaiPresenter createPresenter() {
        return new XiuGaiPresenter();
    }

    @OnClick({R.id.btn_signin})
    protected void button(View v) {
        switch (v.getId()) {
            case R.id.btn_signin:
                hideSoftMethod(et_signin_phone);
                // Values are trimmed before sending, so leading or trailing spaces are dropped.
                // They go to xiugai in the order et_signin_phone, et_signin_password1,
                // et_pay_password.
                String tel = et_signin_phone.getText().toString().trim();
                String password = et_signin_password1.getText().toString().trim();
                String repassword = et_pay_password.getText().toString().trim();
                presenter.xiugai(rootView, tel, password, repassword);
                break;
        }
    }

    @Override
    public void verification() {

    }

    @Override
    public void success() {
        snb("修改成功！");
        // The screen closes right after the message is requested, returning to whatever screen
        // started it.
        finish();
    }
}
