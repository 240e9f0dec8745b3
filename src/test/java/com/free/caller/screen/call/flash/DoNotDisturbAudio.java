package com.free.caller.screen.call.flash;

import android.app.NotificationManager;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Robolectric's audio service, refusing as Android 7 and later do: an app without Do Not Disturb
 * access may not change the ringer mode into or out of silent (Robolectric's lets it).
 */
@Implements(AudioManager.class)
public class DoNotDisturbAudio extends ShadowAudioManager {

    @Implementation
    @Override
    protected void setRingerMode(int mode) {
        // True when exactly one side is silent: NORMAL to VIBRATE passes, SILENT to NORMAL or
        // NORMAL to SILENT is checked, and SILENT to SILENT passes.
        boolean togglesSilent = (getRingerMode() == AudioManager.RINGER_MODE_SILENT) != (mode == AudioManager.RINGER_MODE_SILENT);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The check applies only to such a move; once access is granted every mode change goes
        // through.
        if (togglesSilent && !notifications.isNotificationPolicyAccessGranted()) {
            throw new SecurityException("Not allowed to change Do Not Disturb state");
        }
        super.setRingerMode(mode);
    }

    /**
     * The user's own change, from the phone's settings, which needs no access.
     */
    public void setByUser(int mode) {
        super.setRingerMode(mode);
    }
}
