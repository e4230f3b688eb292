/*
 * Shows the contact details fetched by CallPresenter and lets the user phone the listed number.
 * initAllMembersView asks the presenter to load the data, and model fills the tv_qq, tv_weixin and
 * tv_tel fields from the returned IntroduceBean. A tap on tv_tel asks for confirmation in a dialog
 * before a call intent starts. onResume sends the user to WelcomeActivity when the stored latitude
 * is missing or zero.
 */
package com.ixvafen.renrengou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.IntroduceBean;
import com.ixvafen.renrengou.presenter.CallPresenter;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;

public class CallActivity extends ToolBarActivity<CallPresenter> implements EntityView<IntroduceBean> {

    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.tv_weixin)
    TextView tv_weixin;
    @Bind(R.id.tv_tel)
    TextView tv_tel;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_call;
    }

    @Override
    protected String provideTitle() {
        return "联系我们";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public CallPresenter createPresenter() {
        // The dialog is shown while the presenter is created, before initAllMembersView starts the
        // load.
        showDialog();
        return new CallPresenter();
    }

    @OnClick({R.id.tv_tel})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                // The number dialled is whatever text tv_tel shows at tap time, so it is the
                // layout default until model has run.
                callPhone(tv_tel.getText().toString());
                break;
        }
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        presenter.call(rootView);
    }

    @Override
    public void model(IntroduceBean data) {
        TextUtil.setText(tv_qq, data.qq);
        TextUtil.setText(tv_weixin, data.weixin);
        TextUtil.setText(tv_tel, data.tel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApp.getModel().getLatitude() == null) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            if (Double.parseDouble(BaseApp.getModel().getLatitude()) == 0) {
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
            }
        }
    }

    /**
     * Built on the first call request and then reused.
     */
    private AlertDialog dialog;

    public void callPhone(final String phone) {
        // The dialog is built and shown on the first tap only. Later taps reshow the same dialog,
        // whose message and call action keep the phone value captured at that first tap.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext())
                    .setTitle("系统通知")
                    .setMessage("是否拨打电话：" + phone)
                    .setNegativeButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_CALL places the call directly rather than opening the dialer,
                            // and the tel: URI carries the number as shown.
                            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phone)));
                        }
                    })
                    .setPositiveButton("否", null)
                    .setCancelable(false)
                    .show();
        } else {
            dialog.show();
        }
    }
}
