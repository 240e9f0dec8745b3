// Stand-in for the ad SDK's native ad view of a given template; empty, as no ad ever fills it.
package com;

import android.content.Context;

public class NativeContentView extends AdContentView {

    public NativeContentView(Context context, AdUnit adUnit, String str, ActivityHandler activityHandler, ActivityHandler.Listener listener) {
        super(context);
    }
}
