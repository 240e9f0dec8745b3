/*
 * Waits until the view is attached to a window before calling WindowHelper.apply, then unregisters
 * itself so it runs at most once per registration.
 */
package com;

import android.view.View;
import android.view.Window;

public final class WindowAttachListener implements View.OnAttachStateChangeListener {
    public final Window window;

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing the listener first means a later re-attach does not apply the window settings
        // again.
        view.removeOnAttachStateChangeListener(this);
        WindowHelper.apply(this.window, view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    public WindowAttachListener(Window window) {
        this.window = window;
    }
}
