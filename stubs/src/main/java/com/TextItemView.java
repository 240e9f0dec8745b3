// Stand-in for the ad SDK's text item of a list: a plain text view.
package com;

import android.content.Context;
import android.widget.TextView;

public class TextItemView extends TextView {

    public TextItemView(Context context) {
        super(context);
    }

    public void setItemText(String text) {
        setText(text);
    }
}
