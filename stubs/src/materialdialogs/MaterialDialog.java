// Stand-in for material-dialogs' MaterialDialog (the app used a copy in package materialdialogs).
package materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A dialog built over the framework's AlertDialog: title, content and a positive button, with
 * the colours the Builder was given; pressing the button calls the onPositive callback.
 */
public class MaterialDialog {
    /** Called with the dialog and the button pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * The stub wraps a framework AlertDialog and offers only dismiss(), unlike material-dialogs,
     * whose MaterialDialog is itself a Dialog subclass with all of Dialog's methods.
     */
    private final AlertDialog dialog;

    private MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private Integer titleColor;
        private Integer contentColor;
        private Integer positiveColor;
        private Integer negativeColor;
        private Integer backgroundColor;
        private boolean cancelable = true;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        private static CharSequence coloured(CharSequence text, Integer color) {
            if (text == null || color == null) {
                return text;
            }
            SpannableString s = new SpannableString(text);
            s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }

        /**
         * build() is private in this stub, unlike material-dialogs, where Builder.build() is
         * public and returns the dialog without showing it; here show() is the only way to get a
         * dialog.
         */
        private MaterialDialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(coloured(title, titleColor))
                    .setMessage(coloured(content, contentColor))
                    .setCancelable(cancelable);
            final MaterialDialog[] made = new MaterialDialog[1];
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onPositive != null) {
                            onPositive.onClick(made[0], DialogAction.POSITIVE);
                        }
                    }
                });
            }
            made[0] = new MaterialDialog(builder.create());
            return made[0];
        }

        /** Builds the dialog, shows it and applies the background and button colours. */
        public MaterialDialog show() {
            MaterialDialog shown = build();
            shown.dialog.show();
            if (backgroundColor != null && shown.dialog.getWindow() != null) {
                shown.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            if (positiveColor != null && shown.dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                shown.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
            }
            if (negativeColor != null && shown.dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                shown.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
            }
            return shown;
        }
    }
}
