package com;

import android.content.DialogInterface;

/**
 * Frees the policy dialog's web view once the dialog is gone.
 */
public class PolicyDialogListener implements DialogInterface.OnDismissListener {
    public final PolicyView policyView;

    public PolicyDialogListener(PolicyView policyView) {
        this.policyView = policyView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After destroy() the web view must not be used again, so it is freed only once the dialog
        // is gone.
        policyView.destroy();
    }
}
