package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Where a request comes from. When it is an Activity, results of started screens go back to it.
 */
public class AdRequest2 {
    public final Context context;

    public AdRequest2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only an Activity can tell; anything else never shows a rationale.
     */
    public boolean shouldShowRationale(String permission) {
        return context instanceof Activity && ((Activity) context).shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Without an Activity there is no one to get the result, so the screen is just started.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
