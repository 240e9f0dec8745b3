// Stand-in for the ad SDK's base of native ad layouts: it makes the media container, the title
// box and the CTA button, empty since no ad fills them, and lets the subclass lay them out.
package com;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

public abstract class NativeAdLayoutBase extends RelativeLayout {
    public final RelativeLayout mediaContainer;
    public final TitleDescContainer titleDescContainer;
    public final Button ctaButton;

    // The content, flag, string and listener fed the SDK's ad rendering and click reports, which
    // the stand-in has none of.
    public NativeAdLayoutBase(AdViewOptions options, AdContent content, boolean flag, String str, com.facebook.ads.internal.view.e.a.a listener) {
        super(options.context);
        this.mediaContainer = new RelativeLayout(options.context);
        ViewUtils.assignId(this.mediaContainer);
        this.titleDescContainer = new TitleDescContainer(options.context);
        this.ctaButton = new Button(options.context);
        layoutViews(options.context);
    }

    public abstract void layoutViews(Context context);

    public boolean isSkippable() {
        return false;
    }

    public boolean isMuted() {
        return false;
    }

    public RelativeLayout getMediaContainer() {
        return mediaContainer;
    }

    public TitleDescContainer getTitleDescContainer() {
        return titleDescContainer;
    }

    public Button getCtaButton() {
        return ctaButton;
    }
}
