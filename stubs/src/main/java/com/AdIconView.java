// Stand-in for the ad SDK's ad icon view: a plain image view.
package com;

import android.content.Context;
import android.widget.ImageView;

public class AdIconView extends ImageView {

    public AdIconView(Context context) {
        super(context);
    }
}
