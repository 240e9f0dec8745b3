package com.free.caller.screen.call.flash;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.CallController;
import com.DownloadManager;
import com.NetworkManager;
import com.PromoSelector;
import com.TaskQueueHolder;
import com.ThemeServer;
import com.free.caller.screen.call.flash.global.MyApp;
import com.free.caller.screen.call.flash.service.CallNotificationListener;
import com.free.caller.screen.call.flash.view.RequestNecessaryPermissionView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * What several tests share: the stand-in theme server, the catalogue on disk and waiting for
 * background work to reach the main thread.
 */
public final class TestSupport {

    public static final File THEMES = new File("stubs/theme-server");

    /**
     * Serves the folder on a free port and points the app at it.
     */
    public static ThemeServer serve(File folder) throws Exception {
        // Port 0 leaves the choice of port to the server, so two runs never clash over a fixed
        // one.
        ThemeServer server = ThemeServer.start(folder, 0);
        // The app reads its base URL from this static, so it must be set before any screen starts;
        // each test overwrites it with its own server's port.
        MyApp.baseUrl = server.url;
        return server;
    }

    /**
     * The catalogue and its micros as the first start leaves them, so screens start with the
     * remote themes.
     */
    public static void installCatalogue() throws Exception {
        install("main");
        for (String dir : new String[]{"micro_image", "micro_lottie_json"}) {
            // File.list() gives null for a missing folder, so a catalogue without these folders
            // fails here with a NullPointerException.
            for (String file : new File(THEMES, dir).list()) install(dir + "/" + file);
        }
    }

    /**
     * A file of the theme server as if downloaded, e.g. "ocean/video.mp4".
     */
    public static void install(String path) throws Exception {
        File target = new File(MyApp.themeDir, path);
        // Files.copy does not create parent folders, so "ocean/video.mp4" needs "ocean" made
        // first.
        target.getParentFile().mkdirs();
        // Without REPLACE_EXISTING, installing a file a second time, as the catalogue and a test
        // may both do, would throw FileAlreadyExistsException.
        Files.copy(new File(THEMES, path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Everything the call screen asks for: the runtime permissions, drawing over other apps and
     * notification access.
     */
    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(RequestNecessaryPermissionView.getTargetPermissions());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        // The setting holds component names as package/class, and here it names the app's own
        // listener.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + CallNotificationListener.class.getName());
    }

    /**
     * Runs the main looper until the condition holds (5 s at most).
     */
    public static boolean await(BooleanSupplier condition) {
        // 250 rounds of 20 ms sleep give the 5 s. Idling also takes time, so the real wait can run
        // longer.
        for (int i = 0; i < 250; i++) {
            // Work posted from background threads runs only when the looper is idled. So each look
            // idles first, and a condition that already holds passes on the first round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Statics outlive a test: no download, call or permission prompt may reach the next one, and
     * ButterKnife's debounce (a static flag, set again by a message) must be let go.
     */
    public static void reset(ThemeServer server) {
        // Messages still queued, such as the one that sets the debounce flag again, run now rather
        // than in the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancels queued and running calls on the shared client, so no response of this test calls
        // back into the next.
        NetworkManager.Holder.instance.getHttpClient().dispatcher().cancelAll();
        DownloadManager.Holder.instance.tasks.clear();
        TaskQueueHolder.getInstance().queue.current = null;
        TaskQueueHolder.getInstance().queue.waiting.clear();
        // it keeps the Application it was made with
        CallController.instance = null;
        PromoSelector.promotion = null;
        // a new process has a new bus: the screens of this test get no more events
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // server is null when serve failed in set-up, and the statics are still reset then.
        if (server != null) server.stop();
    }
}
