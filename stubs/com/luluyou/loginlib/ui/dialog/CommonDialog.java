// Stand-in for the sign-in library com.luluyou.loginlib: a title/message dialog with up to two buttons
// (cancel left, ok right) and an optional close mark, built in code. A button closes the dialog, then runs its listener.
package com.luluyou.loginlib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luluyou.loginlib.util.DimenUtil;

public class CommonDialog extends Dialog {

    public interface OnClickListener extends View.OnClickListener {
    }

    public CommonDialog(Context context, Params params) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(params.cancelable);
        int pad = DimenUtil.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        if (params.showClose) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextSize(22);
            close.setGravity(Gravity.END);
            close.setOnClickListener(v -> dismiss());
            root.addView(close);
        }
        addText(root, params.title, 18, true);
        addText(root, params.message, 15, false);
        LinearLayout buttons = new LinearLayout(context);
        addButton(buttons, params.cancelText, params.cancelListener);
        addButton(buttons, params.okText, params.okListener);
        root.addView(buttons);
        setContentView(root);
    }

    public static CommonDialog show(Context context, Params params) {
        CommonDialog dialog = new CommonDialog(context, params);
        dialog.show();
        return dialog;
    }

    public static Params.Builder paramsBuilder(Context context) {
        return new Params.Builder(context);
    }

    private void addText(LinearLayout root, CharSequence text, int sp, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, DimenUtil.dpToPx(getContext(), 8), 0, DimenUtil.dpToPx(getContext(), 8));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        root.addView(view);
    }

    private void addButton(LinearLayout row, CharSequence text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public static class Params {
        CharSequence title;
        CharSequence message;
        CharSequence okText;
        View.OnClickListener okListener;
        CharSequence cancelText;
        View.OnClickListener cancelListener;
        boolean cancelable = true;
        boolean showClose;

        public static class Builder {
            private final Context context;
            private final Params params = new Params();

            public Builder(Context context) {
                this.context = context;
            }

            public Builder setTitle(int resId) {
                return setTitle(context.getText(resId));
            }

            public Builder setTitle(CharSequence title) {
                params.title = title;
                return this;
            }

            public Builder setMessage(int resId) {
                return setMessage(context.getText(resId));
            }

            public Builder setMessage(CharSequence message) {
                params.message = message;
                return this;
            }

            public Builder setOkButton(int resId, View.OnClickListener listener) {
                return setOkButton(context.getText(resId), listener);
            }

            public Builder setOkButton(CharSequence text, View.OnClickListener listener) {
                params.okText = text;
                params.okListener = listener;
                return this;
            }

            public Builder setCancelButton(int resId, View.OnClickListener listener) {
                return setCancelButton(context.getText(resId), listener);
            }

            public Builder setCancelButton(CharSequence text, View.OnClickListener listener) {
                params.cancelText = text;
                params.cancelListener = listener;
                return this;
            }

            public Builder setCancelable(boolean cancelable) {
                params.cancelable = cancelable;
                return this;
            }

            public Builder setShowClose(boolean showClose) {
                params.showClose = showClose;
                return this;
            }

            public Params build() {
                return params;
            }
        }
    }
}
