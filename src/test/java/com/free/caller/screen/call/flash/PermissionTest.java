/*
 * Tests the permission flow that MainActivity starts from its permission view, together with
 * PermissionActivity and PromptActivity. setUp denies the overlay permission and builds the
 * activity, so each test starts with the permission dialog showing. askPhoneAndContacts follows a
 * tap on the phone-and-contacts button: it builds the PermissionActivity the tap started,
 * optionally grants what that activity requested, and returns the real grant states as the result.
 * The other tests cover the settings page used after a denial, the overlay and notification
 * settings screens with their prompts, and each prompt type.
 */
package com.free.caller.screen.call.flash;

import static com.free.caller.screen.call.flash.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.AppConfig;
import com.PermissionActivity;
import com.free.caller.screen.call.flash.activity.MainActivity;
import com.free.caller.screen.call.flash.activity.PromptActivity;
import com.free.caller.screen.call.flash.view.RequestNecessaryPermissionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * These fields are set again in setUp before every test, so no test sees another's activity.
     */
    public Application app;
    public ActivityController<MainActivity> controller;
    public MainActivity main;
    public RequestNecessaryPermissionView view;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The overlay permission is denied before the activity is built, which keeps the
        // permission dialog up at launch.
        ShadowSettings.setCanDrawOverlays(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        view = main.permissionView;
    }

    @After
    public void tearDown() {
        TestSupport.reset(null);
    }

    /**
     * Taps the phone-and-contacts button and answers the prompt of the asking activity.
     */
    public void askPhoneAndContacts(boolean grant) {
        view.mTvPhoneContact.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        // The asking activity is built from the exact intent the button started, extras included.
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        if (grant) shadowOf(app).grantPermissions(asked);
        int[] results = new int[asked.length];
        // Each result is the real grant state, PERMISSION_GRANTED or PERMISSION_DENIED, so
        // answering with a denial needs no special casing.
        for (int i = 0; i < asked.length; i++) results[i] = app.checkSelfPermission(asked[i]);
        // The result is delivered with request code 2, and the activity must finish once it has
        // handled the answer.
        asking.onRequestPermissionsResult(2, asked, results);
        assertTrue(asking.isFinishing());
    }

    @Test
    public void grantingMarksTheButtonDoneAndAllThreeCloseTheDialog() {
        assertTrue(main.permissionDialog.isShowing());
        assertEquals("Set", view.mTvPhoneContact.getText().toString());

        askPhoneAndContacts(true);
        // The button is updated asynchronously, so the test waits for it to become disabled
        // instead of checking at once.
        assertTrue(await(() -> !view.mTvPhoneContact.isEnabled()));
        assertEquals("", view.mTvPhoneContact.getText().toString());
        assertTrue(main.permissionDialog.isShowing());

        // overlay and notification access are granted on their settings screens
        ShadowSettings.setCanDrawOverlays(true);
        // The secure setting holds package/class names, the form Android uses to record enabled
        // notification listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + com.free.caller.screen.call.flash.service.CallNotificationListener.class.getName());
        // The resume makes the activity check again; with all three permission groups granted, the
        // dialog closes and the grantedInDialog flag is stored.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(main.permissionDialog.isShowing());
        assertTrue(AppConfig.prefs.getBoolean("grantedInDialog", false));
        // With everything granted, the permission row at position 1 collapses to zero height.
        assertEquals(0, main.mRvTheme.findViewHolderForAdapterPosition(1).itemView.getHeight());
    }

    @Test
    public void deniedKeepsTheButtonAndOnceForDeniedOpensTheSettingsPage() {
        askPhoneAndContacts(false);
        // After a denial the activity stores an asked_ flag for READ_CONTACTS, which is what lets
        // a later tap tell a repeat request from a first one.
        assertTrue(await(() -> AppConfig.prefs.getBoolean("asked_" + Manifest.permission.READ_CONTACTS, false)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Set", view.mTvPhoneContact.getText().toString());
        assertTrue(view.mTvPhoneContact.isEnabled());

        // asked before and no rationale offered any more: only the settings page can grant it
        view.mTvPhoneContact.performClick();
        // The second tap opens the app details settings for result with request code 1000, instead
        // of asking again.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // The camera is granted while the user is away. The result arrives as RESULT_CANCELED, yet
        // flash is enabled, so the result code is not what decides.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppConfig.isFlashEnabled());
    }

    @Test
    public void overlayAndNotificationOpenTheirSettingsAndTheirPrompt() {
        view.mTvAlertWindow.performClick();
        // The overlay button goes through PermissionActivity, which opens the overlay settings for
        // result.
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult overlay = shadowOf(asking).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms, MainActivity starts PromptActivity with PROMPT_TYPE 0.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("PROMPT_TYPE", -1));
        ShadowSettings.setCanDrawOverlays(true);
        // When the overlay result comes back with the permission now granted, the asking activity
        // finishes.
        shadowOf(asking).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        assertTrue(asking.isFinishing());

        // what the overlay request started is read; the notification request starts anew
        while (shadowOf(app).getNextStartedActivity() != null) { }
        view.mTvNotification.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The notification button leads to a prompt with PROMPT_TYPE 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("PROMPT_TYPE", -1));
    }

    /**
     * Builds a PromptActivity whose intent carries the given PROMPT_TYPE.
     */
    public static PromptActivity prompt(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class).putExtra("PROMPT_TYPE", type);
        return Robolectric.buildActivity(PromptActivity.class, intent).setup().get();
    }

    @Test
    public void promptsTitleEachTypeAndOnlyTheDisturbPromptIgnoresBack() {
        assertEquals(app.getString(R.string.prompt_permission_alert_window_title), prompt(0).mTvTitle.getText().toString());
        assertEquals(app.getString(R.string.prompt_permission_notification_title), prompt(1).mTvTitle.getText().toString());
        PromptActivity disturb = prompt(2);
        assertEquals(app.getString(R.string.prompt_permission_disturb_msg), disturb.mTvMsg.getText().toString());
        disturb.onBackPressed();
        // Only type 2 ignores back; the overlay prompt finishes on back.
        assertFalse(disturb.isFinishing());
        PromptActivity overlay = prompt(0);
        overlay.onBackPressed();
        assertTrue(overlay.isFinishing());
        // An unknown type such as 7 finishes the prompt as soon as it is set up.
        assertTrue(prompt(7).isFinishing());
    }
}
