/*
 * Holds app-wide state in static fields. init must run first: it sets the Application and the
 * default SharedPreferences that every getter and setter reads. initWithConfig stores the ad unit
 * config that the interstitial preloader and the promo dialog use. The toggle setters save a flag
 * and post a MsgBean on the EventBus so other components can react. The call-screen toggle also
 * starts or stops PhoneStateService and shows a toast.
 */
package com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.free.caller.screen.call.flash.service.PhoneStateService;
import com.google.android.gms.ads.MobileAds;

import org.greenrobot.eventbus.EventBus;

public final class AppConfig {
    /**
     * Null until initWithConfig runs; loadInterstitial and the promo dialog pass it on as it is.
     */
    public static AdUnitConfig adConfig;
    @SuppressLint({"StaticFieldLeak"})
    public static Application application;
    public static SharedPreferences prefs;

    public static void showPromoDialog(final Activity context) {
        // The lambda shows the preloaded interstitial only when one is loaded, and returns whether
        // it showed it.
        PromoInfo infoBean = PromoSelector.select(context, 0, () -> {
            if (InterstitialPreloader.getInstance().isAdLoaded(adConfig)) {
                InterstitialPreloader.getInstance().show((Context) context, adConfig, (InterstitialListener) null);
                return true;
            }
            return false;
        }, "vava_default", true);
        if (infoBean != null) {
            PromoteDialog promoteDialog = new PromoteDialog(context);
            // The dialog is built either way, but it is shown, filled and tracked only while the
            // activity is not finishing.
            if (!context.isFinishing()) {
                promoteDialog.show();
                promoteDialog.closeButton.setOnClickListener(new PromoCloseListener(promoteDialog, infoBean));
                promoteDialog.iconView.setImageBitmap(infoBean.icon);
                promoteDialog.titleView.setText(infoBean.title);
                promoteDialog.descView.setText(infoBean.description);
                promoteDialog.installButton.setOnClickListener(new PromoInstallListener(promoteDialog, infoBean));
                EventTracker.track(context, "enter", "show", infoBean.id);
            }
        }
    }

    public static String getThemeName() {
        // Falls back to "neon_light" when no theme has been saved.
        return prefs.getString("themeChosenName", "neon_light");
    }

    public static void init(@NonNull Application app) {
        application = app;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    public static void loadInterstitial(Context context) {
        InterstitialPreloader.getInstance().preload(context.getApplicationContext(), adConfig);
    }

    public static void initWithConfig(BaseApplication app, AdUnitConfig config) {
        app.setConfigSource("remote");
        adConfig = config;
        // The ads SDK is initialized before the first interstitial preload is requested.
        MobileAds.initialize(app.getApplicationContext());
        loadInterstitial((Context) app);
    }

    public static void setThemeName(String themeName) {
        prefs.edit().putString("themeChosenName", themeName).apply();
    }

    public static void setCallScreenEnabled(boolean isEnabled) {
        // Only a real change saves the flag, starts or stops the service, shows a toast and posts
        // TOGGLE_CALL_SCREEN; passing the current value does nothing.
        if (isEnabled != isCallScreenEnabled()) {
            prefs.edit().putBoolean("enableCallScreen", isEnabled).apply();
            if (isEnabled) {
                PhoneStateService.start(application);
                Toast.makeText(application, R.string.enable_call_screen, Toast.LENGTH_SHORT).show();
            } else {
                PhoneStateService.stop(application);
                Toast.makeText(application, R.string.disable_call_screen, Toast.LENGTH_SHORT).show();
            }
            EventBus.getDefault().post(new MsgBean("TOGGLE_CALL_SCREEN", null));
        }
    }

    public static void setFlashEnabled(boolean isEnabled) {
        // Unlike setCallScreenEnabled, this saves and posts TOGGLE_FLASH on every call, even when
        // the value is unchanged.
        prefs.edit().putBoolean("enableFlash", isEnabled).apply();
        EventBus.getDefault().post(new MsgBean("TOGGLE_FLASH", null));
    }

    public static boolean isCallScreenEnabled() {
        // Both the call-screen and flash flags default to false when never set.
        return prefs.getBoolean("enableCallScreen", false);
    }

    /**
     * Remembers whether the last permission refresh found everything granted while the permission
     * dialog was showing.
     */
    public static void setGrantedInDialog(boolean granted) {
        prefs.edit().putBoolean("grantedInDialog", granted).apply();
    }

    public static boolean isFlashEnabled() {
        return prefs.getBoolean("enableFlash", false);
    }
}
