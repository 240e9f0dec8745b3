// Stand-in for Google Mobile Ads' AdListener: the callbacks an AdView reports to. Empty bodies,
// so subclasses may call super.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
