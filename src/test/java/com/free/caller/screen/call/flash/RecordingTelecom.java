/*
 * Robolectric shadow of TelecomManager that counts the calls answered and ended in static
 * counters, printing a line for each. endCall always reports success.
 */
package com.free.caller.screen.call.flash;

import android.telecom.TelecomManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

/**
 * Robolectric's telecom service, also counting the calls answered and ended (its own records
 * neither).
 */
@Implements(TelecomManager.class)
public class RecordingTelecom extends ShadowTelecomManager {

    /**
     * The counters are static and shared by every shadow instance; nothing here resets them.
     */
    public static int answered, ended;

    @Implementation
    @Override
    protected void acceptRingingCall() {
        answered++;
        System.out.println("(telecom: the ringing call is answered)");
    }

    @Implementation
    @Override
    public boolean endCall() {
        ended++;
        System.out.println("(telecom: the call is ended)");
        return true;
    }
}
