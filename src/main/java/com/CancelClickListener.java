package com;

import android.app.Dialog;
import android.view.View;

/**
 * The Cancel button of a custom dialog view: only closes the dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
