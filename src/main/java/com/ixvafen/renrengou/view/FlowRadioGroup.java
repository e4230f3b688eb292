/*
 * Keeps one RadioButton checked at any nesting depth. After inflation it walks the child tree and
 * gives every RadioButton the same listener. When a button becomes checked, that listener walks
 * the tree again and unchecks every other RadioButton.
 */
package com.ixvafen.renrengou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose RadioButtons may sit inside nested layouts: checking any of them unchecks
 * all the others in the group.
 */
public class FlowRadioGroup extends RadioGroup {

    /**
     * This listener is shared by every watched button. It acts only on isChecked being true, so
     * the setChecked(false) calls it makes don't trigger further walks.
     */
    private final CompoundButton.OnCheckedChangeListener exclusive = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                uncheckOthers(FlowRadioGroup.this, button);
            }
        }
    };

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation so that the XML children exist; buttons added in code after this
        // point are not walked.
        watch(this);
    }

    private void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(exclusive);
            } else if (child instanceof ViewGroup) {
                // Recursing into nested layouts reaches buttons that are not direct children.
                watch((ViewGroup) child);
            }
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton keep) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != keep) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                // The walk continues into nested layouts so that buttons deep in the tree are
                // unchecked too.
                uncheckOthers((ViewGroup) child, keep);
            }
        }
    }
}
