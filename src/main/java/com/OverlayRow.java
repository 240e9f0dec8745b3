/*
 * Builds a row with an ad icon and a title inside a RelativeLayout container, plus a
 * call-to-action button that stays hidden until show is called. setInfo fills the title, button
 * and icon from an AdInfo. The constructor never adds the button to the row. applyOrientation adds
 * it, beside or below the container, so it must run before the button can appear.
 */
package com;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;

public class OverlayRow extends LinearLayout {
    /**
     * Both paddings are pixel values set in the static block from ViewUtils.density: 16dp here and
     * 12dp for PADDING_SMALL.
     */
    public static final int PADDING_LARGE;
    public static final int PADDING_SMALL;
    public final AdCtaButton clickOverlay;
    public final ImageView icon;
    public final RelativeLayout iconContainer;
    /**
     * Side length in pixels of the square icon slot, also used as the size the icon image is
     * loaded at.
     */
    public final int size;
    public final AdTitleView title;

    public OverlayRow(Context context, int size, ColorScheme colors, AdClient client, ActivityHandler.Listener listener, boolean titleFlag, boolean hideIcon, AdManager adManager, AssetCache assetCache) {
        super(context);
        this.size = size;
        this.icon = new AdIconView(context);
        ViewUtils.setBackgroundColor(this.icon, 0);
        ViewUtils.assignId(this.icon);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The right margin keeps the title clear of the icon.
        iconParams.setMargins(0, 0, PADDING_SMALL, 0);
        // Without the icon, the title moves into its place.
        if (hideIcon) {
            this.icon.setVisibility(View.GONE);
        }
        this.title = new AdTitleView(context, colors, true, titleFlag, true);
        this.title.setAlignment(Gravity.START);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // RIGHT_OF needs the id that assignId gave the icon.
        titleParams.addRule(RelativeLayout.RIGHT_OF, this.icon.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.clickOverlay = new AdCtaButton(context, true, false, AdEvent.REWARDED_VIDEO_AD_CLICK.key, colors, client, listener, adManager, assetCache);
        this.clickOverlay.setVisibility(View.GONE);
        this.iconContainer = new RelativeLayout(context);
        ViewUtils.assignId(this.iconContainer);
        this.iconContainer.addView(this.icon, iconParams);
        this.iconContainer.addView(this.title, titleParams);
        addView(this.iconContainer, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Vertical gradient whose top color 0 is fully transparent.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, -15658735});
        gradientDrawable.setCornerRadius(0.0f);
        setBackground(gradientDrawable);
    }

    public void setInfo(AdInfo info) {
        this.title.bind(info.titleInfo.title, info.titleInfo.subtitle, null, false, false);
        this.clickOverlay.bind(info.ctaText, info.clickUrl, new HashMap<>());
        ImageLoader imageLoader = new ImageLoader(this.icon);
        // Loads the icon at the same size as its square layout slot.
        imageLoader.width = imageLoader.height = this.size;
        imageLoader.load(info.icon.url);
    }

    public void show() {
        this.clickOverlay.setVisibility(View.VISIBLE);
    }

    public void applyOrientation(int orientation) {
        // Removing the button first lets this run more than once without addView failing because
        // the button already has a parent.
        ViewUtils.removeFromParent(this.clickOverlay);
        // Orientation 1 gives a vertical row (LinearLayout.VERTICAL is 1); any other value gives a
        // horizontal one.
        int vertical = orientation == 1 ? 1 : 0;
        setOrientation(vertical);
        // When vertical, the container fills the width (-1 is MATCH_PARENT). When horizontal, it
        // has zero width and weight 1, so it takes whatever space the button leaves.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(vertical != 0 ? -1 : 0, -2);
        containerParams.weight = 1.0f;
        LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(vertical == 0 ? -2 : -1, -2);
        // The button gets PADDING_LARGE as a left margin when beside the container, or as a top
        // margin when below it.
        overlayParams.setMargins(vertical == 0 ? PADDING_LARGE : 0, vertical != 0 ? PADDING_LARGE : 0, 0, 0);
        overlayParams.gravity = Gravity.BOTTOM;
        this.iconContainer.setLayoutParams(containerParams);
        addView(this.clickOverlay, overlayParams);
    }

    static {
        float density = ViewUtils.density;
        PADDING_SMALL = (int) (12.0f * density);
        PADDING_LARGE = (int) (density * 16.0f);
    }
}
