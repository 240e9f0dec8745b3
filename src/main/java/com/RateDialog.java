/*
 * Builds the rate prompt in code as one vertical layout holding a message, a Rate button and a
 * Later button. Both buttons end in dismiss(), and the dismiss listener passes every close on to
 * the caller's listener.
 */
package com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.caller.screen.call.flash.R;

/**
 * Asks for a store rating over the given background; the Rate button takes the accent colour and
 * opens the app's store page.
 */
public class RateDialog extends Dialog {

    public final Button rateButton;
    public final Button laterButton;

    public RateDialog(Activity activity, int backgroundRes, String accentColor, RateDialogListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundResource(backgroundRes);
        // 20 dp on every side, converted to pixels for the current screen density by
        // DisplayUtils.dp2px.
        int padding = DisplayUtils.dp2px(activity, 20);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(R.string.rate_msg);
        message.setTextColor(Color.BLACK);
        root.addView(message);
        rateButton = new Button(activity);
        rateButton.setText(R.string.rate_now);
        // Color.parseColor takes forms such as "#FF5722" or "#80FF5722" and throws
        // IllegalArgumentException on any other string, so accentColor must be a valid colour
        // string.
        rateButton.setBackgroundColor(Color.parseColor(accentColor));
        rateButton.setOnClickListener(v -> {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (Exception e) {
                // no store app: the dialog just closes
            }
            // Runs whether or not a store app opened, so a missing store still closes the dialog
            // and reaches onClose.
            dismiss();
        });
        root.addView(rateButton);
        laterButton = new Button(activity);
        laterButton.setText(R.string.later);
        laterButton.setOnClickListener(v -> dismiss());
        root.addView(laterButton);
        setContentView(root);
        // Set on dismiss rather than on each button, so the Rate button, the Later button and a
        // back-key cancel all report through onClose.
        setOnDismissListener(dialog -> listener.onClose());
    }
}
