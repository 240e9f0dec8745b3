/*
 * Drawer panel with two switches for the call-screen and flash features plus links to contacts,
 * share, privacy policy and feedback. Switch state mirrors AppConfig: it is loaded after
 * inflation, written back when a switch changes, cleared when a needed permission is missing, and
 * refreshed from EventBus messages while the view is attached. Link clicks are not acted on at
 * once: onClick stores the id and tells the listener, and the host later calls handlePendingClick,
 * which runs the action and resets the id. The permission prompt is a dialog the host supplies
 * through setDialog.
 */
package com.free.caller.screen.call.flash.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.PolicyView;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.activity.EditContactActivity;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.DialogAction;
import com.PolicyDialogListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.DisplayUtils;
import com.AppUtils;
import com.AppDialog;
import com.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DrawerNavView extends LinearLayout implements View.OnClickListener {

    /**
     * Assigned when onFinishInflate binds the layout; null before that, so no method touching the
     * switches may run earlier.
     */
    public SwitchButton mSwitchCallScreen;
    public SwitchButton mSwitchFlash;

    /**
     * Shown by toggleCallScreenEnabled when the user turns call screen on without permissions; if
     * it is null, nothing is shown and the switch just flips back off.
     */
    public Dialog dialog;

    public ItemSelectedListener itemSelectedListener;
    // Clicked item id, handled later by handlePendingClick()
    public int pendingClickId;

    /**
     * Receives the view id of a deferred link click; the host is expected to call
     * handlePendingClick afterwards to run it.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int id);
    }

    public DrawerNavView(Context context) {
        super(context);
    }

    public DrawerNavView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only turns features off, never on: call screen needs every permission
     * RequestNecessaryPermissionView checks, flash needs the camera permission. The NoEvent
     * setters keep the checked-change listener from firing, so the toggle methods do not run
     * again.
     */
    public void syncPermissionSwitches() {
        if (!RequestNecessaryPermissionView.hasAllPermissions(getContext())) {
            AppConfig.setCallScreenEnabled(false);
            mSwitchCallScreen.setCheckedNoEvent(false);
        }
        if (!DisplayUtils.hasPermissions(getContext(), new String[]{"android.permission.CAMERA"})) {
            AppConfig.setFlashEnabled(false);
            mSwitchFlash.setCheckedNoEvent(false);
        }
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each subscriber here receives every MsgBean posted on the default bus and filters by the msg
     * text; the new state is re-read from AppConfig, not from the message.
     */
    @Subscribe
    public void onCallScreenToggled(MsgBean msgBean) {
        if (msgBean.msg.equals("TOGGLE_CALL_SCREEN")) {
            mSwitchCallScreen.setCheckedNoEvent(AppConfig.isCallScreenEnabled());
        }
    }

    @Subscribe
    public void onFlashToggled(MsgBean msgBean) {
        if (msgBean.msg.equals("TOGGLE_FLASH")) {
            mSwitchFlash.setCheckedNoEvent(AppConfig.isFlashEnabled());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so the switches are only updated from
        // the bus while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the switch setup below, since the fields are null until then;
        // the Immediately variant sets the state without animating.
        ButterKnife.bind(this, this);

        mSwitchCallScreen.setCheckedImmediatelyNoEvent(AppConfig.isCallScreenEnabled());
        mSwitchFlash.setCheckedImmediatelyNoEvent(AppConfig.isFlashEnabled());
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs the action stored by onClick. An unlisted id, including the reset value 0, does
     * nothing, and the id is cleared afterwards so a repeated call does nothing.
     */
    public void handlePendingClick() {
        switch (pendingClickId) {
            case R.id.layout_contact: {
                getContext().startActivity(new Intent(getContext(), EditContactActivity.class));
                break;
            }
            case R.id.tv_share: {
                final Context context = getContext();
                final String content = getContext().getString(R.string.share_msg);
                // A failure to start the share chooser is swallowed, and nothing is shown to the
                // user.
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                    final String text = "\n" + content + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, text + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n");
                    context.startActivity(Intent.createChooser(intent, "Share to"));
                } catch (final Exception e) {
                }
                break;
            }
            case R.id.tv_policy: {
                final Context context = getContext();
                final PolicyView privacyPolicyView = new PolicyView(context);
                final AppDialog.Builder builder = new AppDialog.Builder(context);
                builder.customView(privacyPolicyView, false);
                builder.positiveText(R.string.close);
                // The policy page is loaded into the view only when the dialog is shown.
                builder.showListener(dialog -> AppUtils.loadPolicy(privacyPolicyView, "file:///android_asset/policy_vava.html", dialog));
                builder.dismissListener = new PolicyDialogListener(privacyPolicyView);
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                final AppDialog dialog = builder.build();
                dialog.getActionButton(DialogAction.POSITIVE).setTextColor(Color.BLACK);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                // Without an Activity context the dialog needs an overlay window type to appear:
                // TYPE_APPLICATION_OVERLAY on Android 8.0 and later, TYPE_SYSTEM_ALERT before.
                if (!(context instanceof Activity)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                }
                dialog.show();
                break;
            }
            case R.id.tv_feedback: {
                final Context context = getContext();
                final Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback-" + "CallScreen");
                // If no app handles a mailto link, startActivity throws and a toast explains
                // instead.
                try {
                    context.startActivity(intent);
                } catch (final Exception e) {
                    Toast.makeText(context, context.getString(R.string.email_no_installed), Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
        pendingClickId = 0;
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * Taps on a row are forwarded to the row's switch via performClick, so the switch's own
     * listeners run; the four link ids are deferred. The switch ids reach here too but match no
     * case and return without action.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layout_call_screen: {
                mSwitchCallScreen.performClick();
                return;
            }
            case R.id.layout_flash: {
                mSwitchFlash.performClick();
                return;
            }
            case R.id.layout_contact:
            //Feedback
            case R.id.tv_feedback:
            //Share
            case R.id.tv_share:
            //Privacy policy
            case R.id.tv_policy: {
                pendingClickId = id;
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(pendingClickId);
                }
                return;
            }
        }
    }

    /**
     * Decides from AppConfig, not from the switch, which has already flipped. Example: config off,
     * permissions missing, so the new value is true, the dialog is shown, the switch is reset to
     * unchecked and config stays false. Turning off, or on with all permissions, writes the new
     * value.
     */
    public void toggleCallScreenEnabled() {
        boolean newCallScreenEnabled = !AppConfig.isCallScreenEnabled();
        boolean requestPermissionDialog = false;
        if (newCallScreenEnabled && !RequestNecessaryPermissionView.hasAllPermissions(getContext())) {
            requestPermissionDialog = true;
            if (dialog != null) {
                dialog.show();
            }
        }
        // requestPermissionDialog can only be true when newCallScreenEnabled is, so this branch
        // runs exactly when the dialog path was taken.
        if (requestPermissionDialog && newCallScreenEnabled) {
            mSwitchCallScreen.setCheckedNoEvent(false);
        } else {
            AppConfig.setCallScreenEnabled(newCallScreenEnabled);
        }
    }

    /**
     * Flips the stored flag regardless of the switch state; it does not check the camera
     * permission.
     */
    public void toggleFlashEnabled() {
        AppConfig.setFlashEnabled(!AppConfig.isFlashEnabled());
    }
}
