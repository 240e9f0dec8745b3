// Stand-in for the app's ad glue BannerUtils: the banner fallback chain. "extra" holds the
// fallback ids still to try, comma-separated; each fallback load drops the id it uses, so the
// chain ends.
package com;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

public final class BannerUtils {

    /**
     * The next id to try after adId failed, or "" when none is left.
     */
    public static String buildId(String adId, String placement, String adType, String extra) {
        if (extra == null || extra.isEmpty()) {
            return "";
        }
        int comma = extra.indexOf(',');
        return comma < 0 ? extra : extra.substring(0, comma);
    }

    public static void loadFallback(Context context, ViewGroup container, String fallbackId, String placement,
            String adType, String extra, AdSize adSize) {
        // What is left after fallbackId, the first of extra.
        String rest = "";
        if (extra != null) {
            int comma = extra.indexOf(',');
            rest = comma < 0 ? "" : extra.substring(comma + 1);
        }
        BannerAdLoader.load(context, container, fallbackId, placement, adType, rest, adSize);
    }
}
