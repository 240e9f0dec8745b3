package com;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks the container from startWidth to endWidth; the label keeps whatever exceeds endWidth.
 */
public class CollapseAnimation extends Animation {
    public final AdChoicesView.AdChoicesContainer choices;
    public final int endWidth;
    public final int startWidth;

    public CollapseAnimation(AdChoicesView.AdChoicesContainer adChoicesContainer, int i, int i2) {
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
        // E.g. from 100px to 40px at f=0.5 gives 70px, and the label gets 30px, reaching 0 at the
        // end.
        int i = (int) (((float) this.startWidth) + (((float) (this.endWidth - this.startWidth)) * f));
        this.choices.getLayoutParams().width = i;
        this.choices.requestLayout();
        this.choices.label.getLayoutParams().width = i - this.endWidth;
        this.choices.label.requestLayout();
    }
}
