// Stand-in for the ad SDK's call-to-action button: a plain button showing the ad's CTA text. A tap
// went to the ad network's click handling, which the stand-in has not got.
package com;

import android.content.Context;
import android.widget.Button;

import java.util.Map;

public class AdCtaButton extends Button {

    public AdCtaButton(Context context, boolean flag1, boolean flag2, String eventKey, ColorScheme colors, AdClient client, ActivityHandler.Listener listener, AdManager adManager, AssetCache assetCache) {
        super(context);
    }

    public void bind(String ctaText, String clickUrl, Map extras) {
        setText(ctaText);
    }
}
