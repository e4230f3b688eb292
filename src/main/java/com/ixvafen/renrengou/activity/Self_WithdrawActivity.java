/*
 * Lets the user pick a withdrawal method and enter an amount and a password through presenter
 * dialogs. The amount is checked against a balance that the launching Intent passes as "score".
 * Clicks from all five bound views reach message, which switches on the view id. On withdraw,
 * message reads the three text views into num, password and types, then shows a message when the
 * amount is missing or larger than the balance.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.presenter.ApplyExpendPresenter;
import com.ixvafen.renrengou.view.StateView;
import com.ixvafen.renrengou.wheel.OptionPicker;

public class Self_WithdrawActivity extends ToolBarActivity<ApplyExpendPresenter> implements StateView {
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_password)
    TextView tv_password;
    @Bind(R.id.tv_account)
    TextView tv_account;
    public int type = 2;

    /**
     * 提现金额
     */
    public String num = "";
    /**
     * 提现密码
     */
    public String password = "";
    /**
     * 类型
     */
    public String types = "";
    public String balance;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected String provideTitle() {
        return "余额提现";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ApplyExpendPresenter createPresenter() {
        return new ApplyExpendPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The balance is read once here, and the withdraw branch later parses it with
        // Integer.parseInt.
        balance = getIntent().getStringExtra("score");
    }

    @OnClick({R.id.tv_num, R.id.tv_type, R.id.btn_withdraw, R.id.tv_pay_password, R.id.tv_password})
    protected void message(View v) {
        switch (v.getId()) {


            case R.id.tv_type:
                OptionPicker picker = new OptionPicker(this, new String[]{
                        "支付宝", "银行卡"
                });
                picker.setOffset(2);
                picker.setSelectedIndex(0);
                picker.setTextSize(16);
                picker.setSelectedItem("银行卡");
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        tv_type.setText(option);
                        if (option.equals("支付宝")) {
                        }

                    }
                });
                picker.show();
                break;

            case R.id.tv_num:
                // Amount and password use the same presenter dialog, differing only in the second
                // argument: 0 for tv_num and 1 for tv_password.
                presenter.dialog(tv_num, 0, 1);
                break;

            case R.id.tv_password:
                presenter.dialog(tv_password, 1, 1);
                break;

            case R.id.btn_withdraw:


                num = tv_num.getText().toString();
                password = tv_password.getText().toString();

                types = tv_type.getText().toString();
                    // The amount counts as missing when its text is "0" or still equals the
                    // message about multiples of 100.
                    if (num.equals("0") || num.equals("提现金额只能为100的倍数")) {
                    snb("请输入提现金额！");
                }
                else {
                    // Both strings are compared as integers; for example, num "300" against
                    // balance "200" shows the insufficient-balance message.
                    if (Integer.parseInt(num) > Integer.parseInt(balance)) {
                        snb("余额不足！");

                    }

                }

                break;
        }
    }

    @Override
    public void success() {


    }

    @Override
    public void verification() {

    }

}
