/*
 * Builds a small rounded, semi-transparent badge with an icon and a text label that starts at zero
 * width. A first ACTION_DOWN measures the label text and starts ExpandAnimation to widen the
 * container by that amount. CollapseDelayListener then waits and runs CollapseAnimation back, and
 * CollapseEndListener clears the expanded flag. A tap while expanded opens the click URL instead.
 * The expanded field is the state these classes share, and it decides which branch a tap takes.
 */
package com;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdChoicesView extends OverlayBase {
    /**
     * Inner container holding the icon and label; created once in the constructor and added as
     * this view's only child here.
     */
    public final AdChoicesContainer container;

    public static class AdChoicesContainer extends RelativeLayout {
        public final String adText;
        public final String clickTarget;
        public final String clickUrl;
        /**
         * Captured at construction and used to turn every dp size here, and in the animation
         * helpers, into pixels.
         */
        public final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        /**
         * Set true as soon as expansion starts, not when it ends, so a second tap during the 300
         * ms animation already takes the open-URL branch; only CollapseEndListener sets it back to
         * false.
         */
        public boolean expanded = false;
        public ImageView icon;
        public TextView label;

        public AdChoicesContainer(Context context, String adText, String clickUrl, float[] round, String clickTarget) {
            super(context);
            this.adText = adText;
            this.clickUrl = clickUrl;
            this.clickTarget = clickTarget;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.BLACK);
            gradientDrawable.setAlpha(178);
            // round must hold at least four values, read in GradientDrawable's corner order:
            // top-left, top-right, bottom-right, bottom-left. Each is in dp and used as both the x
            // and y radius, e.g. round[0]=4 at density 2 gives 8px radii on the top-left corner.
            gradientDrawable.setCornerRadii(new float[]{round[0] * this.displayMetrics.density, round[0] * this.displayMetrics.density, round[1] * this.displayMetrics.density, round[1] * this.displayMetrics.density, round[2] * this.displayMetrics.density, round[2] * this.displayMetrics.density, round[3] * this.displayMetrics.density, round[3] * this.displayMetrics.density});
            ViewUtils.setBackground(this, gradientDrawable);
            // First tap expands the label, a tap while expanded opens the click URL
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN is handled; every other event passes through unconsumed.
                    if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                        return false;
                    }
                    if (AdChoicesContainer.this.expanded) {
                        // With an empty or null URL the tap does nothing, but it is still consumed
                        // below.
                        if (!TextUtils.isEmpty(AdChoicesContainer.this.clickUrl)) {
                            UrlOpener.open(new UrlOpener(), AdChoicesContainer.this.getContext(), Uri.parse(AdChoicesContainer.this.clickUrl), AdChoicesContainer.this.clickTarget);
                        }
                    } else {
                        Paint paint = new Paint();
                        paint.setTextSize(AdChoicesContainer.this.label.getTextSize());
                        // Extra width is the label's rendered text width plus 4dp of slack; e.g.
                        // 40px of text at density 2 gives 48px.
                        int textWidth = Math.round(paint.measureText(AdChoicesContainer.this.adText) + (AdChoicesContainer.this.displayMetrics.density * 4.0f));
                        // The current width becomes the start, so the expansion adds exactly
                        // textWidth on top of the icon-only size.
                        int width = AdChoicesContainer.this.getWidth();
                        AdChoicesContainer.this.expanded = true;
                        Animation expandAnimation = new ExpandAnimation(AdChoicesContainer.this, width, textWidth + width);
                        // Chains the delayed collapse once the expansion finishes.
                        expandAnimation.setAnimationListener(new CollapseDelayListener(AdChoicesContainer.this));
                        expandAnimation.setDuration(300);
                        // Keeps the final transformation applied after the animation ends.
                        expandAnimation.setFillAfter(true);
                        AdChoicesContainer.this.startAnimation(expandAnimation);
                    }
                    return true;
                }
            });
            this.icon = new ImageView(getContext());
            this.icon.setImageBitmap(DisplayUtils.getIconBitmap(IconType.IC_AD_CHOICES));
            addView(this.icon);
            // The icon is a fixed 16dp square, pinned left and centred vertically, with a 4dp left
            // margin and 2dp on the other sides.
            LayoutParams layoutParams = new LayoutParams(Math.round(16.0f * this.displayMetrics.density), Math.round(16.0f * this.displayMetrics.density));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams.setMargins(Math.round(4.0f * this.displayMetrics.density), Math.round(2.0f * this.displayMetrics.density), Math.round(2.0f * this.displayMetrics.density), Math.round(2.0f * this.displayMetrics.density));
            this.icon.setLayoutParams(layoutParams);
            this.label = new TextView(getContext());
            addView(this.label);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The label starts at zero width so only the icon shows, and only the animations widen
            // it. The 20dp left margin is the icon's 16dp plus its 4dp left margin, which places
            // the text just right of the icon.
            labelParams.width = 0;
            labelParams.leftMargin = (int) (20.0f * this.displayMetrics.density);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            this.label.setLayoutParams(labelParams);
            this.label.setSingleLine();
            this.label.setText(this.adText);
            this.label.setTextSize(10.0f);
            this.label.setTextColor(-4341303);
            // 20dp wide is the icon's 4dp left margin plus 16dp, and 18dp high is 16dp plus its
            // 2dp top margin, so the collapsed badge always fits the icon.
            setMinimumWidth(Math.round(20.0f * this.displayMetrics.density));
            setMinimumHeight(Math.round(18.0f * this.displayMetrics.density));
        }
    }

    public AdChoicesView(Context context, String clickUrl, String clickTarget, float[] round) {
        super(context);
        // Argument order differs from the container constructor: the click URL comes before the
        // click target.
        this.container = new AdChoicesContainer(context, "AdChoices", clickUrl, round, clickTarget);
        addView(this.container);
    }
}
