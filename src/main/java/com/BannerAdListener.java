/*
 * Listens to banner ad events for one ad id. It shows the banner in its container when loading
 * succeeds, and it asks BannerUtils to load another id when loading fails. The constructor fields
 * carry everything the fallback load needs. Most callbacks only defer to AdListener.
 */
package com;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner ad listener that shows the loaded banner and tries a fallback id when loading fails.
 */
public final class BannerAdListener extends AdListener {
  public final String adId;
  public final String placement;
  public final String adType;
  public final String extra;
  public final Context context;
  public final ViewGroup container;
  public final AdSize adSize;
  public final AdView adView;

  public BannerAdListener(String adId, String placement, String adType, String extra, Context context,
      ViewGroup container, AdSize adSize, AdView adView) {
    this.adId = adId;
    this.placement = placement;
    this.adType = adType;
    this.extra = extra;
    this.context = context;
    this.container = container;
    this.adSize = adSize;
    this.adView = adView;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
    // The id is derived from this listener's own id, placement, type and extra, so what gets
    // loaded depends entirely on BannerUtils.buildId.
    final String fallbackId = BannerUtils.buildId(adId, placement, adType, extra);
    StringUtils.builder("initBannerAd fail, id = ").append(adId).toString();
    // An empty derived id means there is nothing to try, so the failure ends here.
    if (!fallbackId.isEmpty()) {
      BannerUtils.loadFallback(context, container, fallbackId, placement, adType, extra, adSize);
    }
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
  }

  @Override
  public void onAdLeftApplication() {
    super.onAdLeftApplication();
  }

  @Override
  public void onAdOpened() {
    super.onAdOpened();
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    StringUtils.builder("initBannerAd ok, id = ").append(adId).toString();
    // With no container the loaded banner is never shown. Existing children are removed first, so
    // a reload replaces the old banner instead of stacking a second one.
    if (container != null) {
      container.removeAllViews();
      container.addView(adView);
      container.setVisibility(View.VISIBLE);
    }
  }
}
