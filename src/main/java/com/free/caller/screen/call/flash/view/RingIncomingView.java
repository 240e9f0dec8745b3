/*
 * Incoming-call screen that places itself above other apps. Inflating it builds full-screen
 * overlay window parameters and adds the view to the window manager at once. bindCall then fills
 * in the caller's portrait, name and number, shows the theme and, when flash is enabled and camera
 * permission is held, starts a repeating flash task. Answering, hanging up and the close action
 * each end in removeFromWindow, which stops the flash timer, releases the theme and detaches the
 * view.
 */
package com.free.caller.screen.call.flash.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.bean.ContactBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.CallStateListener;
import com.RingerTask;
import com.Ringer;
import com.DisplayUtils;
import com.AppConfig;
import com.CallController;

import java.util.Timer;

public class RingIncomingView extends ThemeView {

    public WindowManager windowManager;
    public WindowManager.LayoutParams windowLayoutParams;
    public CallStateListener offhookListener;
    public Ringer ringer;

    public RingIncomingView(@NonNull Context context) {
        super(context);
    }

    public RingIncomingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RingIncomingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindCall(ContactBean contactInfo, ThemeBean themeBean) {
        setContactInfo(contactInfo);
        setThemeBean(themeBean);
        showTheme();
        // Without camera permission the flash setting is switched off, so later binds skip this
        // branch until the setting is turned on again.
        if (AppConfig.isFlashEnabled()) {
            if (DisplayUtils.hasPermissions(getContext(), new String[]{Manifest.permission.CAMERA})) {
                // The flashing flag stops a second bind from scheduling a second timer while one
                // is already running.
                if (!ringer.flashing) {
                    ringer.flashing = true;
                    RingerTask task = new RingerTask(ringer);
                    // Run the task every 300 ms until the view is removed
                    ringer.timer = new Timer();
                    ringer.timer.schedule(task, 0L, 300L);
                }
            } else {
                AppConfig.setFlashEnabled(false);
            }
        }
    }

    public void answerPhone() {
        CallController.getInstance(getContext()).callAnswerer.answerCall();
        removeFromWindow();
    }

    public void removeFromWindow() {
        // windowManager is cleared after removal, so later calls do nothing, for example a button
        // press arriving after performOffhook has already removed the view.
        if (windowManager != null) {
            // A timer exists only while flashing is true, so the flag is checked before cancelling
            // it and turning the flash off.
            if (ringer.flashing) {
                ringer.flashing = false;
                ringer.timer.cancel();
                ringer.turnOff();
            }
            releaseTheme();
            windowManager.removeViewImmediate(this);
            windowManager = null;
        }
    }

    public void hangUpPhone() {
        CallController.getInstance(getContext()).callEnder.endCall();
        removeFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ringer = new Ringer(getContext());
        windowLayoutParams = new WindowManager.LayoutParams();
        // Overlay windows need TYPE_APPLICATION_OVERLAY on API 26 and later; older releases use
        // TYPE_SYSTEM_ERROR here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        windowLayoutParams.format = PixelFormat.TRANSPARENT;
        // The window shows over the lock screen and never takes key focus. Because it is not touch
        // modal, touches outside its bounds reach the windows behind it, though MATCH_PARENT makes
        // it cover the screen.
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowLayoutParams.windowAnimations = android.R.style.Animation_Dialog;
        // Adding the view here means every inflation shows the overlay. The ringer is also created
        // in this method, so bindCall must come after inflation.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(this, windowLayoutParams);
    }

    @Override
    public boolean isLottieEnabled() {
        return false;
    }

    @Override
    public int getLottieSize() {
        // The Lottie size is the theme config's large accept size, converted from dp to pixels.
        return DisplayUtils.dp2px(getContext(), themeConfig.acceptLottieLargeSize);
    }

    private void setContactInfo(ContactBean contactBean) {
        DisplayUtils.with(getContext())
                .load(contactBean.portraitUri)
                .applyDefaults()
                .placeholder(R.drawable.ic_portrait_default)
                .into(mIvPortrait);

        mTvContact.setText(contactBean.displayName);
        mTvNumber.setText(contactBean.number);
    }

    public void setOffhookListener(CallStateListener offhookListener) {
        this.offhookListener = offhookListener;
    }

    public void performOffhook() {
        // The listener is told first, then the view removes itself, whether or not a listener was
        // set.
        if (offhookListener != null) {
            offhookListener.dismissRingView();
        }
        removeFromWindow();
    }
}
