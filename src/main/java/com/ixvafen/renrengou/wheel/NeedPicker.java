package com.ixvafen.renrengou.wheel;

import android.app.Activity;

/**
 * Picks the kind of post to search: 出租 (rental offers) or 需求 (demands).
 */
public class NeedPicker extends OptionPicker {
    public NeedPicker(Activity activity) {
        super(activity, new String[]{"出租", "需求"});
    }
}
