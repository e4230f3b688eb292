package com.ixvafen.renrengou.wheel;

import android.app.Activity;

/**
 * Picks one of the user's bound bank cards, as the caller labels them.
 */
public class CardPicker extends OptionPicker {
    public CardPicker(Activity activity, String[] cards) {
        super(activity, cards);
    }
}
