/*
 * Shows either the platform introduction or the fee-rate rules as HTML text, chosen by the
 * intent's type extra. The title step reads type, initAllMembersView asks IntroducePresenter for
 * the matching content, and model puts the returned IntroduceBean's intro or rule into tv_content.
 * onResume sends the user to WelcomeActivity when no usable latitude is stored.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.IntroduceBean;
import com.ixvafen.renrengou.presenter.IntroducePresenter;
import com.ixvafen.renrengou.view.EntityView;

public class IntroduceActivity extends ToolBarActivity<IntroducePresenter> implements EntityView<IntroduceBean> {
    public int type;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_introduce;
    }

    @Override
    protected String provideTitle() {
        // type is set only here and defaults to 1; until this runs it holds 0, which
        // initAllMembersView and model treat like any value other than 1, that is, as the rules
        // page.
        type = getIntent().getIntExtra("type", 1);
        return type == 1 ? "平台介绍" : "收费扣率";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public IntroducePresenter createPresenter() {
        showDialog();
        return new IntroducePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        if (type == 1) {
            presenter.introduce(rootView);
        } else {
            presenter.rule(rootView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null latitude, or one that parses to 0, sends the user to WelcomeActivity and closes
        // this screen.
        if (BaseApp.getModel().getLatitude() == null) {

            startActivity(new Intent(this, WelcomeActivity.class));
            finish();

            return;
        } else if (Double.parseDouble(BaseApp.getModel().getLatitude()) == 0) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();

            return;
        }
    }

    @Override
    public void model(IntroduceBean data) {
        // Must match the branch in initAllMembersView, because only the field for the requested
        // kind is rendered.
        if (type == 1) {
            tv_content.setText(Html.fromHtml(data.intro.toString()));
        } else {
            tv_content.setText(Html.fromHtml(data.rule.toString()));
        }
    }
}
