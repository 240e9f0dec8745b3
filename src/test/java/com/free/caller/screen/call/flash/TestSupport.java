package com.free.caller.screen.call.flash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.DownloadManager;
import com.NetworkManager;
import com.ThemeServer;
import com.free.caller.screen.call.flash.global.MyApp;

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
        ThemeServer server = ThemeServer.start(folder, 0);
        MyApp.baseUrl = server.url;
        return server;
    }

    /**
     * The catalogue as MyApp's fetch leaves it, so screens start with the remote themes.
     */
    public static void installCatalogue() throws Exception {
        File main = new File(MyApp.themeDir, "main");
        main.getParentFile().mkdirs();
        Files.copy(new File(THEMES, "main").toPath(), main.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Runs the main looper until the condition holds (5 s at most).
     */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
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
     * Statics outlive a test: no download or call may reach the next one.
     */
    public static void reset(ThemeServer server) {
        NetworkManager.Holder.instance.getHttpClient().dispatcher().cancelAll();
        DownloadManager.Holder.instance.tasks.clear();
        if (server != null) server.stop();
    }
}
