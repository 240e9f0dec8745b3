package com;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows the privacy policy page inside the policy dialog.
 */
public class PolicyView extends WebView {

    /**
     * Only this constructor exists, so it is created in code, not inflated from XML.
     */
    public PolicyView(Context context) {
        super(context);
    }
}
