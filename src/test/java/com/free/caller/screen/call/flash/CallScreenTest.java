/*
 * Robolectric tests of the incoming-call overlay run by PhoneStateService. Each test sets the
 * telephony call state through the shadow, drains the main looper and inspects the
 * RingIncomingView its listener holds. Setup installs the theme catalogue, grants permissions,
 * adds one fake contact and stores "ocean" as that contact's theme. RecordingTelecom and
 * DoNotDisturbAudio stand in for the telecom and audio services so answers, hang-ups and ringer
 * changes can be checked.
 */
package com.free.caller.screen.call.flash;

import static com.free.caller.screen.call.flash.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.AppConfig;
import com.ContactDbHelper;
import com.free.caller.screen.call.flash.activity.PromptActivity;
import com.free.caller.screen.call.flash.bean.ContactBean;
import com.free.caller.screen.call.flash.service.PhoneStateService;
import com.free.caller.screen.call.flash.view.RingIncomingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingTelecom.class, DoNotDisturbAudio.class})
public class CallScreenTest {

    public Application app;
    public PhoneStateService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.installCatalogue();
        TestSupport.grantAll();
        FakeContacts.install();
        FakeContacts.add("1", "Ann Lee", "555-0101");
        // ocean has audio of its own
        new ContactDbHelper(app).saveContact(new ContactBean("1", "Ann Lee", "555-0101", null), "ocean");
        // The counters are static, so they are zeroed here or counts from earlier tests would leak
        // into the assertions.
        RecordingTelecom.answered = RecordingTelecom.ended = 0;
        // The service must be created after the fake contact and saved theme exist; call() reads
        // its telephonyManager and callStateListener.
        service = Robolectric.buildService(PhoneStateService.class).create().get();
    }

    @After
    public void tearDown() {
        TestSupport.reset(null);
    }

    // Sets the call state, then idles the main looper so the posted listener callback runs;
    // returns the listener's current ring view, which is null when no overlay was made.
    public RingIncomingView call(int state, String number) {
        shadowOf(service.telephonyManager).setCallState(state, number);
        shadowOf(Looper.getMainLooper()).idle();
        return service.callStateListener.ringView;
    }

    // Counts as shown only with a window manager set and the view attached to a window.
    public static boolean shown(RingIncomingView view) {
        return view != null && view.windowManager != null && view.isAttachedToWindow();
    }

    @Test
    public void aRingShowsTheCallerWithTheirThemeOrTheChosenOne() {
        // The number is spaced, not dashed, as stored ("555-0101"), yet the test expects the
        // contact to match.
        RingIncomingView ring = call(TelephonyManager.CALL_STATE_RINGING, "555 0101");
        assertTrue(shown(ring));
        assertEquals("Ann Lee", ring.mTvContact.getText().toString());
        assertEquals("ocean", ring.themeBean.folder);

        call(TelephonyManager.CALL_STATE_IDLE, "");
        assertFalse(shown(ring));
        // An unknown number gets the platform's unknown-name label and the globally chosen theme.
        RingIncomingView unknown = call(TelephonyManager.CALL_STATE_RINGING, "555 9999");
        assertEquals(app.getString(android.R.string.unknownName), unknown.mTvContact.getText().toString());
        assertEquals(AppConfig.getThemeName(), unknown.themeBean.folder);
    }

    @Test
    public void answerAndHangUpReachTelecomAndRemoveTheOverlay() {
        RingIncomingView ring = call(TelephonyManager.CALL_STATE_RINGING, "555 0101");
        // The green button is the accept control, which must reach telecom and take the overlay
        // down.
        ring.findViewById(R.id.layout_micro_green).performClick();
        assertEquals(1, RecordingTelecom.answered);
        assertFalse(shown(ring));

        call(TelephonyManager.CALL_STATE_IDLE, "");
        ring = call(TelephonyManager.CALL_STATE_RINGING, "555 0101");
        ring.findViewById(R.id.layout_micro_red).performClick();
        assertEquals(1, RecordingTelecom.ended);
        assertFalse(shown(ring));
    }

    @Test
    public void theRingerModeComesBackAfterACallWithAnAudioTheme() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        RingIncomingView ring = call(TelephonyManager.CALL_STATE_RINGING, "555 0101");
        // Ringing with the audio theme switches the ringer to vibrate; going idle must restore the
        // earlier normal mode.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        call(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertFalse(shown(ring));
    }

    @Test
    public void aRefusedRingerChangeAsksForDoNotDisturbAccess() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        ((DoNotDisturbAudio) Shadow.extract(audio)).setByUser(AudioManager.RINGER_MODE_SILENT);

        RingIncomingView ring = call(TelephonyManager.CALL_STATE_RINGING, "555 0101");
        // With the ringer silenced by the user, the refused change first opens the
        // notification-policy access settings.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // A second activity, the prompt, starts only after a delay, so the clock is moved on by
        // 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(PromptActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(2, prompt.getIntExtra("PROMPT_TYPE", -1));
        // The refusal does not stop the overlay from showing.
        assertTrue(shown(ring));
    }

    @Test
    public void theFlashBlinksWithTheOverlayAndTurnsOffWithoutCamera() throws Exception {
        CameraManager camera = app.getSystemService(CameraManager.class);
        // Camera "0" lets the flash code find a torch to blink.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        AppConfig.setFlashEnabled(true);

        call(TelephonyManager.CALL_STATE_RINGING, "555 0101");
        Set<Boolean> torch = new HashSet<>();
        // The set fills with both true and false only once the torch has been both on and off, so
        // size 2 proves it blinked.
        assertTrue(await(() -> torch.add(shadowOf(camera).getTorchMode("0")) && torch.size() == 2));
        call(TelephonyManager.CALL_STATE_IDLE, "");
        // Real-time wait so the blinking can stop before the torch is read.
        Thread.sleep(700);
        assertFalse(shadowOf(camera).getTorchMode("0"));

        // Without camera permission the next ring switches the flash setting off and does not
        // start flashing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        call(TelephonyManager.CALL_STATE_RINGING, "555 0101");
        assertFalse(AppConfig.isFlashEnabled());
        assertFalse(service.callStateListener.ringView.ringer.flashing);
    }

    @Test
    public void noOverlayWithAPermissionMissing() {
        // Without overlay permission no ring view is made, so call() returns null.
        ShadowSettings.setCanDrawOverlays(false);
        assertNull(call(TelephonyManager.CALL_STATE_RINGING, "555 0101"));
    }
}
