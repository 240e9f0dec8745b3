/*
 * Abstract listener for the lifecycle of a download task. Each event gets the task's DownloadInfo,
 * and onFinish also gets the resulting File. The tag is fixed at construction.
 */
package com;

import java.io.File;

public abstract class TaskCallback {

    public final Object tag;

    public TaskCallback(Object tag) {
        this.tag = tag;
    }

    public abstract void onError(DownloadInfo progress);

    public abstract void onFinish(File result, DownloadInfo progress);

    public abstract void onProgress(DownloadInfo progress);

    public abstract void onRemove(DownloadInfo progress);

    public abstract void onStart(DownloadInfo progress);
}
