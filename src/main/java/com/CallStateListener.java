/*
 * Reacts to phone call state changes by showing a themed incoming-call view. For themes with
 * audio, it also switches the ringer to vibrate for the length of the call. On ringing it looks up
 * the caller in the contacts by comparing digits only, falls back to an unknown-name contact,
 * inflates RingIncomingView and binds the contact and theme to it. Idle or off-hook dismisses the
 * view and restores the saved ringer mode. All work is skipped while the app lacks its required
 * permissions.
 */
package com;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.activity.PromptActivity;
import com.free.caller.screen.call.flash.bean.ContactBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.free.caller.screen.call.flash.view.RequestNecessaryPermissionView;
import com.free.caller.screen.call.flash.view.RingIncomingView;

public class CallStateListener extends PhoneStateListener {
    public AudioManager audioManager;

    public Context context;
    public Handler handler;
    public RingIncomingView ringView;
    /**
     * -1 when no mode is saved; otherwise the ringer mode that dismissRingView restores.
     */
    public int savedRingerMode;

    /**
     * Changing the ringer mode throws SecurityException when Do Not Disturb access is missing. In
     * that case, on API 24 and up and only while access is not granted, it opens the notification
     * policy settings and 100 ms later starts PromptActivity with PROMPT_TYPE 2 on top of them.
     * The mode change itself is not retried.
     */
    public final void setRingerModeSafely(int mode) {
        try {
            audioManager.setRingerMode(mode);
        } catch (SecurityException e) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                handler.postDelayed(() -> {
                    Intent promptIntent = new Intent(context, PromptActivity.class);
                    promptIntent.putExtra("PROMPT_TYPE", 2);
                    promptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(promptIntent);
                }, 100);
            }
        }
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);

        if (!RequestNecessaryPermissionView.hasAllPermissions(context)) {
            return;
        }

        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                ContactBean contact = null;
                Context appContext = context;
                try {
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Reads every phone row with no selection and matches in Java, so that
                        // numbers can be compared after formatting is stripped.
                        Cursor cursor = appContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                                String number = cursor.getString(cursor.getColumnIndex("data1"));
                                String normalizedNumber = cursor.getString(cursor.getColumnIndex("data4"));

                                // Keeping only digits lets "+1 (555) 010-0000" match a stored
                                // "15550100000". The digits must equal one of the two stored
                                // columns exactly, so a stored number without the country code
                                // does not match an incoming number that has it.
                                String incomingNumber = phoneNumber.replaceAll("[^0-9]", "").trim();
                                String cleanNumber = (number != null) ? number.replaceAll("[^0-9]", "").trim() : null;
                                String cleanNormalized = (normalizedNumber != null) ? normalizedNumber.replaceAll("[^0-9]", "").trim() : null;

                                if (incomingNumber.equals(cleanNumber) || incomingNumber.equals(cleanNormalized)) {
                                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                                    String photoUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
                                    contact = new ContactBean(contactId, name, phoneNumber, photoUri);
                                    break;
                                }
                            }
                            // Reached after a match breaks the loop or after the last row.
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (contact == null) {
                    // Falls back to the platform's unknown-name string with no id or photo, so the
                    // theme lookup and the view always get a contact.
                    contact = new ContactBean(null, appContext.getString(android.R.string.unknownName), phoneNumber, null);
                }

                // The theme is looked up per contact id, which is null for an unknown caller.
                ThemeBean theme = ThemeBean.getChosenTheme(context, contact.contactId);
                ringView = (RingIncomingView) View.inflate(context, R.layout.layout_ring_incoming, null);
                ringView.setOffhookListener(this);
                ringView.bindCall(contact, theme);

                // The mode is saved only while none is saved, so a repeated RINGING keeps the
                // first value and the user's original mode is the one restored.
                if (savedRingerMode == -1 && theme.audio) {
                    savedRingerMode = audioManager.getRingerMode();
                    setRingerModeSafely(AudioManager.RINGER_MODE_VIBRATE);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
            // Both the end of the call and answering it remove the incoming view.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                dismissRingView();
                break;
        }
    }

    /**
     * Restores the ringer before removing the view and resets the saved mode to -1 so the next
     * call can save again; does nothing when no view is showing.
     */
    public void dismissRingView() {
        if (ringView != null) {
            if (savedRingerMode != -1) {
                setRingerModeSafely(savedRingerMode);
                savedRingerMode = -1;
            }
            ringView.removeFromWindow();
            ringView = null;
        }
    }

    public CallStateListener(Context context) {
        // The no-argument Handler binds to the constructing thread's Looper, which must exist.
        this.handler = new Handler();
        this.savedRingerMode = -1;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
