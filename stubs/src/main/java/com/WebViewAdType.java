// Stand-in for the ad SDK's web view ad kinds: banners by height and interstitials by screen.
package com;

public enum WebViewAdType {
    WEBVIEW_BANNER_50,
    WEBVIEW_BANNER_90,
    WEBVIEW_BANNER_250,
    WEBVIEW_INTERSTITIAL_HORIZONTAL,
    WEBVIEW_INTERSTITIAL_VERTICAL,
    WEBVIEW_INTERSTITIAL_TABLET
}
