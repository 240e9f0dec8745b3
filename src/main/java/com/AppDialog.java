package com;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's one dialog: an optional text, an optional custom view and up to two action buttons,
 * configured through its Builder.
 */
public class AppDialog extends Dialog {

    /**
     * Called by the delete confirmation once the user agrees.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Called by a custom view's own confirm button, with the dialog it sits in.
     */
    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public interface SingleButtonCallback {
        void onClick(AppDialog dialog, DialogAction which);
    }

    public static class Builder {
        public final Context context;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public View customView;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public SingleButtonCallback onPositiveCallback;
        public DialogInterface.OnShowListener showListener;
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(int res) {
            content = context.getText(res);
            return this;
        }

        public Builder positiveText(int res) {
            positiveText = context.getText(res);
            return this;
        }

        public Builder negativeText(int res) {
            negativeText = context.getText(res);
            return this;
        }

        /**
         * The flag asks for a scroll wrapper in other dialog libraries; the views here are short,
         * so it is not used.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            return this;
        }

        public Builder showListener(DialogInterface.OnShowListener listener) {
            showListener = listener;
            return this;
        }

        public AppDialog build() {
            return new AppDialog(this);
        }

        public AppDialog show() {
            AppDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    public final Builder builder;
    public final Button positiveButton;
    public final Button negativeButton;

    public AppDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.content != null) {
            TextView text = new TextView(builder.context);
            text.setText(builder.content);
            int padding = DisplayUtils.dp2px(builder.context, 20);
            text.setPadding(padding, padding, padding, padding);
            root.addView(text);
        }
        if (builder.customView != null) {
            root.addView(builder.customView);
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setGravity(android.view.Gravity.END);
        negativeButton = addButton(buttons, builder.negativeText, DialogAction.NEGATIVE);
        positiveButton = addButton(buttons, builder.positiveText, DialogAction.POSITIVE);
        if (buttons.getChildCount() > 0) root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
        setOnShowListener(builder.showListener);
        setOnDismissListener(builder.dismissListener);
    }

    /**
     * A button only exists when its text was given; each one closes the dialog after its callback.
     */
    public final Button addButton(LinearLayout parent, CharSequence text, DialogAction which) {
        if (text == null) return null;
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (which == DialogAction.POSITIVE && builder.onPositiveCallback != null) {
                builder.onPositiveCallback.onClick(this, which);
            }
            dismiss();
        });
        parent.addView(button);
        return button;
    }

    public Button getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    public View getCustomView() {
        return builder.customView;
    }
}
