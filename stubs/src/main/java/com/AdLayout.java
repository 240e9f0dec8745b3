// Stand-in for the ad SDK's base layout of a full-screen ad: a relative layout with the margin
// and close button size its subclasses use.
package com;

import android.widget.RelativeLayout;

public class AdLayout extends RelativeLayout {
    public static final int MARGIN = (int) (12 * ViewUtils.density);
    public static final int BUTTON_SIZE = (int) (40 * ViewUtils.density);

    // The colours and the flag only styled the SDK's own children; the stand-in adds none.
    public AdLayout(AdViewOptions options, ColorScheme colors, boolean flag) {
        super(options.context);
    }

    public boolean isSplit() {
        return false;
    }

    // -1: the media width is not known ahead of layout.
    public int getExactMediaWidthIfAvailable() {
        return -1;
    }
}
