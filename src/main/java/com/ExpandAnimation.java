package com;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the container from startWidth to endWidth and gives the label the extra width.
 */
public class ExpandAnimation extends Animation {
    public final AdChoicesView.AdChoicesContainer choices;
    public final int endWidth;
    public final int startWidth;

    public ExpandAnimation(AdChoicesView.AdChoicesContainer adChoicesContainer, int i, int i2) {
        this.choices = adChoicesContainer;
        this.startWidth = i;
        this.endWidth = i2;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        // Linear interpolation; e.g. from 40px to 100px at f=0.5 gives 70px, and the label gets
        // 30px.
        int i = (int) (((float) this.startWidth) + (((float) (this.endWidth - this.startWidth)) * f));
        this.choices.getLayoutParams().width = i;
        this.choices.requestLayout();
        this.choices.label.getLayoutParams().width = i - this.startWidth;
        this.choices.label.requestLayout();
    }
}
