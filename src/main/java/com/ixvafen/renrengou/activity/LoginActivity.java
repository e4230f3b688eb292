/*
 * Logs in with phone and password through the presenter, and opens MainActivity when the user bean
 * arrives in model. It fills the phone field from the stored username. When auto-login was saved
 * as "yes" and a password is stored, it logs in by itself with those stored values.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.network.UserBean;
import com.ixvafen.renrengou.presenter.LoginPresenter;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.view.EntityView;

/**
 * Phone and password login. With auto-login chosen before and a stored password, it logs in by
 * itself; a successful login opens the main screen.
 */
public class LoginActivity extends ToolBarActivity<LoginPresenter> implements EntityView<UserBean> {
    EditText et_phone;
    EditText et_password;
    CheckBox cb_auto;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_login;
    }

    @Override
    protected String provideTitle() {
        return "登录";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The back button is hidden because this is the entry screen.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        cb_auto = (CheckBox) findViewById(R.id.cb_auto);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone and password are sent untrimmed, and the auto-login flag comes from
                // the checkbox.
                presenter.login(rootView, et_phone.getText().toString(), et_password.getText().toString(),
                        cb_auto.isChecked());
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChangePasswordActivity.class);
            }
        });
        if (BaseApp.getModel().getUsername() != null) {
            et_phone.setText(BaseApp.getModel().getUsername());
        }
        // Both conditions are needed: the stored isauto must equal "yes" and the stored password
        // must be non-empty.
        if ("yes".equals(BaseApp.getModel().getIsauto()) && !StringUtil.isEmpty(BaseApp.getModel().getPassword())) {
            cb_auto.setChecked(true);
            et_password.setText(BaseApp.getModel().getPassword());
            // This uses the stored username rather than the phone field's text.
            presenter.login(rootView, BaseApp.getModel().getUsername(), BaseApp.getModel().getPassword(), true);
        }
    }

    @Override
    public void model(UserBean data) {
        // Finishing removes the login screen, so back from the main screen does not return to it.
        startActivity(MainActivity.class);
        finish();
    }
}
