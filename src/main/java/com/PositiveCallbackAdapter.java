package com;

/**
 * Lets a plain confirm listener serve as the positive button's callback of an AppDialog.
 */
public class PositiveCallbackAdapter implements AppDialog.SingleButtonCallback {
    public final AppDialog.ConfirmListener listener;

    public PositiveCallbackAdapter(AppDialog.ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction which) {
        // The dialog and the button are not passed on; the listener only learns of the confirm.
        listener.onConfirm();
    }
}
