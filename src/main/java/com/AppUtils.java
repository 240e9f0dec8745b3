package com;

import android.content.Context;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * Small app actions shared by the views: the policy page, analytics events and the rating flag.
 */
public final class AppUtils {

    public static void loadPolicy(PolicyView view, String url, DialogInterface dialog) {
        view.loadUrl(url);
    }

    public static void logEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /**
     * Written to the "_sdk_pref" file, where showRateDialog reads the "rated" flag back.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("_sdk_pref", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
