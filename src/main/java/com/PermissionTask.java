package com;

/**
 * Holds the state of one queued permission prompt. execute fills in the fields.
 */
public final class PermissionTask {
    /**
     * execute always sets this to 2.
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
