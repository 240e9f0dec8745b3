/*
 * Immutable bundle of what an ad view needs: context, ad unit, listener, request, container,
 * manager, asset cache, style and variant, plus an optional overlay and close button. Callers
 * create an OptionsBuilder with the seven required values, optionally assign its public mutable
 * fields, then call build, which copies each builder field into a final field. Reassigning builder
 * fields after build does not change an instance already built.
 */
package com;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

public class AdViewOptions {
    public final ActivityHandler.Listener listener;
    public final AdManager adManager;
    public final View container;
    public final AdRequest adRequest;
    public final AssetCache assetCache;
    public final AdUnit adUnit;
    public final Context context;
    public final int style;
    public final int variant;
    @Nullable
    public final OverlayView overlayView;
    @Nullable
    public final View closeButton;

    /**
     * Private, so instances come only from OptionsBuilder.build.
     */
    private AdViewOptions(OptionsBuilder builder) {
        this.context = builder.context;
        this.adUnit = builder.adUnit;
        this.listener = builder.listener;
        this.adRequest = builder.adRequest;
        this.container = builder.container;
        this.adManager = builder.adManager;
        this.assetCache = builder.assetCache;
        this.style = builder.style;
        this.variant = builder.variant;
        this.overlayView = builder.overlayView;
        this.closeButton = builder.closeButton;
    }

    public static class OptionsBuilder {
        /**
         * Optional extras stay null unless the caller assigns them before build.
         */
        @Nullable
        public OverlayView overlayView;
        @Nullable
        public View closeButton;
        public final ActivityHandler.Listener listener;
        public final AdUnit adUnit;
        public final AdManager adManager;
        public final AssetCache assetCache;
        public final Context context;
        public final View container;
        public final AdRequest adRequest;
        public int style;
        public int variant;

        public OptionsBuilder(Context context, AdUnit adUnit, ActivityHandler.Listener listener, AdRequest adRequest, View container, AdManager adManager, AssetCache assetCache) {
            // Defaults are style 0 and variant 1, kept unless the caller overwrites the public
            // fields before build.
            this.style = 0;
            this.variant = 1;
            this.context = context;
            this.adUnit = adUnit;
            this.listener = listener;
            this.adRequest = adRequest;
            this.container = container;
            this.adManager = adManager;
            this.assetCache = assetCache;
        }

        public AdViewOptions build() {
            return new AdViewOptions(this);
        }
    }
}
