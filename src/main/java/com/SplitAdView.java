/*
 * Lays out an ad with the media filling the left half of the screen, a gradient strip of the same
 * width at the bottom holding an optional overlay view, and an optional close button at the
 * bottom. The half-screen width comes from display metrics read once when the class loads, and
 * getExactMediaWidthIfAvailable reports that same value.
 */
package com;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SplitAdView extends AdLayout {
    /**
     * Read from system resources at class load, so a later rotation or size change does not update
     * it.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public SplitAdView(AdViewOptions options, ColorScheme colors) {
        super(options, colors, true);
        RelativeLayout relativeLayout = new RelativeLayout(options.context);
        // The strip is half the screen wide.
        RelativeLayout.LayoutParams gradientParams = new RelativeLayout.LayoutParams(screenWidth / 2, LayoutParams.WRAP_CONTENT);
        gradientParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The gradient runs from the bottom color up to 0, which is fully transparent.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
        gradientDrawable.setCornerRadius(0.0f);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        relativeLayout.setBackground(gradientDrawable);
        new LinearLayout.LayoutParams(-2, -2).setMargins(MARGIN, 0, 0, 0);
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        weightParams.setMargins(0, 0, 0, 0);
        weightParams.weight = 1.0f;
        if (options.overlayView != null) {
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            overlayParams.setMargins(0, 0, 0, 0);
            relativeLayout.addView(options.overlayView, overlayParams);
        }
        // The width must match getExactMediaWidthIfAvailable.
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(screenWidth / 2, LayoutParams.MATCH_PARENT);
        mediaParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mediaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The media is added before the gradient strip, so the strip draws on top of it.
        addView(options.container, mediaParams);
        addView(relativeLayout, gradientParams);
        if (options.closeButton != null) {
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(BUTTON_SIZE, BUTTON_SIZE);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The top margin is MARGIN plus options.style; the other sides use MARGIN alone.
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
        return screenWidth / 2;
    }
}
