/*
 * Shows the about-us page in a toolbar screen with no toolbar button and no presenter, and routes
 * taps on its three rows: the introduce and rule rows both open IntroduceActivity, told apart by
 * an integer "type" extra of 1 or 2, and the telephone row opens CallActivity.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.base.ToolBarActivity;

public class AboutUsActivity extends ToolBarActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_about_us;
    }

    @Override
    protected String provideTitle() {
        return "关于我们";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @OnClick({R.id.ll_introduce, R.id.ll_rule, R.id.ll_tel})
    protected void button(View view) {
        // The view id picks the destination; an id not listed in the cases falls through and
        // nothing happens.
        switch (view.getId()) {
            case R.id.ll_introduce:
                startActivity(new Intent(getContext(), IntroduceActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_rule:
                startActivity(new Intent(getContext(), IntroduceActivity.class).putExtra("type", 2));
                break;
            case R.id.ll_tel:
                startActivity(CallActivity.class);
                break;
        }
    }
}
