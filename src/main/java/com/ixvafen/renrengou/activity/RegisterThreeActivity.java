/*
 * Collects a real name and ID number for the identity check. Setup prefills the ID field from the
 * card kept in BaseApp's model and wires the submit button to MyselfPresenter.realName. It also
 * asks the same presenter for the user's own profile, which comes back through model to show the
 * account being checked.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.EditInfoBean;
import com.ixvafen.renrengou.presenter.MyselfPresenter;
import com.ixvafen.renrengou.view.EntityView;

/**
 * 实名认证: the real name and the ID number, sent to the server and kept in AppModel.
 */
public class RegisterThreeActivity extends ToolBarActivity<MyselfPresenter> implements EntityView<EditInfoBean> {
    private EditText et_name;
    private EditText et_card;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_register_three;
    }

    @Override
    protected String provideTitle() {
        return "实名认证";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyselfPresenter createPresenter() {
        return new MyselfPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        et_name = (EditText) findViewById(R.id.et_name);
        et_card = (EditText) findViewById(R.id.et_card);
        // Only a stored card is copied in, so a first visit leaves the field empty.
        if (BaseApp.getModel().getCard() != null) {
            et_card.setText(BaseApp.getModel().getCard());
        }
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the request; both fields are sent trimmed, e.g. "
                // abc " becomes "abc", and empty input is sent as an empty string with no check
                // here.
                hideSoftMethod(v);
                presenter.realName(rootView, et_name.getText().toString().trim(), et_card.getText().toString().trim());
            }
        });
        // The profile load runs once at setup, apart from any submit.
        presenter.mySelf(rootView);
    }

    /**
     * Shows which account the check is for.
     */
    @Override
    public void model(EditInfoBean data) {
        ((TextView) findViewById(R.id.tv_account)).setText("认证账号：" + data.userName + "（" + data.tel + "）");
    }
}
