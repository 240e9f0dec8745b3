package com;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed; the touch is not consumed, so the click still happens.
 */
public class TouchFeedbackListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
        return false;
    }
}
