package com;

import android.content.Context;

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

    public boolean isReady(Context context) {
        return DisplayUtils.canDrawOverlays(context);
    }

    public void proceed() {
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    public abstract void start();
}
