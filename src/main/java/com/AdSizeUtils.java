/*
 * Helpers that size a banner view and choose an interstitial type from the screen's display
 * metrics, plus a lookup from ad format to web view ad type that is filled once when the class
 * loads. The two methods are independent; each converts pixels to dp by dividing by density before
 * comparing.
 */
package com;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class AdSizeUtils {
    public static final Map<AdFormat, WebViewAdType> sizeMap = new HashMap<>();

    public static void applyBannerLayout(DisplayMetrics displayMetrics, View view, AdFormat adFormat) {
        int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        // If the screen is narrower than the format, the banner keeps the format's width in
        // pixels; for example, a 320dp screen and a 728dp format give ceil(728*density) pixels,
        // wider than the screen. Otherwise the banner spans the full screen width.
        int width = widthDp < adFormat.width ? (int) Math.ceil(adFormat.width * displayMetrics.density) : displayMetrics.widthPixels;
        int height = (int) Math.ceil(adFormat.height * displayMetrics.density);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);
    }

    public static WebViewAdType getInterstitialType(DisplayMetrics displayMetrics) {
        int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        int heightDp = (int) (displayMetrics.heightPixels / displayMetrics.density);
        // Both sides must reach 640dp to count as a tablet; because the height test is strict, a
        // square non-tablet screen falls to horizontal.
        boolean isTablet = widthDp >= 640 && heightDp >= 640;
        return isTablet ? WebViewAdType.WEBVIEW_INTERSTITIAL_TABLET : heightDp > widthDp ? WebViewAdType.WEBVIEW_INTERSTITIAL_VERTICAL : WebViewAdType.WEBVIEW_INTERSTITIAL_HORIZONTAL;
    }

    static {
        sizeMap.put(AdFormat.RECTANGLE_HEIGHT_250, WebViewAdType.WEBVIEW_BANNER_250);
        sizeMap.put(AdFormat.BANNER_HEIGHT_90, WebViewAdType.WEBVIEW_BANNER_90);
        sizeMap.put(AdFormat.BANNER_HEIGHT_50, WebViewAdType.WEBVIEW_BANNER_50);
    }
}
