package com;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's own settings page, where permissions that can no longer be asked for are
 * switched on by hand.
 */
public class ActivityLauncher {
    public final AdRequest2 source;

    public ActivityLauncher(AdRequest2 source) {
        this.source = source;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", source.getContext().getPackageName(), null));
        source.startActivityForResult(intent, requestCode);
    }
}
