// Stand-in for the cross-promotion SDK's close listener: records the close and dismisses the
// dialog.
package com;

import android.view.View;

public final class PromoCloseListener implements View.OnClickListener {

    public final PromoteDialog dialog;
    public final PromoInfo info;

    public PromoCloseListener(PromoteDialog dialog, PromoInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(dialog.getContext(), "enter", "close", info.id);
        dialog.dismiss();
    }
}
