// Stand-in for the ad SDK's ad details shown in an overlay row: title, subtitle, CTA text, click
// link and icon.
package com;

public class AdInfo {
    public TitleInfo titleInfo;
    public String ctaText;
    public String clickUrl;
    public ImageInfo icon;

    public static class TitleInfo {
        public String title;
        public String subtitle;
    }

    public static class ImageInfo {
        public String url;
    }
}
