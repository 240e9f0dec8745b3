// Stand-in for Google Mobile Ads' MobileAds: initialize only records that it was called.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
