/*
 * Loads the user's profile into twelve text fields and a sex radio pair, and saves them from the
 * toolbar button. mySelf is requested at the end of initAllMembersView, and its result comes back
 * through model. The save button builds an EditInfoBean from the trimmed field texts and passes it
 * to the presenter's edit call.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.EditInfoBean;
import com.ixvafen.renrengou.presenter.MyselfPresenter;
import com.ixvafen.renrengou.view.EntityView;

/**
 * 个人信息: shows the user's profile fields from the server and saves the edited ones ("保存").
 */
public class EditInfoActivity extends ToolBarActivity<MyselfPresenter> implements EntityView<EditInfoBean> {
    /**
     * The order must match the values array built in model, because both are walked by the same
     * index.
     */
    private static final int[] FIELDS = {R.id.et_name, R.id.et_age, R.id.et_star, R.id.et_blood, R.id.et_height,
            R.id.et_weight, R.id.et_job, R.id.et_interest, R.id.et_education, R.id.et_birthday, R.id.et_area, R.id.et_other};
    private RadioButton rb_nan;
    private RadioButton rb_nv;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_edit_info;
    }

    @Override
    protected String provideTitle() {
        return "个人信息";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    public MyselfPresenter createPresenter() {
        // The loading dialog opens as the presenter is created, ahead of the mySelf request that
        // initAllMembersView makes.
        showDialog();
        return new MyselfPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        rb_nan = (RadioButton) findViewById(R.id.rb_nan);
        rb_nv = (RadioButton) findViewById(R.id.rb_nv);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftMethod(v);
                EditInfoBean info = new EditInfoBean();
                info.userName = text(R.id.et_name);
                // Sex is sent as 2 when rb_nv is checked and as 1 otherwise.
                info.sex = rb_nv.isChecked() ? 2 : 1;
                info.age = text(R.id.et_age);
                info.star = text(R.id.et_star);
                info.blood = text(R.id.et_blood);
                info.height = text(R.id.et_height);
                info.weight = text(R.id.et_weight);
                info.job = text(R.id.et_job);
                info.interest = text(R.id.et_interest);
                info.education = text(R.id.et_education);
                info.birthday = text(R.id.et_birthday);
                info.area = text(R.id.et_area);
                info.other = text(R.id.et_other);
                presenter.edit(rootView, info);
            }
        });
        presenter.mySelf(rootView);
    }

    /**
     * Looks up the EditText by id on each call and returns its trimmed text.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void model(EditInfoBean data) {
        String[] values = {data.userName, data.age, data.star, data.blood, data.height, data.weight, data.job,
                data.interest, data.education, data.birthday, data.area, data.other};
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) findViewById(FIELDS[i])).setText(values[i] == null ? "" : values[i]);
        }
        // Any sex value except 2, including 0, checks rb_nan.
        rb_nan.setChecked(data.sex != 2);
        rb_nv.setChecked(data.sex == 2);
    }
}
