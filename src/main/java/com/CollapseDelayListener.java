/*
 * After the expand animation ends, waits three seconds and then starts the collapse if the
 * AdChoices container is still expanded. It attaches CollapseEndListener to clear the flag when
 * the collapse finishes.
 */
package com;

import android.graphics.Paint;
import android.os.Handler;
import android.view.animation.Animation;

public class CollapseDelayListener implements Animation.AnimationListener {
    public final AdChoicesView.AdChoicesContainer choices;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public CollapseDelayListener(AdChoicesView.AdChoicesContainer adChoicesContainer) {
        this.choices = adChoicesContainer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view animation ends on the UI thread, so this Handler posts the delayed collapse
        // back to that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CollapseDelayListener.this.choices.expanded) {
                    Paint paint = new Paint();
                    paint.setTextSize(CollapseDelayListener.this.choices.label.getTextSize());
                    // Recomputes the same text-plus-4dp width used for expansion, so the collapse
                    // removes exactly what was added; e.g. an 88px expanded badge with a 48px text
                    // width goes back to 40px.
                    int textWidth = Math.round(paint.measureText(CollapseDelayListener.this.choices.adText) + (CollapseDelayListener.this.choices.displayMetrics.density * 4.0f));
                    int width = CollapseDelayListener.this.choices.getWidth();
                    Animation collapseAnimation = new CollapseAnimation(CollapseDelayListener.this.choices, width, width - textWidth);
                    collapseAnimation.setAnimationListener(new CollapseEndListener(CollapseDelayListener.this.choices));
                    collapseAnimation.setDuration(300);
                    collapseAnimation.setFillAfter(true);
                    CollapseDelayListener.this.choices.startAnimation(collapseAnimation);
                }
            }
        }, 3000);
    }
}
