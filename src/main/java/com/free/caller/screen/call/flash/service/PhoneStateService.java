/*
 * Started and stopped only through its static helpers, and never bound. While alive it keeps one
 * CallStateListener registered with TelephonyManager, added in onCreate and removed in onDestroy.
 */
package com.free.caller.screen.call.flash.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.CallStateListener;

/**
 * Keeps a CallStateListener on the phone's call state while the call screen is on.
 */
public class PhoneStateService extends Service {

    public TelephonyManager telephonyManager;
    public CallStateListener callStateListener;

    public static void start(Context context) {
        context.startService(new Intent(context, PhoneStateService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, PhoneStateService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new CallStateListener(this);
        // LISTEN_CALL_STATE makes the telephony service report each call-state change to this
        // listener.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        // Passing the same listener instance with LISTEN_NONE stops its callbacks before the
        // service is torn down.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means the service can only be started, not bound.
        return null;
    }
}
