/*
 * Clears the container's expanded flag once the collapse animation ends, so the next tap expands
 * the badge again instead of opening the click URL.
 */
package com;

import android.view.animation.Animation;

public class CollapseEndListener implements Animation.AnimationListener {
    public final AdChoicesView.AdChoicesContainer choices;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public CollapseEndListener(AdChoicesView.AdChoicesContainer adChoicesContainer) {
        this.choices = adChoicesContainer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.choices.expanded = false;
    }
}
