package com;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telecom.TelecomManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * Answers and ends the ringing call through the telecom service, and tells whether the app still
 * lacks notification-listener access.
 */
public final class CallController {

    public interface CallAnswerer {
        void answerCall();
    }

    public interface CallEnder {
        void endCall();
    }

    public static CallController instance;

    public final Context context;
    public final TelecomManager telecomManager;
    public final CallAnswerer callAnswerer;
    public final CallEnder callEnder;

    public CallController(Context context) {
        this.context = context.getApplicationContext();
        telecomManager = (TelecomManager) this.context.getSystemService(Context.TELECOM_SERVICE);
        callAnswerer = () -> telecomManager.acceptRingingCall();
        callEnder = () -> telecomManager.endCall();
    }

    public static synchronized CallController getInstance(Context context) {
        if (instance == null) instance = new CallController(context);
        return instance;
    }

    public boolean needsNotificationPermission() {
        return !NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public void requestNotificationPermission() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
