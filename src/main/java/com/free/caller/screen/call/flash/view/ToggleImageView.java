/*
 * Image view that acts as a checkable toggle: a click flips the checked flag before the click
 * listener runs, and a change of the flag refreshes the drawable state so a selector drawable can
 * show the checked image.
 */
package com.free.caller.screen.call.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A check box drawn by its image: a click flips it before the click listener runs, and the
 * drawable gets the checked state.
 */
public class ToggleImageView extends AppCompatImageView implements Checkable {

    /**
     * One-entry state set merged into the drawable state only while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public boolean checked;

    public ToggleImageView(Context context) {
        super(context);
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on a real change; refreshDrawableState calls back into
        // onCreateDrawableState, which reads the new flag.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means the OnClickListener already sees the new state,
        // e.g. an unchecked view clicked gives the listener isChecked() true.
        toggle();
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to add state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }
}
