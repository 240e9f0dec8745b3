/*
 * Full-size theme preview page built on ThemeView, with an apply button, a download status line, a
 * contact button and a button that swaps a layout orientation. It reacts to EventBus messages for
 * download progress, download completion, a newly chosen theme and a pager selection, each matched
 * by comparing the message's ThemeBean with the bound one. bindTheme sets the index and theme,
 * loads the preview and sets the buttons. refreshButtons then shows either the apply or applied
 * state when the resource is ready, or a download percentage, optionally starting the download.
 * Applying goes through a confirmation dialog that stores the theme and broadcasts the choice.
 */
package com.free.caller.screen.call.flash.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.RateDialog;
import com.TouchFeedbackListener;
import com.RateDialogListener;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.activity.SelectContactActivity;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.DisplayUtils;
import com.AppUtils;
import com.DownloadManager;
import com.AppDialog;
import com.AppConfig;
import com.DownloadTask;
import com.ApplyClickListener;
import com.CancelClickListener;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LargeThemeView extends ThemeView {

    /**
     * Told after the user confirms applying, with the dialog so the host can act on it.
     */
    public interface ActionListener {
        void onApplyConfirmed(Dialog dialog);
    }

    public TextView mTvDownloading;
    public ImageButton mBtnExchange;
    public ImageView mIvContact;
    public TextView mTvSetting;

    public ActionListener actionListener;

    public LargeThemeView(@NonNull Context context) {
        super(context);
    }

    public LargeThemeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeThemeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores messages for other themes. The percentage is capped at 99 so 100% never shows before
     * the completion message, and a missing task reads 0. Example: progress 0.456 gives 45.6, cast
     * to 45, shown as "45%"; progress 1.0 gives min(100, 99) = 99.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void updateDownloadProgress(MsgBean msgBean) {
        if (msgBean.msg.equals("UPDATE_DOWNLOAD_PROGRESS")) {
            ThemeBean theme = (ThemeBean) msgBean.obj;
            if (this.themeBean.equals(theme)) {
                DownloadTask task = DownloadManager.Holder.instance.getTask(theme.getVideoUrl());
                int progress = task == null ? 0
                        : (int) Math.min(task.info.progress * 100f, 99f);
                String percent = String.format(Locale.getDefault(), "%d%%", progress);
                mTvDownloading.setText(getContext().getString(R.string.downloading, percent));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void completeDownloadResource(MsgBean msgBean) {
        if (msgBean.msg.equals("COMPLETE_DOWNLOAD_RESOURCE")) {
            ThemeBean theme = (ThemeBean) msgBean.obj;
            if (this.themeBean.equals(theme)) {
                bindTheme(this.themeBean, this.simulateIndex);
                startPreview();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void chooseNewTheme(MsgBean msgBean) {
        if (msgBean.msg.equals("CHOOSE_NEW_THEME")) {
            ThemeBean theme = (ThemeBean) msgBean.obj;
            if (this.themeBean.equals(theme)) {
                refreshButtons(true);
            } else {
                refreshButtons(false);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTvSetting.setOnTouchListener(new TouchFeedbackListener());
    }

    public static void requestApplyTheme(LargeThemeView themeView) {
        themeView.showApplyThemeDialog();
    }

    /**
     * The dialog is shown before the click listeners are attached. Confirming runs applyTheme and
     * then the optional actionListener, and the window is placed at the bottom on a transparent
     * background.
     */
    public final void showApplyThemeDialog() {
        Context context = getContext();
        AppDialog.OnConfirmListener callback = new AppDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                applyTheme(LargeThemeView.this);
                if (actionListener != null) {
                    actionListener.onApplyConfirmed(dialog);
                }
            }
        };
        final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_ask_apply_theme, null);
        final AppDialog.Builder builder = new AppDialog.Builder(context);
        builder.customView(dialogLayout, false);
        AppDialog alertDialog = builder.show();
        dialogLayout.findViewById(R.id.tv_apply).setOnClickListener(new ApplyClickListener(callback, alertDialog));
        dialogLayout.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(alertDialog));
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Stores the theme's folder as the current theme. Call screen is only ever switched on here,
     * never off, and the CHOOSE_NEW_THEME post makes every attached page refresh its buttons.
     */
    public static void applyTheme(LargeThemeView themeView) {
        ThemeBean theme = themeView.themeBean;
        AppConfig.setThemeName(theme.folder);
        // Call screen is turned on automatically when permissions are granted
        if (RequestNecessaryPermissionView.hasAllPermissions(themeView.getContext())) {
            AppConfig.setCallScreenEnabled(true);
        }
        EventBus.getDefault().post(new MsgBean("CHOOSE_NEW_THEME", theme));
        // Statistics apply the theme
        AppUtils.logEvent(themeView.getContext(), "select_theme", theme.folder);
    }

    @Override
    public int getLottieSize() {
        return DisplayUtils.dp2px(getContext(), themeConfig.acceptLottieLargeSize);
    }

    @Override
    public void setThemeBean(ThemeBean themeBean) {
        super.setThemeBean(themeBean);
        // The swap button stays in the layout when hidden (INVISIBLE, not GONE), so the
        // surrounding views do not shift.
        int visibility = canExchangeMicros() ? VISIBLE : INVISIBLE;
        mBtnExchange.setVisibility(visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void viewPagerSelected(MsgBean msgBean) {
        if (msgBean.msg.equals("VIEW_PAGER_SELECTED")) {
            ThemeBean theme = (ThemeBean) msgBean.obj;
            if (this.themeBean.equals(theme)) {
                startPreview();
                refreshButtons(true);
            } else {
                stopPreview();
                refreshButtons(false);
            }
        }
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void initPreview() {
        loadPreview(false);
    }

    /**
     * refreshButtons(false) only shows status and never starts a download; the swap button
     * animation repeats indefinitely.
     */
    public void bindTheme(ThemeBean bean, int index) {
        setSimulateIndex(index);
        setThemeBean(bean);
        initPreview();
        refreshButtons(false);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_exchange);
        animation.setRepeatCount(Animation.INFINITE);
        mBtnExchange.startAnimation(animation);
    }

    /**
     * A theme counts as applied when its folder equals the stored theme name. When the resource is
     * not ready the apply button is reset and hidden, and the current percentage is written by
     * calling updateDownloadProgress directly rather than through the bus.
     */
    public final void refreshButtons(boolean downloadWhenAbsent) {
        boolean applied = themeBean.folder.equals(AppConfig.getThemeName());
        if (isResourceReady()) {
            mTvDownloading.setVisibility(GONE);
            this.mTvSetting.setVisibility(VISIBLE);
            mIvContact.setVisibility(VISIBLE);
            if (applied) {
                mTvSetting.setText(R.string.applied);
                this.mTvSetting.setEnabled(false);
            } else {
                mTvSetting.setText(R.string.apply);
                this.mTvSetting.setEnabled(true);
            }
        } else {
            mTvDownloading.setVisibility(VISIBLE);
            this.mTvSetting.setVisibility(GONE);
            this.mTvSetting.setText(R.string.apply);
            this.mTvSetting.setEnabled(true);
            mIvContact.setVisibility(GONE);
            updateDownloadProgress(new MsgBean("UPDATE_DOWNLOAD_PROGRESS", this.themeBean));
            if(downloadWhenAbsent) {
                this.themeBean.downloadVideo();
            }
        }
    }

    /**
     * Flips the stored value between 0 and 1: 0 gives 1 and 1 gives 0; any stored value of 1 or
     * more gives 0. Listeners are told through CHANGE_MICRO_ORI.
     */
    public void exchangeMicros() {
        int currentMicroOrientation = AppConfig.prefs.getInt("themeMicroOri", 0);
        int newMicroOrientation = 1 - currentMicroOrientation >= 1 ? 1 : 0;
        AppConfig.prefs.edit().putInt("themeMicroOri", newMicroOrientation).apply();
        EventBus.getDefault().post(new MsgBean("CHANGE_MICRO_ORI", null));
    }

    /**
     * Passes the bound theme to the contact picker under the THEME_BEAN key.
     */
    public void selectContacts() {
        Intent intent = new Intent(getContext(), SelectContactActivity.class);
        intent.putExtra("THEME_BEAN", this.themeBean);
        getContext().startActivity(intent);
    }

    /**
     * Needs an Activity context because of the cast. The rate dialog is tried only when the
     * activity is not finishing, the rated flag is not true, and a network is available; otherwise
     * the apply dialog is shown instead.
     */
    public void showRateDialog() {
        Activity context = (Activity) getContext();
        RateDialogListener rateDialogListener = new RateDialogListener() {
            @Override public void onClose() {

            }
        };
        boolean showRateDialogSuccess = false;
        if (!context.isFinishing()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("_sdk_pref", Context.MODE_PRIVATE);
            if (!sharedPreferences.contains("rated") || !sharedPreferences.getBoolean("rated", false)) {
                RateDialog rateDialog;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, which counts as
                // unavailable.
                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                boolean available = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
                if (available) {
                    // Counts as handled even when showing the dialog fails
                    showRateDialogSuccess = true;
                    rateDialog = new RateDialog(context, R.drawable.rate_bg, "#12E3E1", rateDialogListener);
                    try {
                        // The rated flag is written before show, and an exception from either call
                        // is swallowed.
                        if (!context.isFinishing()) {
                            AppUtils.putBoolean(context, "rated", true);
                            rateDialog.show();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        if(!showRateDialogSuccess) {
            showApplyThemeDialog();
        }
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }
}
