/*
 * Animates the AdChoices container's width from startWidth down to endWidth and shrinks the label
 * by the same amount, so only the icon remains at the end. CollapseDelayListener starts it with
 * endWidth set to the current width minus the measured text width.
 */
package com;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {
    public final AdChoicesView.AdChoicesContainer choices;
    public final int endWidth;
    public final int startWidth;

    public CollapseAnimation(AdChoicesView.AdChoicesContainer adChoicesContainer, int startWidth, int endWidth) {
        this.choices = adChoicesContainer;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // E.g. from 100px to 40px halfway gives 70px, and the label gets 30px, reaching 0 at the
        // end.
        int width = (int) (this.startWidth + (this.endWidth - this.startWidth) * interpolatedTime);
        this.choices.getLayoutParams().width = width;
        this.choices.requestLayout();
        // Label width is measured above endWidth, the icon-only width, so it matches the part of
        // the container still to be removed.
        this.choices.label.getLayoutParams().width = width - this.endWidth;
        this.choices.label.requestLayout();
    }
}
