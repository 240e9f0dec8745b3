package com;

/**
 * Callbacks for one task's life cycle. Each gets the task's progress.
 */
public abstract class TaskCallback {

    /**
     * Set once, so callers can tell which task a callback belongs to.
     */
    public final Object tag;

    public TaskCallback(Object tag) {
        this.tag = tag;
    }

    public abstract void onError(TaskProgress progress);

    public abstract void onFinish(Object result, TaskProgress progress);

    public abstract void onProgress(TaskProgress progress);

    public abstract void onRemove(TaskProgress progress);

    public abstract void onStart(TaskProgress progress);
}
