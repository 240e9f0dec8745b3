/*
 * Robolectric tests of the full-screen theme pager: every test starts a theme server over the stub
 * folder and copies the catalogue into the theme directory, and tearDown clears the shared statics
 * and stops the server. Tests open ThemeActivity at a pager position through the intent extra,
 * find a page by its theme folder and judge playback by the video path the shadow view recorded.
 * They cover playback and download on a page switch, applying through the dialog, swapping the
 * accept and decline micros, the one-time rate dialog and the sizing of two theme views.
 */
package com.free.caller.screen.call.flash;

import static com.free.caller.screen.call.flash.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import com.AppConfig;
import com.AppDialog;
import com.RateDialog;
import com.ThemeServer;
import com.free.caller.screen.call.flash.activity.MainActivity;
import com.free.caller.screen.call.flash.activity.ThemeActivity;
import com.free.caller.screen.call.flash.global.MyApp;
import com.free.caller.screen.call.flash.view.AutoFitImageView;
import com.free.caller.screen.call.flash.view.FullscreenVideoView;
import com.free.caller.screen.call.flash.view.LargeThemeView;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    // the catalogue's allList: the bundled neon_light first, the remote ones, the bundled neon
    public static final int OCEAN = 1, SUNSET = 2, NEON = 4;

    /**
     * Kept for tearDown; if serve throws it stays null and reset skips stopping it.
     */
    public ThemeServer server;

    @Before
    public void setUp() throws Exception {
        // The server comes first so the app's base URL points at it before any screen asks for a
        // theme.
        server = TestSupport.serve(TestSupport.THEMES);
        TestSupport.installCatalogue();
    }

    @After
    public void tearDown() {
        // Without this, queued downloads, the call controller, the promotion and the event bus
        // would carry over into the next test.
        TestSupport.reset(server);
    }

    /**
     * The position is the index in the catalogue's allList, e.g. open(NEON) asks for page 4.
     */
    public static ThemeActivity open(int position) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class).putExtra("CURRENT_ITEM_POS", position));
    }

    public static ThemeActivity open(Intent intent) {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        // setup() runs create, start and resume; idling then runs what they posted, such as the
        // pager building its pages.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static LargeThemeView page(ThemeActivity activity, String folder) {
        // Only pages the pager has attached are searched, so a folder whose page is not built yet
        // fails with its name.
        for (int i = 0; i < activity.mViewPager.getChildCount(); i++) {
            LargeThemeView page = (LargeThemeView) activity.mViewPager.getChildAt(i);
            if (page.themeBean.folder.equals(folder)) return page;
        }
        throw new AssertionError(folder);
    }

    public static boolean playing(LargeThemeView page, String folder) {
        // Both must hold: the view is visible and its path is the installed file, e.g. themeDir +
        // "/ocean/video.mp4" for ocean.
        return page.mVideoView.getVisibility() == View.VISIBLE
                && (MyApp.themeDir + "/" + folder + "/video.mp4").equals(shadowOf(page.mVideoView).getVideoPath());
    }

    @Test
    public void aGridTapOpensThatThemeAndOnlyTheSelectedPagePlays() throws Exception {
        // Ocean's video is on disk so its page plays at once; sunset's is left out so switching to
        // it must download.
        TestSupport.install("ocean/video.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tap starts ThemeActivity from the grid; the intent it started is opened below, so
        // the position comes from the grid itself.
        DownloadTest.row(main, "ocean").themeView.performClick();
        // frames only as the clock moves, so an animation is seen running rather than run to its end
        ShadowChoreographer.setPaused(true);
        ThemeActivity activity = open(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(OCEAN, activity.mViewPager.getCurrentItem());
        LargeThemeView ocean = page(activity, "ocean");
        assertTrue(playing(ocean, "ocean"));
        assertEquals("Apply", ocean.mTvSetting.getText().toString());
        // its accept micro plays the theme's Lottie animation
        // a pending layout holds the queue until the next frame, so each look moves the clock one frame
        assertTrue(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return ocean.mIvAccept.getComposition() != null && ocean.mIvAccept.isAnimating();
        }));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));

        // sunset's video is not there yet: its page downloads it, then plays it
        server.bytesPerSecond = 2000;
        // Without smooth scrolling the page switch is immediate and one idle settles it.
        activity.mViewPager.setCurrentItem(SUNSET, false);
        shadowOf(Looper.getMainLooper()).idle();
        LargeThemeView sunset = page(activity, "sunset");
        assertEquals(View.GONE, ocean.mVideoView.getVisibility());
        assertEquals(View.VISIBLE, sunset.mTvDownloading.getVisibility());
        assertTrue(sunset.mTvDownloading.getText().toString().startsWith("Downloading"));
        // await keeps idling the main looper for up to 5 s while the download finishes.
        assertTrue(await(() -> playing(sunset, "sunset")));
        assertEquals(View.VISIBLE, sunset.mTvSetting.getVisibility());
    }

    @Test
    public void applyThroughTheDialogStoresTheThemeAndThePageReadsApplied() {
        // With every permission granted the apply flow does not stop at a permission request.
        TestSupport.grantAll();
        // With "rated" stored the first tap goes straight to the apply dialog, unlike the
        // rate-dialog test below.
        com.AppUtils.putBoolean(RuntimeEnvironment.getApplication(), "rated", true);
        ThemeActivity activity = open(NEON);
        LargeThemeView neon = page(activity, "neon");

        neon.mTvSetting.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppDialog);
        dialog.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("neon", AppConfig.getThemeName());
        assertTrue(AppConfig.isCallScreenEnabled());
        assertEquals("Applied", neon.mTvSetting.getText().toString());
        assertFalse(neon.mTvSetting.isEnabled());
        assertFalse(dialog.isShowing());
        // Each recorded event is a list of its name and value.
        assertTrue(MobclickAgent.events.contains(Arrays.asList("select_theme", "neon")));
    }

    @Test
    public void exchangeFlipsThePreferenceAndTheMicros() {
        LargeThemeView ocean = page(open(OCEAN), "ocean");
        assertEquals(View.VISIBLE, ocean.mBtnExchange.getVisibility());
        // With themeMicroOri at its default 0, decline sits left of accept.
        assertTrue(ocean.mIvDecline.getLeft() < ocean.mIvAccept.getLeft());

        ocean.mBtnExchange.performClick();
        // The 100 ms let the swapped layout take place before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One tap stores 1 and swaps the sides; a second tap stores 0 and restores them.
        assertEquals(1, AppConfig.prefs.getInt("themeMicroOri", 0));
        assertTrue(ocean.mIvAccept.getLeft() < ocean.mIvDecline.getLeft());

        ocean.mBtnExchange.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, AppConfig.prefs.getInt("themeMicroOri", 0));
        assertTrue(ocean.mIvDecline.getLeft() < ocean.mIvAccept.getLeft());
    }

    @Test
    public void theRateDialogComesOnceThenTheApplyDialog() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network and no "rated" flag make the first tap show the rate dialog.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LargeThemeView neon = page(open(NEON), "neon");

        neon.mTvSetting.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        ((RateDialog) rate).laterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        neon.mTvSetting.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppDialog);
    }

    @Test
    public void themeViewsBuildFromALayoutAndKeepItsSizes() {
        // the layout asks for the video's own aspect ratio
        FullscreenVideoView video = new FullscreenVideoView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.useDefaultSize, "false").build());
        // The attribute set through the attribute set reaches the field, so the layout can turn
        // the default size off.
        assertFalse(video.useDefaultSize);

        AutoFitImageView image = new AutoFitImageView(RuntimeEnvironment.getApplication(), null);
        image.aspectMode = 1;
        image.widthRatio = 0.8f;
        // In aspect mode 1 with a 0.8 width ratio, an exact 1000 by 500 spec is expected to
        // measure as 800 by 400, keeping the spec's 2:1 shape.
        image.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        assertEquals(800, image.getMeasuredWidth());
        assertEquals(400, image.getMeasuredHeight());
    }
}
