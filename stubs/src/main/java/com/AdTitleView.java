// Stand-in for the ad SDK's title and subtitle view of an ad: two text lines in a vertical layout.
package com;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdTitleView extends LinearLayout {
    public final TextView title;
    public final TextView subtitle;

    // The colours and flags only styled the SDK's text; the stand-in keeps the default look.
    public AdTitleView(Context context, ColorScheme colors, boolean flag1, boolean flag2, boolean flag3) {
        super(context);
        setOrientation(VERTICAL);
        this.title = new TextView(context);
        this.subtitle = new TextView(context);
        addView(this.title);
        addView(this.subtitle);
    }

    public void setAlignment(int gravity) {
        this.title.setGravity(gravity);
        this.subtitle.setGravity(gravity);
    }

    // The third text and the two flags went to parts of the SDK's view the stand-in has not got.
    public void bind(String title, String subtitle, String extra, boolean flag1, boolean flag2) {
        this.title.setText(title);
        this.subtitle.setText(subtitle);
    }
}
