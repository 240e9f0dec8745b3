// Stand-in for the ad SDK's play/pause toggle: a plain check box.
package com;

import android.content.Context;
import android.widget.CheckBox;

public class PlayToggleView extends CheckBox {

    // The flag picked a look in the SDK; the stand-in has only the check box's own.
    public PlayToggleView(Context context, boolean flag) {
        super(context);
    }
}
