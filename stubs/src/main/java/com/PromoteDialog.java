// Stand-in for the cross-promotion SDK's PromoteDialog: a plain dialog built in code (no layout
// resources) with the views the caller fills: close, icon, title, description, install.
package com;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromoteDialog extends Dialog {

    public final ImageButton closeButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descView;
    public final Button installButton;

    public PromoteDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        int iconSize = (int) (64 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription("Close");
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(closeButton, closeParams);

        iconView = new ImageView(context);
        root.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        descView = new TextView(context);
        descView.setGravity(Gravity.CENTER);
        root.addView(descView);

        installButton = new Button(context);
        installButton.setText("Install");
        root.addView(installButton);

        setContentView(root);
    }
}
