package com.ixvafen.renrengou.wheel;

import android.app.Activity;

/**
 * Picks the bank a card is opened with. The names are all four characters long, which the
 * withdrawal screen relies on when it cuts "(bank)" off a card label.
 */
public class BankPicker extends OptionPicker {
    public BankPicker(Activity activity) {
        super(activity, new String[]{"中国银行", "工商银行", "农业银行", "建设银行", "交通银行",
                "邮储银行", "招商银行", "浦发银行", "中信银行", "光大银行", "民生银行", "兴业银行",
                "平安银行", "华夏银行", "广发银行"});
    }
}
