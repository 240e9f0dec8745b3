package com;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Base of the overlay request: ready means the app may draw over other apps.
 */
public abstract class BaseAdTask {
    /**
     * Told the outcome: TRUE from proceed(), null when drawing is still not allowed.
     */
    public ResultCallback<Boolean> callback;
    /**
     * By default nothing is explained; it goes straight on to execute.
     */
    public Rationale<Void> loader = new Rationale<Void>() {
        @Override
        public void showRationale(Context context, Void data, Executable executable) {
            executable.execute();
        }
    };
    public final AdRequest2 taskRequest;

    public BaseAdTask(AdRequest2 taskRequest) {
        this.taskRequest = taskRequest;
    }

    /**
     * Before API 23 drawing over other apps needs no user consent.
     */
    public boolean isReady(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void proceed() {
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    public abstract void start();
}
