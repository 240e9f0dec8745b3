// Stand-in for the ad SDK's check of a native ad slot: whether a layout fits it.
package com;

public class AdLayoutChecker {

    public enum NativeAdStatus {
        NO_NATIVE_AD_LAYOUT,
        TOO_SMALL,
        AVAILABLE
    }
}
