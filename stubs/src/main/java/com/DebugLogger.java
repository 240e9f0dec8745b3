// Stand-in for the HTTP helper's debug log: off unless switched on, then it writes to logcat.
package com;

import android.util.Log;

public class DebugLogger {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void log(String message) {
        Log.d("DebugLogger", message);
    }
}
