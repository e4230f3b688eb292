package com.ixvafen.renrengou.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.renrengou.R;

/**
 * A small input dialog (ui_dialog_my: title, one input, 取消 / 确定). 确定 hands the dialog to
 * the listener, which reads the input with getText and closes it; 取消 closes it. types picks
 * the input: 1 a number, 2 a hidden numeric password, anything else plain text.
 */
public class MyDialog extends Dialog {

    public interface DCListener {
        void onRightBtnClick(Dialog dialog);
    }

    public MyDialog(Context context, DCListener listener) {
        this(context, listener, 0);
    }

    public MyDialog(Context context, final DCListener listener, int types) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_dialog_my);
        EditText edit = (EditText) findViewById(R.id.tv_edit);
        if (types == 2) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if (types == 1) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightBtnClick(MyDialog.this);
            }
        });
    }

    /** The text of the TextView or EditText with this id. */
    public String getText(int viewId) {
        return ((TextView) findViewById(viewId)).getText().toString();
    }

    public MyDialog setText(int viewId, String text) {
        TextView tv = (TextView) findViewById(viewId);
        tv.setText(text == null ? "" : text);
        if (tv instanceof EditText) {
            ((EditText) tv).setSelection(tv.getText().length());
        }
        return this;
    }
}
