package com;

/**
 * Holds the state of one queued permission prompt. execute fills in the fields.
 */
public final class PermissionTask {
    /**
     * The kind of prompt: PermissionRequest.execute sets 2 (runtime permissions),
     * PendingLoadTask.execute 5 (overlay settings).
     */
    public int attempts;
    public Callback callback;
    public final AdRequest2 source;
    public String[] permissions;

    public interface Callback {
        void onDone();
    }

    public PermissionTask(AdRequest2 source) {
        this.source = source;
    }
}
