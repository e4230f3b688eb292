/*
 * Runs the withdrawal screen. initAllMembersView calls presenter.withdraw, and model, from
 * EntityView, receives a WithdrawBean; it shows the balance and turns the bound cards into three
 * parallel arrays. button uses those arrays twice: to fill the card picker, and on submit to look
 * up the bank and address of the shown card. It then passes those, with the amount and password,
 * to presenter.tixian. Until model has run with a non-null list the arrays are null, so tapping
 * the card field only shows the no-card message.
 */
package com.ixvafen.renrengou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.WithdrawBean;
import com.ixvafen.renrengou.presenter.WithdrawPresenter;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;
import com.ixvafen.renrengou.wheel.CardPicker;
import com.ixvafen.renrengou.wheel.OptionPicker;

/**
 * @explain 提现
 */
public class WithdrawActivity extends ToolBarActivity<WithdrawPresenter> implements EntityView<WithdrawBean> {
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_card)
    TextView tv_card;
    @Bind(R.id.et_count)
    EditText et_count;
    @Bind(R.id.et_password)
    EditText et_password;

    public static boolean isti = false;
    /**
     * Parallel arrays: index i of each describes the same card, with bankcard[i] holding the
     * picker label and the other two holding its bank and address.
     */
    public String[] bankcard, deposit_bank, deposit_address;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_withdraw;
    }

    @Override
    protected String provideTitle() {
        return "提现";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        presenter.withdraw(rootView);
    }

    @OnClick({R.id.tv_register, R.id.tv_card})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.tv_card:
                // An empty list gives arrays of length 0, which this check treats the same as
                // having no cards.
                if (bankcard != null && bankcard.length > 0) {
                    CardPicker cardPicker = new CardPicker(this, bankcard);
                    // The first card is preselected, so the picker always opens at the top of the
                    // list.
                    cardPicker.setSelectedItem(bankcard[0]);
                    cardPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        // The picker entries are "(" + bank + ")" + card, so the text after the
                        // first ")" is the card number: "(ABCD)1234" gives "1234".
                        @Override
                        public void onOptionPicked(String option) {
                            // strip the "(bank name)" prefix, keep the card number
                            tv_card.setText(option.substring(option.indexOf(")") + 1));
                        }
                    });
                    cardPicker.show();
                } else {
                    snb("您尚未绑定银行卡，请前往绑定！");
                }
                break;
            case R.id.tv_register:
                String Bank_card = tv_card.getText().toString();
                String wallet_password = et_password.getText().toString();
                String depositBank = "未知", depositAddress = "未知";
                // This maps the shown card number back to its bank and address using the same
                // text after the first ")". If nothing matches, both stay "未知". If several
                // entries match, the last one wins.
                for (int j = 0; deposit_bank != null && j < deposit_bank.length; j++) {
                    if (bankcard[j].toString().substring(bankcard[j].indexOf(")") + 1).equals(Bank_card)) {
                        depositBank = deposit_bank[j];
                        depositAddress = deposit_address[j];
                    }
                }
                // An empty amount never reaches the presenter; otherwise the field text is parsed
                // as an int and sent as the amount.
                if (!et_count.getText().toString().equals("")) {
                    int change_amount = Integer.parseInt(et_count.getText().toString());
                    presenter.tixian(rootView, Bank_card, change_amount, wallet_password, depositBank, depositAddress);
                } else {
                    snb("请输入提现金额!");
                }
                break;
        }
    }

    @Override
    public void model(WithdrawBean data) {
        TextUtil.setText(tv_num, data.wallet);

        // A null list leaves the arrays from any earlier call untouched and only shows the
        // message; an empty list replaces them with empty arrays.
        if (data.list != null) {
            bankcard = new String[data.list.size()];
            deposit_bank = new String[data.list.size()];
            deposit_address = new String[data.list.size()];
            for (int i = 0; i < data.list.size(); i++) {
                // This label format is what both the picker callback and the submit loop rely on
                // when they cut the text after the first ')'.
                bankcard[i] = "(" + data.list.get(i).deposit_bank + ")" + data.list.get(i).Bank_card;
                deposit_bank[i] = data.list.get(i).deposit_bank;
                deposit_address[i] = data.list.get(i).deposit_address;
            }
        } else {
            snb("您尚未绑定银行卡，请前往绑定！");
        }
    }
}
