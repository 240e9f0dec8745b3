/*
 * Manages a view's system bars for a full-screen mode that hides them, and hides them again
 * shortly after the user brings them back. setMode either sets the window's translucent status and
 * navigation flags and applies the hidden visibility, or for DEFAULT clears the flags and the
 * visibility. When the navigation bar reappears, updateUi(true) shows the bars and schedules
 * hideRunnable to call updateUi(false) two seconds later. window must be set before setMode for
 * the flags to change; while it is null only the visibility is updated.
 */
package com;

import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public class SystemUiHelper implements View.OnSystemUiVisibilityChangeListener {
    private static final int UI_OPTION_AUTO_HIDE_FLAGS = 3847;
    /**
     * Visibility from the previous callback, compared with the new value to detect the navigation
     * bar changing from hidden to shown.
     */
    public int lastVisibility;
    public Mode mode = Mode.DEFAULT;
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            SystemUiHelper.this.updateUi(false);
        }
    };
    public final View view;
    @Nullable
    public Window window;

    public enum Mode {
        DEFAULT,
        FULL_SCREEN
    }

    public SystemUiHelper(View view) {
        this.view = view;
        view.setOnSystemUiVisibilityChangeListener(this);
    }

    /**
     * Reads, changes and writes back the window attributes; with a null window it does nothing.
     */
    public final void setWindowFlag(int flags, boolean enabled) {
        if (this.window != null) {
            WindowManager.LayoutParams attributes = this.window.getAttributes();
            if (enabled) {
                attributes.flags |= flags;
            } else {
                attributes.flags &= ~flags;
            }
            this.window.setAttributes(attributes);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        switch (this.mode) {
            case FULL_SCREEN:
                setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
                setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
                updateUi(false);
                return;
            default:
                setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
                this.view.setSystemUiVisibility(0);
                return;
        }
    }

    public final void updateUi(boolean revealed) {
        // Nothing changes in DEFAULT mode, so a pending hideRunnable that fires after a switch to
        // DEFAULT has no effect.
        if (!Mode.DEFAULT.equals(this.mode)) {
            int visibility = 3840;
            if (!revealed) {
                visibility = UI_OPTION_AUTO_HIDE_FLAGS;
            }
            Handler handler = this.view.getHandler();
            // Removing before posting keeps a single pending hide, so repeated reveals restart the
            // two-second timer instead of stacking. With no handler the bars are shown but no hide
            // is scheduled.
            if (handler != null && revealed) {
                handler.removeCallbacks(this.hideRunnable);
                handler.postDelayed(this.hideRunnable, 2000);
            }
            this.view.setSystemUiVisibility(visibility);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // React only when the navigation bar has just become visible
        boolean navigationShown = ((this.lastVisibility ^ visibility) & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 && (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & visibility) == 0;
        this.lastVisibility = visibility;
        if (navigationShown) {
            updateUi(true);
        }
    }
}
