package com.ixvafen.renrengou.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Picks one of a list of options in a single-choice dialog; tapping an option closes the
 * dialog and hands the option to the listener. The other pickers only supply their options.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    protected final Activity activity;
    protected String[] options;
    /** Shown after each option in the list (NumberPicker's unit); the picked option has none. */
    protected String label = "";
    private int selectedIndex;
    private String selectedItem;
    private int offset;
    private int textSize;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    /** How many options show above the selected one when the list opens. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        selectedItem = null;
    }

    public void setSelectedItem(String item) {
        selectedItem = item;
    }

    /** Option text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        int selected = selectedIndex;
        String[] shown = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            shown[i] = options[i] + label;
            if (options[i].equals(selectedItem)) {
                selected = i;
            }
        }
        if (selected < 0 || selected >= options.length) {
            selected = -1;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_single_choice, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (textSize > 0) {
                    tv.setTextSize(textSize);
                }
                return tv;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(adapter, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOptionPicked(options[which]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        if (selected > 0) {
            dialog.getListView().setSelection(Math.max(0, selected - offset));
        }
    }
}
