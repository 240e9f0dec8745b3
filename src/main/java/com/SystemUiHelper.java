package com;

import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Hides the system bars in FULL_SCREEN mode and hides them again 2 seconds after the user reveals
 * them.
 */
public class SystemUiHelper implements View.OnSystemUiVisibilityChangeListener {
    private static final int UI_OPTION_AUTO_HIDE_FLAGS = 3847;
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
     * Does nothing while no window is set; clearing uses the complement mask so only the given
     * bits change.
     */
    public final void setWindowFlag(int i, boolean z) {
        if (this.window != null) {
            WindowManager.LayoutParams attributes = this.window.getAttributes();
            if (z) {
                attributes.flags |= i;
            } else {
                attributes.flags &= i ^ -1;
            }
            this.window.setAttributes(attributes);
        }
    }

    /**
     * DEFAULT clears both window flags and resets the visibility to 0; updateUi then ignores this
     * mode.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        switch (this.mode) {
            case FULL_SCREEN:
                setWindowFlag(67108864, true);
                setWindowFlag(134217728, true);
                updateUi(false);
                return;
            default:
                setWindowFlag(67108864, false);
                setWindowFlag(134217728, false);
                this.view.setSystemUiVisibility(0);
                return;
        }
    }

    /**
     * true means the bars were just revealed: a flag set without the final bits is used and a
     * re-hide is scheduled. false applies the full hiding flags.
     */
    public final void updateUi(boolean z) {
        if (!Mode.DEFAULT.equals(this.mode)) {
            int i = 3840;
            if (!z) {
                i = UI_OPTION_AUTO_HIDE_FLAGS;
            }
            Handler handler = this.view.getHandler();
            // Any earlier pending hide is cancelled first, so only one re-hide is pending. With no
            // handler (view detached) nothing is scheduled.
            if (handler != null && z) {
                handler.removeCallbacks(this.hideRunnable);
                handler.postDelayed(this.hideRunnable, 2000);
            }
            this.view.setSystemUiVisibility(i);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // React only when the navigation bar has just become visible
        boolean z = ((this.lastVisibility ^ i) & 2) != 0 && (2 & i) == 0;
        this.lastVisibility = i;
        if (z) {
            updateUi(true);
        }
    }
}
