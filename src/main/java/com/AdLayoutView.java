/*
 * Lays out a native ad as a media block, with the title and description block laid over its bottom
 * edge and the call-to-action button below it. The constructor passes its arguments to
 * NativeAdLayoutBase with a fixed true flag. layoutViews positions the children relative to the
 * media container's id and adds them in drawing order. Skip and mute are both reported as
 * unavailable.
 */
package com;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class AdLayoutView extends NativeAdLayoutBase {
    /**
     * 12dp converted with the shared density, used on all four sides of the title block.
     */
    public static final int PADDING = ((int) (ViewUtils.density * 12.0f));

    public AdLayoutView(AdViewOptions adViewOptions, AdContent content, String str, com.facebook.ads.internal.view.e.a.a listener) {
        super(adViewOptions, content, true, str, listener);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void layoutViews(Context context) {
        TitleDescContainer titleDescContainer = getTitleDescContainer();
        titleDescContainer.setAlignment(Gravity.LEFT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_BOTTOM ties the title block's bottom edge to the media's bottom edge, so the block
        // overlays the lower part of the media rather than sitting under it; this needs the media
        // container to have an id.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, getMediaContainer().getId());
        titleDescContainer.setLayoutParams(layoutParams);
        titleDescContainer.setPadding(PADDING, PADDING, PADDING, PADDING);
        // Vertical gradient from transparent (0) at the top to the second colour at the bottom,
        // drawn behind the title text.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, -15658735});
        gradientDrawable.setCornerRadius(0.0f);
        titleDescContainer.setBackground(gradientDrawable);
        RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ctaParams.addRule(RelativeLayout.BELOW, getMediaContainer().getId());
        getCtaButton().setLayoutParams(ctaParams);
        // Add order sets drawing order: the title block is added after the media, so it draws on
        // top of it.
        addView(getMediaContainer());
        addView(titleDescContainer);
        addView(getCtaButton());
    }
}
