// Stand-in for Google Mobile Ads' AdView: an empty view that never fills. loadAd reports no fill
// to its listener; no request leaves the device.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    // The SDK's error code for "the request succeeded but no ad was returned".
    public static final int ERROR_CODE_NO_FILL = 3;

    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Reported later on the main thread, as a real load would, never inside the caller. A main
        // looper Handler is used because View.post waits until the view is attached, and an ad
        // that never loads is never attached.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
