/*
 * Robolectric tests of MainActivity's navigation drawer and of two ad views. The tests cover the
 * call-screen switch and its permission check, contacts waiting for the drawer to close, the share
 * and feedback intents, the policy dialog, a preset promotion, and the layout and drawing of the
 * ad frames. start() and pick() are shared helpers: start() builds the activity and clears its
 * permission dialog, and pick() taps a drawer item and then runs the main looper. onMsg records
 * bus messages only for a test that registers this instance.
 */
package com.free.caller.screen.call.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.AppConfig;
import com.AspectImageLayout;
import com.AppDialog;
import com.DialogAction;
import com.EventTracker;
import com.PromoInfo;
import com.PromoSelector;
import com.PromoteDialog;
import com.RoundedRelativeLayout;
import com.free.caller.screen.call.flash.activity.EditContactActivity;
import com.free.caller.screen.call.flash.activity.MainActivity;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.free.caller.screen.call.flash.service.PhoneStateService;
import com.free.caller.screen.call.flash.view.DrawerNavView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Texts of the MsgBean events this instance received; it stays empty unless a test registers
     * the instance on the default EventBus.
     */
    public final List<String> posted = new ArrayList<>();

    @After
    public void tearDown() {
        TestSupport.reset(null);
    }

    /**
     * EventBus calls this for each MsgBean posted while this object is registered, on the posting
     * thread by default.
     */
    @Subscribe
    public void onMsg(MsgBean msg) {
        posted.add(msg.msg);
    }

    public static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission dialog can be up at launch; it is dismissed only when showing, so the
        // later dialog assertions see the dialogs the drawer opens.
        if (main.permissionDialog.isShowing()) main.permissionDialog.dismiss();
        return main;
    }

    /**
     * Taps a drawer item as the user does: with the drawer open, then lets it close.
     */
    public static void pick(MainActivity main, int item) {
        // Opening and closing without animation puts the drawer in each state at once, and the
        // final idle runs the work the activity posted or deferred to the close.
        main.mDrawerLayout.openDrawer(Gravity.START, false);
        main.mDrawerNav.findViewById(item).performClick();
        main.mDrawerLayout.closeDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callScreenSwitchNeedsEveryPermission() {
        // The controller is kept so the test can pause and resume the activity at the end, as when
        // returning from a settings screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.permissionDialog.dismiss();
        DrawerNavView nav = main.mDrawerNav;
        EventBus.getDefault().register(this);

        // Without permissions the tap only brings the dialog back: the switch stays unchecked and
        // the stored setting stays off.
        nav.mSwitchCallScreen.performClick();
        assertTrue(main.permissionDialog.isShowing());
        assertFalse(nav.mSwitchCallScreen.isChecked());
        assertFalse(AppConfig.isCallScreenEnabled());
        main.permissionDialog.dismiss();

        TestSupport.grantAll();
        shadowOf(Looper.getMainLooper()).idle();
        // the row works like its switch
        nav.findViewById(R.id.layout_call_screen).performClick();
        assertTrue(AppConfig.isCallScreenEnabled());
        assertTrue(nav.mSwitchCallScreen.isChecked());
        assertTrue(posted.contains("TOGGLE_CALL_SCREEN"));
        assertEquals(PhoneStateService.class.getName(), shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(main.getString(R.string.enable_call_screen), ShadowToast.getTextOfLatestToast());

        // Pending main-thread work from the first toggle runs before the flash switch is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        nav.mSwitchFlash.performClick();
        assertTrue(AppConfig.isFlashEnabled());

        // back from the settings with the overlay taken away: the call screen is off again
        ShadowSettings.setCanDrawOverlays(false);
        // On resume the activity checks the overlay permission again and turns the call screen off
        // when the permission is gone.
        controller.pause().resume();
        assertFalse(AppConfig.isCallScreenEnabled());
        assertFalse(nav.mSwitchCallScreen.isChecked());
    }

    @Test
    public void contactsOpensOnlyOnceTheDrawerHasClosed() {
        MainActivity main = start();
        // about 84% of the screen wide
        assertEquals((int) (main.getResources().getDisplayMetrics().widthPixels * 0.84444445F), main.mDrawerNav.getLayoutParams().width);
        main.findViewById(R.id.iv_drawer).performClick();
        // the drawer slides open as frames are drawn
        for (int i = 0; i < 50 && !main.mDrawerLayout.isDrawerOpen(Gravity.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.mDrawerLayout.computeScroll();
        }
        assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.START));

        main.mDrawerNav.findViewById(R.id.layout_contact).performClick();
        // Right after the tap no activity has started, because the drawer is still closing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A fixed 50 frames gives the close animation time to finish; only then is
        // EditContactActivity expected to have started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.mDrawerLayout.computeScroll();
        }
        assertEquals(EditContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAndFeedbackIntents() {
        MainActivity main = start();
        pick(main, R.id.tv_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(main.getString(R.string.share_msg)));
        // The text must hold both the share message and a link ending in details?id= followed by
        // this package's name.
        assertTrue(text.contains("details?id=" + main.getPackageName()));

        // no mail app: a toast says so
        shadowOf(Looper.getMainLooper()).idle();
        // With activity checking on, Robolectric treats intents that no installed activity
        // resolves as unresolvable. This is how the test simulates having no mail app.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        pick(main, R.id.tv_feedback);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.email_no_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePolicyDialogLoadsTheAssetPage() {
        MainActivity main = start();
        pick(main, R.id.tv_policy);
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView policy = (WebView) dialog.getCustomView();
        // The dialog's custom view is a WebView that loads a page from the app's assets.
        assertEquals("file:///android_asset/policy_vava.html", shadowOf(policy).getLastLoadedUrl());
        // The positive button must both dismiss the dialog and destroy the WebView; the idle lets
        // the dismissal run.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(policy).wasDestroyCalled());
    }

    @Test
    public void aSetPromotionShowsItsDialogAndTheBannerStaysEmpty() {
        TestSupport.grantAll();
        // The promotion is set before the activity is built, so it is already in place when the
        // activity launches.
        PromoSelector.promotion = new PromoInfo("p1", "com.example.promo", "Promo title", "Promo text",
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets the delayed showing of the promotion dialog run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        PromoteDialog promo = (PromoteDialog) ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("Promo title", promo.titleView.getText().toString());
        assertEquals("Promo text", promo.descView.getText().toString());
        // The tracker records the show as the list enter, show, p1.
        assertTrue(EventTracker.events.contains(Arrays.asList("enter", "show", "p1")));
        // While a promotion is set, the banner container gets no children.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_banner)).getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adFramesCenterTheirImageAndRoundTheirCorners() {
        Application app = RuntimeEnvironment.getApplication();
        // a frame below other views: the image is placed in the frame's own coordinates
        AspectImageLayout frame = new AspectImageLayout(app);
        // A 200x100 image in a 400x400 frame scales to 400x200 and is centred vertically: top (400
        // - 200) / 2 = 100, giving Rect(0, 100, 400, 300). The frame's offset of (100, 200) in its
        // parent does not appear.
        frame.setImages(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), null);
        frame.layout(100, 200, 500, 600);
        View image = frame.getBodyImageView();
        assertEquals(new Rect(0, 100, 400, 300), new Rect(image.getLeft(), image.getTop(), image.getRight(), image.getBottom()));

        RoundedRelativeLayout rounded = new RoundedRelativeLayout(app);
        View child = new View(app);
        child.setBackgroundColor(Color.RED);
        // Both -1 values are MATCH_PARENT, so the red child fills the rounded layout.
        rounded.addView(child, new ViewGroup.LayoutParams(-1, -1));
        // drawn by its parent, as on screen, which skips onDraw of a view that will not draw
        FrameLayout parent = new FrameLayout(app);
        parent.addView(rounded);
        // The parent is measured exactly 100x100 and laid out at the origin, so the bitmap's
        // pixels line up with view coordinates.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(drawn));
        // The corner pixel lies outside the rounded clip and stays transparent, while the centre
        // shows the red child.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
        assertEquals(Color.RED, drawn.getPixel(50, 50));
    }
}
