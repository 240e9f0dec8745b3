package com;

import android.app.Activity;

import com.free.caller.screen.call.flash.R;

/**
 * Gives a screen the app's status bar colour.
 */
public final class ActivityStyler {

    public static void style(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
    }
}
