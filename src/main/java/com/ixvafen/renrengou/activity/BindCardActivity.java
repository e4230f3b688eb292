/*
 * Collects bank card details, checks the user's phone with an SMS code, and then asks
 * BindCardPresenter to bind the card. On setup the form is prefilled from intent extras and an
 * SMSSDK event handler is registered. Tapping register checks the fields locally and calls
 * presenter.validDate with the code and phone; when the SMS service reports a submitted code as
 * accepted, the handler posts a task that reads the form and calls presenter.bindCard. The
 * verification callback locks code requests for a sixty-second countdown shown on tv_code, and
 * onDestroy unregisters the handlers.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.presenter.BindCardPresenter;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.StateView;
import com.ixvafen.renrengou.wheel.BankPicker;
import com.ixvafen.renrengou.wheel.OptionPicker;

import org.json.JSONObject;

public class BindCardActivity extends ToolBarActivity<BindCardPresenter> implements StateView {

    @Bind(R.id.tv_yinhang)
    TextView tv_yinhang;
    @Bind(R.id.et_bank)
    EditText et_bank;
    @Bind(R.id.et_truename)
    EditText et_truename;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.tv_code)
    TextView tv_code;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_bindcard;
    }

    @Override
    protected String provideTitle() {
        return "添加银行卡";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BindCardPresenter createPresenter() {
        // The bank id goes into a static field on the presenter class before the instance is made,
        // so it is shared by every BindCardPresenter; a missing extra stores null.
        BindCardPresenter.bankId = getIntent().getStringExtra("bankId");
        return new BindCardPresenter();
    }

    /**
     * Gate for the get-code button: false until the views are set up, true while idle, and false
     * during the countdown started by verification.
     */
    private boolean canRequestCode = false;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Enabled only once the base class has set up the views, so a code request cannot start
        // before then.
        canRequestCode = true;
        // Each extra is copied into its field only when not empty, so an absent extra leaves the
        // layout's own text in place.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("deposit_bank"))) {
            TextUtil.setText(tv_yinhang, getIntent().getStringExtra("deposit_bank"));
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra("Bank_card"))) {
            TextUtil.setText(et_bank, getIntent().getStringExtra("Bank_card"));
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra("deposit_address"))) {
            TextUtil.setText(et_address, getIntent().getStringExtra("deposit_address"));
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra("trueName"))) {
            TextUtil.setText(et_truename, getIntent().getStringExtra("trueName"));
        }
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // Handles each SMSSDK result. On completion it tells code verification apart from code
        // sending; on failure it reads the error JSON carried in the Throwable's message.
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//校验通过
                        updateUIPostAsyncTask();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        snb("验证码已经发送");
                    }
                } else {
                    try {
                        // data is cast to Throwable and its message parsed as JSON; a failure in
                        // either the cast or the parse lands in the catch and shows the generic
                        // retry message.
                        JSONObject object = new JSONObject(((Throwable) data).getMessage());
                        String des = object.optString("detail");//错误描述
                        int status = object.optInt("status");//错误代码
                        // A message is shown only for a positive status with a non-empty detail;
                        // any other parsed error is dropped without feedback.
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);
                        }
                    } catch (Exception e) {
                        snb("发送端新验证码失败，请稍后再试！");
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(eh);
    }

    private void updateUIPostAsyncTask() {
        // View.post runs this on the UI thread. The form values are read at that moment, not the
        // ones checked when register was tapped.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                String card = et_bank.getText().toString().trim();
                String yinhang = tv_yinhang.getText().toString();
                String name = et_truename.getText().toString();
                String address = et_address.getText().toString();
                presenter.bindCard(rootView, card, yinhang, name, address);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the user to WelcomeActivity and closes this screen when the stored latitude is
        // missing or parses to zero.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every SMSSDK handler, not just the one registered here, so no callback reaches
        // this activity after it is destroyed.
        SMSSDK.unregisterAllEventHandler();
    }

    @OnClick({R.id.tv_code, R.id.tv_register, R.id.ll_yinhang})
    protected void button(View view) {
        // Phone and code are read on every tap, including the bank picker, because both later
        // branches use them.
        String userphone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_yinhang:
                // Opens a bank list with 中国银行 preselected; the chosen name goes straight into
                // tv_yinhang, which register then checks for emptiness.
                BankPicker picker = new BankPicker(this);
                picker.setSelectedItem("中国银行");
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        tv_yinhang.setText(option);
                    }
                });
                picker.show();
                break;
            case R.id.tv_code:
                // Taps are ignored while the countdown holds canRequestCode false.
                if (canRequestCode) {
                    hideSoftMethod(tv_code);
                    presenter.validphone(userphone);
                }
                break;
            case R.id.tv_register:
                // The checks run in the order card empty, card format, bank, address, name, and
                // the first failure shows its message and returns. Phone and code are not checked
                // here but passed on to validDate.
                String card = et_bank.getText().toString().trim();
                String yinhang = tv_yinhang.getText().toString();
                String name = et_truename.getText().toString();
                String address = et_address.getText().toString();
                if (StringUtil.isEmpty(card)) {
                    snb("银行卡号不能为空!");
                    return;
                }
                // The format rule lives in TextUtil.checkBankCard; an empty card never reaches it
                // because of the check above.
                if (!TextUtil.checkBankCard(card)) {
                    snb("银行卡号格式无效!");
                    return;
                }
                if (StringUtil.isEmpty(yinhang)) {
                    snb("请选择开户行!");
                    return;
                }
                if (StringUtil.isEmpty(address)) {
                    snb("请输入开户行地址!");
                    return;
                }
                if (StringUtil.isEmpty(name)) {
                    snb("请输入真实姓名!");
                    return;
                }
                // Passing the local checks does not bind the card yet: in this class bindCard is
                // called only from the SMS handler's verified-code branch.
                presenter.validDate(code, userphone);
                break;
        }
    }

    @Override
    public void success() {
        snb("添加成功！");
    }

    @Override
    public void verification() {
        // Locks new code requests and starts a countdown of 60000 ms that ticks every 1000 ms;
        // onFinish unlocks them again.
        canRequestCode = false;
        new MyCount(60000, 1000).start();

    }

    /**
     * Countdown that drives the tv_code label and reopens canRequestCode when it ends. As an inner
     * class it writes the activity's fields directly.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            canRequestCode = true;
            if (tv_code != null)
                tv_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 59999 ms left shows 59秒.
            if (tv_code != null)
                tv_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
