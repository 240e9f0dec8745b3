/*
 * Picks a content view for a native ad from the requested size, using dp thresholds converted to
 * pixels once when the class loads. A size of at least 200dp in both dimensions gets the large
 * view. Otherwise, at least 200dp wide and 50dp high gets the medium view, and anything smaller,
 * or a null size, gets no view. getAdSizeStatus applies the same thresholds, so callers can learn
 * beforehand whether createAdView will return a view.
 */
package com;

import android.content.Context;

import androidx.annotation.Nullable;

public class AdViewFactory {
    public static final int LARGE_MIN_SIZE = ((int) (ViewUtils.density * 200.0f));
    public static final int MEDIUM_MIN_HEIGHT = ((int) (ViewUtils.density * 50.0f));
    public static final int MEDIUM_MIN_WIDTH = ((int) (ViewUtils.density * 200.0f));

    public static AdContentView createNativeAdView(Context context, AdUnit adUnit, String str, ActivityHandler activityHandler, ActivityHandler.Listener listener) {
        return new NativeContentView(context, adUnit, str, activityHandler, listener);
    }

    @Nullable
    public static AdContentView createAdView(Context context, AdUnit adUnit, String str, @Nullable com.facebook.ads.x size) {
        if (size == null) {
            return null;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        // E.g. at density 2, 400x300px gives LargeContentView, 400x120px gives MediumContentView,
        // and 300x90px returns null because 90 is under the 100px medium height.
        return width >= LARGE_MIN_SIZE && height >= LARGE_MIN_SIZE ? new LargeContentView(context, adUnit, str, width, height) : (width < MEDIUM_MIN_WIDTH || height < MEDIUM_MIN_HEIGHT) ? null : new MediumContentView(context, adUnit, str, width, height);
    }

    public static AdLayoutChecker.NativeAdStatus getAdSizeStatus(@Nullable com.facebook.ads.x size) {
        if (size == null) {
            return AdLayoutChecker.NativeAdStatus.NO_NATIVE_AD_LAYOUT;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        // Any size that passes the large test also passes the medium one, so in effect any size
        // meeting the medium thresholds is AVAILABLE.
        return (width >= LARGE_MIN_SIZE && height >= LARGE_MIN_SIZE) || (width >= MEDIUM_MIN_WIDTH && height >= MEDIUM_MIN_HEIGHT) ? AdLayoutChecker.NativeAdStatus.AVAILABLE : AdLayoutChecker.NativeAdStatus.TOO_SMALL;
    }
}
