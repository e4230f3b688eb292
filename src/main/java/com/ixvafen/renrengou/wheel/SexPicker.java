package com.ixvafen.renrengou.wheel;

import android.app.Activity;

/**
 * Picks a sex: 男 or 女 (the filter maps 男 to 1 and anything else to 2).
 */
public class SexPicker extends OptionPicker {
    public SexPicker(Activity activity) {
        super(activity, new String[]{"男", "女"});
    }
}
