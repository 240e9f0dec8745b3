// Stand-in for the ad SDK's ad event names; the key names the event a CTA button reports.
package com;

public enum AdEvent {
    REWARDED_VIDEO_AD_CLICK("rewarded_video_ad_click");

    public final String key;

    AdEvent(String key) {
        this.key = key;
    }
}
