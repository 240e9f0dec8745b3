// Stand-in for the app's ad glue AdConstants: the placements the app asks for. The ids are
// placeholders; the stand-in ads never fill whatever the id.
package com;

public final class AdConstants {

    public static final AdUnit mainUnit = new AdUnit("main", "main");
    // One fallback id, so a failed banner tries once more and then stops.
    public static final AdUnit bannerUnit = new AdUnit("banner", "banner", "banner_fallback");
    // Used by the Application through AppConfig.initWithConfig.
    public static final AdUnitConfig interstitialConfig = new AdUnitConfig("interstitial");
    public static final AdUnitConfig THEME_INTERSTITIAL = new AdUnitConfig("theme_interstitial");
}
