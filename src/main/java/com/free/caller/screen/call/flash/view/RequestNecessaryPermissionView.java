/*
 * Shows the state of three permission groups as buttons: phone and contacts, drawing over other
 * apps, and notification access. Each button starts its own request. onFinishInflate binds the
 * buttons and calls refreshPermissionStatus, which disables granted buttons. Once all three groups
 * are granted, that method records whether it happened while the dialog was showing, dismisses the
 * dialog and calls the listener. The host supplies the dialog and the listener through the
 * setters, and the static checks work without an instance.
 */
package com.free.caller.screen.call.flash.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.activity.PromptActivity;
import com.AppComponents;
import com.AppComponent;
import com.DisplayUtils;
import com.AppConfig;
import com.PermissionRequester;
import com.CallController;
import com.PermissionRequest;
import com.ActivityLauncher;

public class RequestNecessaryPermissionView extends LinearLayout {

    public static final String[] LEGACY_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * API 26 and later add ANSWER_PHONE_CALLS to the legacy three, and getTargetPermissions picks
     * the set by SDK level.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static final String[] API26_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.READ_CONTACTS
    };

    public TextView mTvPhoneContact;

    public TextView mTvAlertWindow;

    public TextView mTvNotification;
    public PermissionListener permissionListener;
    public Dialog dialog;

    public RequestNecessaryPermissionView(Context context) {
        super(context);
    }

    public RequestNecessaryPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestNecessaryPermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true only when the runtime permissions for this SDK level are held, overlay drawing
     * is allowed and the call controller reports no notification permission still needed; any one
     * missing makes it false.
     */
    public static boolean hasAllPermissions(Context context) {
        return DisplayUtils.hasPermissions(context, getTargetPermissions())
                && DisplayUtils.canDrawOverlays(context)
                && !CallController.getInstance(context).needsNotificationPermission();
    }

    public static String[] getTargetPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return API26_PERMISSIONS;
        } else {
            return LEGACY_PERMISSIONS;
        }
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A granted button shows empty text, is disabled and gets a 30dp end
     * margin. Otherwise it shows the "set" label with a 17dp margin. The cast assumes the button
     * sits in a LinearLayout.
     */
    public final void setPermissionStatus(TextView textView, boolean granted) {
        textView.setText(granted ? "" : getContext().getString(R.string.set));
        boolean enable = !granted;
        textView.setEnabled(enable);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.setMarginEnd(DisplayUtils.dp2px(getContext(), enable ? 17.0F : 30.0F));
        textView.setLayoutParams(layoutParams);
    }

    public void refreshPermissionStatus() {
        setPermissionStatus(mTvPhoneContact,
                DisplayUtils.hasPermissions(getContext(), getTargetPermissions()));
        setPermissionStatus(mTvAlertWindow, DisplayUtils.canDrawOverlays(getContext()));
        setPermissionStatus(mTvNotification, !CallController.getInstance(getContext()).needsNotificationPermission());
        // Every refresh that finds everything granted calls the listener again, so it can fire
        // more than once, for example from several permission callbacks in a row.
        if (hasAllPermissions(getContext())) {
            // The granted-in-dialog flag is set only if the dialog is on screen at this moment; a
            // partial grant resets it to false in the else branch.
            if (dialog != null && dialog.isShowing()) {
                AppConfig.setGrantedInDialog(true);
            }
            dismissDialog();
            if (permissionListener != null) {
                permissionListener.onPermissionGranted();
            }
        } else {
            AppConfig.setGrantedInDialog(false);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because refreshPermissionStatus writes to the three TextView
        // fields, which stay null until ButterKnife fills them.
        ButterKnife.bind(this, this);
        refreshPermissionStatus();
    }

    public void requestPhoneAndContactPermission() {
        if (DisplayUtils.hasPermanentlyDenied(getContext(), getTargetPermissions())) {
            // Permissions can no longer be requested, open the settings page instead
            PermissionRequester requester = AppComponents.with(getContext()).runtime();
            new ActivityLauncher(requester.source).start(1000);
        } else {
            // Both callbacks refresh the buttons, so the view shows the result whether the user
            // grants or denies.
            AppComponents.with(getContext()).runtime()
                    .permission(getTargetPermissions())
                    .setGrantedCallback(permissions -> refreshPermissionStatus())
                    .setDeniedCallback(permissions -> refreshPermissionStatus())
                    .start();
        }
    }

    public void requestAlertWindowPermission() {
        AppComponent component = AppComponents.with(getContext());
        // The overlay request starts first. The PromptActivity with PROMPT_TYPE 0 is posted on
        // this view's queue to run 100 ms later, so it launches after the request has been
        // started.
        AppComponent.overlayFactory.create(component.source).start();
        postDelayed(() -> {
            Intent intent = new Intent(getContext(), PromptActivity.class);
            intent.putExtra("PROMPT_TYPE", 0);
            getContext().startActivity(intent);
        }, 100);
    }

    public void requestNotificationPermission() {
        // Follows the same pattern as the overlay request, with PROMPT_TYPE 1 instead of 0;
        // neither delayed launch refreshes the buttons itself.
        CallController.getInstance(getContext()).requestNotificationPermission();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), PromptActivity.class);
                intent.putExtra("PROMPT_TYPE", 1);
                getContext().startActivity(intent);
            }
        }, 100);
    }

    public void setOnPermissionGrantedListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public interface PermissionListener {
        void onPermissionGranted();
    }
}
