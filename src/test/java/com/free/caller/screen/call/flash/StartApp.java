package com.free.caller.screen.call.flash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.DownloadManager;
import com.ThemeServer;
import com.free.caller.screen.call.flash.activity.MainActivity;
import com.free.caller.screen.call.flash.view.RequestNecessaryPermissionView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's host: runs the real app (MyApp, then the launcher activity) in Robolectric against the
 * stand-in theme server, prints what is on the screen and writes target/screen-N.png after each
 * step. Steps come from -Dsteps, separated by ';' (see README):
 * tap TEXT|ID[#n], type TEXT, back, swipe, wait MS, allow, deny, contact NAME NUMBER,
 * ring NUMBER, idle, silent, screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp-xhdpi", shadows = {RecordingTelecom.class, DoNotDisturbAudio.class})
public class StartApp {

    // the port of R.string.base_url
    public static ThemeServer server;

    // the time a user lets the screen settle after a step: longer than the drawer's slide (at most
    // 600 ms) and the list's item animations
    public static final int SETTLE_MS = 700;

    // Activities in the order they were opened. The last is on top and is the only one resumed.
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    // Running services by class name, one instance each.
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    // settings screens the app opened: the intent and the request code (-1 without result)
    public final List<Object[]> systemScreens = new ArrayList<>();
    // screens numbers the screenshots. toasts is the count already printed, so each toast is
    // printed once.
    public int screens, toasts;
    // the phone's one camera with a torch, and whether it was lit during the last step
    public CameraManager camera;
    public boolean flashSeen;
    // A 1x1 canvas: frames are drawn only to move layout and animations on, not to keep pixels.
    public final Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    @BeforeClass
    public static void serveThemes() throws Exception {
        // The server serves the files under stubs/theme-server.
        server = ThemeServer.start(new File("stubs/theme-server"), 8866);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // animations run as time passes, as on a phone, rather than to their end at once
        ShadowChoreographer.setPaused(true);
        FakeContacts.install();
        camera = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // The torch starts off, so flashSeen reports only what the app lights.
        camera.setTorchMode("0", false);
        stack.add(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = (MainActivity) top();
        // the catalogue and its thumbnails and micros arrive
        for (int i = 0; i < 50 && (main.themeData.version == 0 || !DownloadManager.Holder.instance.tasks.isEmpty()); i++) idle(100);
        // from here on a slow network, so that a download's progress can be watched: a theme's
        // video (1.8 kB) takes some 3 s, longer than a step and its settling
        server.bytesPerSecond = 600;
        follow();
        print();
        // An empty property gives a single empty step, which is skipped below.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            perform(step);
            // Every step, even an unknown one, is followed by settling, opening what it started
            // and a screenshot.
            idle(SETTLE_MS);
            follow();
            print();
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public void perform(String step) throws Exception {
        // Splits at the first space only, so the argument may hold spaces, as names do.
        String[] words = step.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        switch (words[0]) {
            case "tap":
                String[] target = arg.split("#");
                // "#n" picks the n-th match counted from 1. For example, "tap Set#2" taps the
                // second view labelled Set.
                View view = find(target[0], target.length > 1 ? Integer.parseInt(target[1]) : 1);
                // as a touch: the nearest clickable view under the finger takes it
                while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                if (view == null || !view.isClickable()) System.out.println("(nothing to tap called " + arg + ")");
                else if (!view.isEnabled()) System.out.println("(" + arg + " is disabled)");
                else view.performClick();
                break;
            case "type":
                ((EditText) find("EditText", 1)).setText(arg);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "swipe":
                ViewPager pager = (ViewPager) find("view_pager", 1);
                // Moves one page at once, without the scroll animation. ViewPager keeps the last
                // page when asked to go past it.
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                break;
            case "wait":
                idle(Integer.parseInt(arg));
                break;
            case "allow":
            case "deny":
                answer(words[0].equals("allow"));
                break;
            case "contact":
                // The number is the last word and the name is all before it. For example, "Ann Lee
                // 5550100" gives "Ann Lee" and "5550100". An argument without a space makes
                // lastIndexOf return -1, and substring throws.
                int space = arg.lastIndexOf(' ');
                // Ids run 1, 2, 3 as rows are added.
                FakeContacts.add(String.valueOf(FakeContacts.rows.size() + 1), arg.substring(0, space), arg.substring(space + 1));
                break;
            case "ring":
                // Listeners get the ringing state together with the number.
                shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, arg);
                break;
            case "idle":
                shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
                break;
            case "silent":
                // from the phone's own settings, which need no Do Not Disturb access
                ((DoNotDisturbAudio) Shadow.extract(app.getSystemService(AudioManager.class))).setByUser(AudioManager.RINGER_MODE_SILENT);
                break;
            case "screen":
                // Performs nothing; the loop still settles and takes a screenshot.
                break;
            default:
                System.out.println("(unknown step)");
        }
    }

    /**
     * The user's answer to what the app asked last: a permission prompt of the top activity, else
     * the settings screen it opened.
     */
    public void answer(boolean allow) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        // A finishing activity is past its prompt, so the answer goes to the latest settings
        // screen instead.
        if (request != null && !top().isFinishing()) {
            int[] results = new int[request.requestedPermissions.length];
            // Granting happens before the results are read. On deny, permissions granted earlier
            // still read as granted.
            if (allow) shadowOf(app).grantPermissions(request.requestedPermissions);
            for (int i = 0; i < results.length; i++) {
                results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
            }
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return;
        }
        if (systemScreens.isEmpty()) {
            System.out.println("(nothing is asking)");
            return;
        }
        // The newest screen is answered first, as it is the one on top.
        Object[] screen = systemScreens.remove(systemScreens.size() - 1);
        Intent intent = (Intent) screen[0];
        if (allow) {
            switch (intent.getAction()) {
                case Settings.ACTION_MANAGE_OVERLAY_PERMISSION:
                    ShadowSettings.setCanDrawOverlays(true);
                    break;
                case Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS:
                    shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
                    break;
                case Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS:
                    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                            app.getPackageName() + "/" + app.getPackageName() + ".service.CallNotificationListener");
                    break;
                default:
                    // the app's settings page: every permission switched on
                    shadowOf(app).grantPermissions(RequestNecessaryPermissionView.getTargetPermissions());
                    shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
            }
        }
        // the user comes back from the settings screen to the activity that opened it
        ActivityController<? extends Activity> opener = stack.get(stack.size() - 1);
        // screen[2] is the activity that was on top when the screen opened. Only if it is still on
        // top does it stop and restart, as being covered by the settings screen.
        boolean covered = opener.get() == screen[2];
        if (covered) opener.pause().stop();
        // -1 marks a screen opened without a result; such screens get no onActivityResult.
        if ((int) screen[1] >= 0) {
            // RESULT_CANCELED, as a settings screen returns no result; the app reads the new state
            // itself.
            shadowOf((Activity) screen[2]).callOnActivityResult((int) screen[1], Activity.RESULT_CANCELED, null);
        }
        if (covered) opener.restart().resume();
    }

    /**
     * Opens what the app started (its own activities for real, settings screens as a note) and
     * closes the activities that finished.
     */
    public void follow() {
        // Repeats until a pass changes nothing, as an activity that opens or closes may start or
        // finish others.
        for (boolean changed = true; changed; ) {
            changed = false;
            // Stops above index 0: the bottom activity is never removed, so top() always has one.
            for (int i = stack.size() - 1; i > 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    // Only a removed top makes the one below resume. Removing a lower activity
                    // leaves the top as it was.
                    if (wasTop) stack.get(stack.size() - 1).restart().resume();
                    changed = true;
                }
            }
            ShadowActivity.IntentForResult forResult;
            // Activities started for a result are read from the top activity only.
            while ((forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                open(forResult.intent, forResult.requestCode);
                changed = true;
            }
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                open(intent, -1);
                changed = true;
            }
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                startService(intent);
            }
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
                // Stopping a service that was never started here does nothing.
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) service.destroy();
            }
            // an activity that opened or came back settles too, as its list rebinds in onResume
            idle(changed ? SETTLE_MS : 0);
        }
    }

    public void open(Intent intent, int requestCode) {
        // the permission prompt itself; allow and deny answer it
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return;
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        // An intent with no component, or one no activity answers, is noted as a system screen
        // rather than opened.
        if (name == null || RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            for (Object[] screen : systemScreens) {
                // The same screen opened twice is recorded once; filterEquals ignores extras.
                if (((Intent) screen[0]).filterEquals(intent)) return;
            }
            // For a chooser, the wrapped intent holds the data and text worth printing.
            Intent shown = intent.hasExtra(Intent.EXTRA_INTENT) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            System.out.println("(the app opened " + intent.getAction() + (shown.getData() != null ? " " + shown.getData() : "")
                    + (shown.hasExtra(Intent.EXTRA_TEXT) ? ": " + shown.getStringExtra(Intent.EXTRA_TEXT).trim() : "") + ")");
            // Stores intent, request code and opener, which answer reads back by these indexes.
            systemScreens.add(new Object[]{intent, requestCode, top()});
            return;
        }
        for (ActivityController<? extends Activity> c : stack) {
            // An activity already on the stack with an equal intent is not opened again, unless it
            // is finishing.
            if (c.getIntent().filterEquals(intent) && !c.get().isFinishing()) return;
        }
        try {
            Activity below = top();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            // The activity below stops, as the new one now covers it.
            stack.get(stack.size() - 2).pause().stop();
            System.out.println("(opened " + cls.getSimpleName() + " over " + below.getClass().getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        // A service that is already running is not started again.
        if (services.containsKey(name)) return;
        try {
            // Start flags 0 and start id 1.
            services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().startCommand(0, 1));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the main looper for the given time, letting background downloads post their results;
     * each tick draws a frame, which moves animations such as the drawer's on. The clock moves by
     * a count of 20 ms frames, so that a busy machine runs no fewer of them; each frame also waits
     * 20 ms, so that downloads get at least that much real time.
     */
    public void idle(int ms) {
        // At least one frame, even for 0 ms. Frames are ms / 20 rounded down: 700 ms gives 35
        // frames, 50 ms gives 2.
        for (int frames = Math.max(1, ms / 20); frames > 0; frames--) {
            shadowOf(Looper.getMainLooper()).idle();
            // Every visible window is drawn each frame, as on screen, so that their animations
            // advance.
            for (View window : windows()) window.draw(frame);
            // The torch is read once a frame, so a flash that starts and ends within one frame is
            // not seen.
            if (camera != null) flashSeen |= shadowOf(camera).getTorchMode("0");
            // idle(0) sleeps no real time, so a settle with nothing changed costs nothing.
            if (ms > 0) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // a frame: with the choreographer paused, layout and animations move only with the clock
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /**
     * The windows the user sees: the top activity, then its dialogs and overlays above it.
     */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // Activity windows other than the top one are left out, as are hidden ones. The top's
            // own window goes first, whenever it was added.
            boolean activityWindow = lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            // the activity's own window is drawn first, whenever it was added
            if (root == top().getWindow().getDecorView()) windows.add(0, root);
            else if (root.isShown() && !activityWindow) windows.add(root);
        }
        return windows;
    }

    /**
     * The n-th shown view, topmost window first, whose text, id name or class name is the label.
     */
    public View find(String label, int n) {
        List<View> windows = windows();
        // The topmost window is searched first, so a match in a dialog wins over the activity
        // below. The n-th match is counted within one window.
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(w), label, found);
            if (found.size() >= n) return found.get(n - 1);
        }
        return null;
    }

    public void collect(View view, String label, List<View> found) {
        if (!onScreen(view)) return;
        // A view without a positive id has no resource name and never matches by id.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Text matches ignore case.
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(label);
        boolean type = false;
        // by class or a superclass, so EditText finds the theme's AppCompatEditText
        for (Class<?> c = view.getClass(); c != null && !type; c = c.getSuperclass()) type = c.getSimpleName().equals(label);
        if (text || id.equals(label) || type) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), label, found);
        }
    }

    /**
     * Shown and inside its window, which leaves out the pager's pages beside the current one.
     */
    public static boolean onScreen(View view) {
        // getGlobalVisibleRect returns false when no part of the view lies inside its window.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * Prints the texts of every window, then draws the windows into one screenshot.
     */
    public void print() throws Exception {
        // Only a toast shown since the last print is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        View decor = top().getWindow().getDecorView();
        // the whole screen, as a dialog-like activity (PromptActivity) is only as tall as its text
        int width = decor.getResources().getDisplayMetrics().widthPixels, height = decor.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("== " + top().getClass().getSimpleName());
        for (View window : windows()) {
            if (window != decor) {
                System.out.println("-- window " + window.getClass().getSimpleName());
                // Each window above the activity dims what is under it.
                canvas.drawColor(0x99000000);
            }
            StringBuilder texts = new StringBuilder();
            texts(window, texts);
            System.out.println(texts.toString().trim());
            canvas.save();
            // dialogs sit centred, or at the bottom when they ask for it
            int gravity = ((WindowManager.LayoutParams) window.getLayoutParams()).gravity;
            int y = (gravity & 0x70) == android.view.Gravity.BOTTOM ? height - window.getHeight()
                    : (height - window.getHeight()) / 2;
            // Horizontally centred. A window taller than the screen is pinned to the top, as y is
            // clamped at 0. For example, a 600 px dialog on a 2400 px screen has y = (2400 - 600)
            // / 2 = 900.
            canvas.translate((width - window.getWidth()) / 2f, Math.max(0, y));
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/screen-" + (++screens) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot " + png + ")");
        if (flashSeen) System.out.println("(flash on)");
        // Cleared after each screenshot, so "(flash on)" reports only the step just done.
        flashSeen = false;
        bitmap.eraseColor(Color.TRANSPARENT);
    }

    public void texts(View view, StringBuilder out) {
        // Robolectric draws no page, so a web view has no height of its own
        if (view instanceof WebView && view.isShown()) out.append("[page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append("] ");
        if (!onScreen(view)) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        // switches and check marks show their state
        if (view instanceof Checkable) out.append(((Checkable) view).isChecked() ? "(on) " : "(off) ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
