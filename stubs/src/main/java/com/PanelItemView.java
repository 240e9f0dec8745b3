// Stand-in for the ad SDK's item of an ad options panel: a text, with an icon when one is given.
package com;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class PanelItemView extends TextView {

    public PanelItemView(Context context) {
        super(context);
    }

    public void setContent(String text, @Nullable Drawable icon) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
