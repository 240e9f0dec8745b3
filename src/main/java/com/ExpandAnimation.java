/*
 * Animates the AdChoices container's width from startWidth up to endWidth and grows the label from
 * zero by the same amount, revealing the text beside the icon. The container's touch handler
 * starts it with endWidth set to the current width plus the measured text width.
 */
package com;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
    public final AdChoicesView.AdChoicesContainer choices;
    public final int endWidth;
    public final int startWidth;

    public ExpandAnimation(AdChoicesView.AdChoicesContainer choices, int startWidth, int endWidth) {
        this.choices = choices;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear interpolation; e.g. from 40px to 100px at time 0.5 gives 70px, and the label gets
        // 30px.
        int width = (int) (this.startWidth + (this.endWidth - this.startWidth) * interpolatedTime);
        this.choices.getLayoutParams().width = width;
        this.choices.requestLayout();
        // Subtracting startWidth, the icon-only width, gives the label exactly the space added so
        // far.
        this.choices.label.getLayoutParams().width = width - this.startWidth;
        this.choices.label.requestLayout();
    }
}
