// Stand-in for the cross-promotion SDK's install listener: records the click, opens the promoted
// app's store page when something can open it, and dismisses the dialog.
package com;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public final class PromoInstallListener implements View.OnClickListener {

    public final PromoteDialog dialog;
    public final PromoInfo info;

    public PromoInstallListener(PromoteDialog dialog, PromoInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(dialog.getContext(), "enter", "install", info.id);
        if (!TextUtils.isEmpty(info.packageName)) {
            try {
                dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + info.packageName)));
            } catch (ActivityNotFoundException e) {
                // No store app on the device: the dialog just closes.
            }
        }
        dialog.dismiss();
    }
}
