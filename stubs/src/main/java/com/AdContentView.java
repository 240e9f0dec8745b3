// Stand-in for the ad SDK's native ad content view: an empty layout, as no ad ever fills it.
package com;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdContentView extends RelativeLayout {

    public AdContentView(Context context) {
        super(context);
    }
}
