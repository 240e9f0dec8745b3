package com;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Transparent screen that asks for the queue's current task and reports back: kind 2 asks for
 * runtime permissions, kind 5 opens the overlay settings.
 */
public class PermissionActivity extends Activity {
    public PermissionTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue sets current before starting this screen; it is read once and reported back as
        // is.
        task = TaskQueueHolder.getInstance().queue.current;
        // Overlay permission is granted in system settings, not by a runtime prompt, so that task
        // takes the settings route.
        if (task.attempts == 5) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 5);
        } else {
            requestPermissions(task.permissions, 2);
        }
    }

    /**
     * Marks each permission as asked, so that a denied one without a rationale can be told
     * apart from one never asked. A cancelled prompt gives empty arrays and marks nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SharedPreferences.Editor editor = AppConfig.prefs.edit();
        for (String permission : permissions) {
            editor.putBoolean("asked_" + permission, true);
        }
        editor.apply();
        finishAndReport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen gives no grant result, so any return, even a cancel, ends the task.
        finishAndReport();
    }

    public void finishAndReport() {
        finish();
        // No exit animation, so the transparent screen leaves without a visible transition.
        overridePendingTransition(0, 0);
        // Reported after finish(), so the queue starts the next prompt only once this screen is
        // closing.
        TaskQueueHolder.getInstance().queue.done(task);
    }
}
