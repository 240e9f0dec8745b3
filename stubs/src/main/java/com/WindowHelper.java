// Stand-in for the ad SDK's window set-up of a full-screen ad view. Its callers do not say what it
// set, so the stand-in leaves the window as it is.
package com;

import android.view.View;
import android.view.Window;

public class WindowHelper {

    public static void apply(Window window, View view) {
    }
}
