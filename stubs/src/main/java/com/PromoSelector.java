// Stand-in for the cross-promotion SDK's PromoSelector: there is no promotion catalogue, so it
// offers the promotion a test set in `promotion`, and none (null) otherwise.
package com;

import android.content.Context;

public final class PromoSelector {

    /**
     * Shows an interstitial in place of a promotion, returning whether it did.
     */
    public interface AdShower {
        boolean show();
    }

    public static PromoInfo promotion;

    public static PromoInfo select(Context context, int slot, AdShower adShower, String placement, boolean flag) {
        return promotion;
    }
}
