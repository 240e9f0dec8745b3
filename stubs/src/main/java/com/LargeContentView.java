// Stand-in for the ad SDK's large native ad view of a given size; empty, as no ad ever fills it.
package com;

import android.content.Context;

public class LargeContentView extends AdContentView {

    public LargeContentView(Context context, AdUnit adUnit, String str, int width, int height) {
        super(context);
    }
}
