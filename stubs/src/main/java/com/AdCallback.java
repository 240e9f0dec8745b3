// Stand-in for the app's ad glue AdCallback: what a shown interstitial reports back.
package com;

public interface AdCallback {

    void onAdShown();

    void onAdClosed();
}
