// Stand-in for the app's ad glue BannerAdLoader: loads a banner into a container of the activity.
// The stand-in AdView never fills, so BannerAdListener's failure path runs and the slot stays
// empty.
package com;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

public final class BannerAdLoader {

    public static void show(Activity activity, int containerId, AdUnit unit) {
        View container = activity.findViewById(containerId);
        // No container or no id to load: there is nowhere or nothing to load.
        if (!(container instanceof ViewGroup) || unit.ids.length == 0) {
            return;
        }
        // The fallback ids travel in "extra", comma-separated, for BannerUtils.buildId.
        String fallbacks = TextUtils.join(",", Arrays.asList(unit.ids).subList(1, unit.ids.length));
        load(activity, (ViewGroup) container, unit.ids[0], unit.name, "banner", fallbacks, AdSize.BANNER);
    }

    static void load(Context context, ViewGroup container, String adId, String placement, String adType,
            String extra, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adId);
        adView.setAdSize(adSize);
        adView.setAdListener(new BannerAdListener(adId, placement, adType, extra, context, container, adSize, adView));
        adView.loadAd();
    }
}
