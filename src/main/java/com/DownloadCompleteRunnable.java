package com;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a finished task's info to its callback's onRemove, on the main thread like every callback.
 */
public class DownloadCompleteRunnable implements Runnable {

    public final DownloadTask task;
    public final DownloadInfo info;

    public DownloadCompleteRunnable(DownloadTask task, DownloadInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        final TaskCallback callback = task.callback;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onRemove(info));
    }
}
