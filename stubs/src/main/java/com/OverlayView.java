// Stand-in for the ad SDK's overlay laid over a full-screen ad: an empty layout.
package com;

import android.content.Context;
import android.widget.RelativeLayout;

public class OverlayView extends RelativeLayout {

    public OverlayView(Context context) {
        super(context);
    }
}
