package com;

import android.app.Dialog;
import android.view.View;

/**
 * The Apply button of a custom dialog view: hands the dialog to the confirm callback, which decides
 * when it closes.
 */
public class ApplyClickListener implements View.OnClickListener {
    public final AppDialog.OnConfirmListener callback;
    public final Dialog dialog;

    public ApplyClickListener(AppDialog.OnConfirmListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.onConfirm(dialog);
    }
}
