package com;

/**
 * Told when the rate dialog closes.
 */
public interface RateDialogListener {
    /**
     * Called however the dialog closes, including after Rate has opened the store.
     */
    void onClose();
}
