package com.ixvafen.renrengou.wheel;

import android.app.Activity;

/**
 * Picks a whole number from a range; the picked option is the number's text.
 */
public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity, new String[0]);
    }

    public void setRange(int start, int end) {
        options = new String[Math.max(0, end - start + 1)];
        for (int i = 0; i < options.length; i++) {
            options[i] = String.valueOf(start + i);
        }
    }

    public void setSelectedItem(int number) {
        setSelectedItem(String.valueOf(number));
    }

    /** A unit shown after each number in the list. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }
}
