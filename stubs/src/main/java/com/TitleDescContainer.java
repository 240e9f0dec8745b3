// Stand-in for the ad SDK's title and description box of a native ad: a vertical layout whose
// children follow its alignment. No ad fills it.
package com;

import android.content.Context;
import android.widget.LinearLayout;

public class TitleDescContainer extends LinearLayout {

    public TitleDescContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAlignment(int gravity) {
        setGravity(gravity);
    }
}
