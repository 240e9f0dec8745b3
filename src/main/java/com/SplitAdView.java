package com;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Shows the media on the left half of the screen, with a gradient strip and the close button at
 * the bottom.
 */
public class SplitAdView extends AdLayout {
    /**
     * Read once when the class loads, so it does not change on rotation.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public SplitAdView(AdViewOptions options, ColorScheme colors) {
        super(options, colors, true);
        RelativeLayout relativeLayout = new RelativeLayout(options.context);
        // Rule 12 is ALIGN_PARENT_BOTTOM; the strip is half the screen wide.
        RelativeLayout.LayoutParams gradientParams = new RelativeLayout.LayoutParams(screenWidth / 2, -2);
        gradientParams.addRule(12);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
        gradientDrawable.setCornerRadius(0.0f);
        gradientDrawable.setGradientType(0);
        int sdkInt = Build.VERSION.SDK_INT;
        relativeLayout.setBackground(gradientDrawable);
        // These params are never assigned or used.
        new LinearLayout.LayoutParams(-2, -2).setMargins(MARGIN, 0, 0, 0);
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0, -2);
        weightParams.setMargins(0, 0, 0, 0);
        weightParams.weight = 1.0f;
        if (options.overlayView != null) {
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(-1, -2);
            overlayParams.setMargins(0, 0, 0, 0);
            relativeLayout.addView(options.overlayView, overlayParams);
        }
        // Rules 13 and 9 are CENTER_IN_PARENT and ALIGN_PARENT_LEFT. The width must match
        // getExactMediaWidthIfAvailable.
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams((screenWidth / 2) - 0, -1);
        mediaParams.addRule(13);
        mediaParams.addRule(9);
        addView(options.container, mediaParams);
        // Added after the media container, so the strip is drawn on top of it.
        addView(relativeLayout, gradientParams);
        if (options.closeButton != null) {
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(BUTTON_SIZE, BUTTON_SIZE);
            closeParams.addRule(12);
            // options.style adds to the top margin only.
            closeParams.setMargins(MARGIN, MARGIN + options.style, MARGIN, MARGIN);
            addView(options.closeButton, closeParams);
        }
    }

    @Override
    public boolean isSplit() {
        return true;
    }

    @Override
    public int getExactMediaWidthIfAvailable() {
        return (screenWidth / 2) - 0;
    }
}
