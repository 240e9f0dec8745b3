// Stand-in for the app's ad glue InterstitialPreloader: records the preload requests it gets; no
// interstitial ever loads, so none is ever ready and show has nothing to show.
package com;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialPreloader {

    public static final InterstitialPreloader instance = new InterstitialPreloader();

    public final List<AdUnitConfig> preloads = new ArrayList<>();
    // Class names of the activities that asked, not the activities, so none is kept alive.
    public final List<String> activityPreloads = new ArrayList<>();

    public static InterstitialPreloader getInstance() {
        return instance;
    }

    public void preload(Context context, AdUnitConfig config) {
        preloads.add(config);
    }

    public void preloadForActivity(Activity activity) {
        activityPreloads.add(activity.getClass().getName());
    }

    public boolean isAdLoaded(AdUnitConfig config) {
        return false;
    }

    public boolean isReady(AdUnitConfig config) {
        return false;
    }

    public void show(Context context, AdUnitConfig config, InterstitialListener listener) {
        // Nothing is loaded, so nothing is shown and no callback is made.
    }

    public void show(Activity activity, AdUnitConfig config, AdCallback callback) {
        // Nothing is loaded, so nothing is shown and no callback is made.
    }
}
