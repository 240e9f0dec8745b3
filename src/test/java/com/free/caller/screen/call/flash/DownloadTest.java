/*
 * Robolectric tests of theme downloading on the main screen, driven over real HTTP. One test
 * serves the bundled theme files through ThemeServer, another uses a plain HttpServer answering
 * 503. Tests click a row's download label and wait with await for background work. Downloads, the
 * catalogue refresh and cached deliveries all finish with work posted to the main looper, so tests
 * idle it before asserting. tearDown stops whichever server a test started.
 */
package com.free.caller.screen.call.flash;

import static com.free.caller.screen.call.flash.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.AppConfig;
import com.BaseBuilder;
import com.CacheEntry;
import com.DeliveryCallback;
import com.DownloadInfo;
import com.DownloadManager;
import com.ErrorResult;
import com.NetworkManager;
import com.ResultHandler;
import com.ThemeServer;
import com.free.caller.screen.call.flash.activity.MainActivity;
import com.free.caller.screen.call.flash.adapter.RecyclerThemeAdapter;
import com.free.caller.screen.call.flash.bean.DataBean;
import com.free.caller.screen.call.flash.bean.MsgBean;
import com.free.caller.screen.call.flash.bean.ThemeBean;
import com.free.caller.screen.call.flash.global.MyApp;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Server of the test theme files, stopped by TestSupport.reset; null when a test does not use
     * it.
     */
    public ThemeServer server;
    /**
     * Server that fails every request; only the retry test sets it.
     */
    public HttpServer failing;

    @After
    public void tearDown() {
        TestSupport.reset(server);
        if (failing != null) failing.stop(0);
    }

    /**
     * Index 0 keeps adapter position 0 and any later index is shifted by one, e.g. themes index 2
     * is found at position 3; the row must be laid out or this returns null.
     */
    public static RecyclerThemeAdapter.NormalHolder row(MainActivity activity, String folder) {
        int index = activity.themeAdapter.themes.indexOf(theme(activity.themeData, folder));
        return (RecyclerThemeAdapter.NormalHolder) activity.mRvTheme.findViewHolderForAdapterPosition(index > 0 ? index + 1 : index);
    }

    /**
     * Linear search by folder; a missing folder fails the test with its name.
     */
    public static ThemeBean theme(DataBean data, String folder) {
        for (ThemeBean theme : data.allList) {
            if (theme.folder.equals(folder)) return theme;
        }
        throw new AssertionError(folder);
    }

    @Test
    public void catalogueArrivingReplacesTheGridOnlyWhenNewer() throws Exception {
        server = TestSupport.serve(TestSupport.THEMES);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before the catalogue is fetched the grid holds three items.
        assertEquals(3, activity.themeAdapter.getItemCount());

        MyApp.fetchMainJson();
        // The fetch runs in the background, so the test waits for the screen to hold version 1.
        assertTrue(await(() -> activity.themeData.version == 1));
        // the bundled two, ocean, sunset, berry and the permission row
        assertEquals(6, activity.themeAdapter.getItemCount());

        DataBean shown = activity.themeData;
        // Posting the completion event again with an unchanged catalogue must keep the same
        // DataBean instance, proving no replacement.
        EventBus.getDefault().post(new MsgBean("COMPLETE_DOWNLOAD_MAIN_JSON", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, activity.themeData);
    }

    @Test
    public void videoDownloadsWithProgressAndTheThemeCanThenBeChosen() throws Exception {
        server = TestSupport.serve(TestSupport.THEMES);
        TestSupport.installCatalogue();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerThemeAdapter.NormalHolder row = row(activity, "ocean");
        assertEquals("Download", row.tvDownload.getText().toString());
        List<String> shown = new ArrayList<>();
        row.tvDownload.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });

        // Throttled so the label is seen showing progress before the download ends.
        server.bytesPerSecond = 2000;
        row.tvDownload.performClick();
        File video = new File(MyApp.themeDir, "ocean/video.mp4");
        // Done once the file exists and the label has been cleared to empty.
        assertTrue(await(() -> video.exists() && shown.contains("")));
        // The first label change is a bare percentage such as "42%".
        assertTrue(shown.toString(), shown.get(0).matches("\\d+%"));
        assertTrue(Arrays.equals(Files.readAllBytes(new File(TestSupport.THEMES, "ocean/video.mp4").toPath()), Files.readAllBytes(video.toPath())));
        // The finished task is removed from the manager.
        assertTrue(DownloadManager.Holder.instance.tasks.isEmpty());
        assertEquals(R.drawable.ic_button_download_finished, shadowOf(row.tvDownload.getBackground()).getCreatedFromResId());

        // A second click on a downloaded theme chooses it instead of downloading.
        row.tvDownload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ocean", AppConfig.getThemeName());
        assertEquals(View.VISIBLE, row.themeView.mIvChosen.getVisibility());
        assertEquals(R.drawable.ic_button_chosen, shadowOf(row.tvDownload.getBackground()).getCreatedFromResId());
        // Choosing is reported as a "select_theme" event carrying the folder name.
        assertTrue(MobclickAgent.events.contains(Arrays.asList("select_theme", "ocean")));
    }

    @Test
    public void aVideoThatCannotBeCopiedIsNotShownAsDownloaded() throws Exception {
        server = TestSupport.serve(TestSupport.THEMES);
        TestSupport.installCatalogue();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerThemeAdapter.NormalHolder row = row(activity, "ocean");
        server.bytesPerSecond = 2000;
        row.tvDownload.performClick();
        // a folder holds the video's name, so the finished download can't be written there
        File video = new File(MyApp.themeDir, "ocean/video.mp4");
        // Made while the download is still throttled, so the directory is in place before the
        // copy.
        assertTrue(video.mkdirs());

        // Waits until the task is gone and the label is back to "Download", not marked finished.
        assertTrue(await(() -> DownloadManager.Holder.instance.tasks.isEmpty()
                && row.tvDownload.getText().toString().equals("Download")));
        assertFalse(video.exists());
    }

    @Test
    public void aCachedResultReachesTheHandlerWithItsData() {
        List<Object> got = new ArrayList<>();
        // An anonymous subclass, since the builder is only needed to create the callback.
        DeliveryCallback<String> delivery = new DeliveryCallback<>(new BaseBuilder<String, BaseBuilder>("http://localhost/") { });
        delivery.cacheEntry = new CacheEntry<>();
        delivery.cacheEntry.data = "cached";
        delivery.attach(delivery.cacheEntry, new ResultHandler<String>() {
            public void onStart() { got.add("start"); }
            public void onResult(ErrorResult<String> result) { got.add(result); }
            public void onCachedResult(ErrorResult<String> result) { got.add(result.body + " " + result.fromCache); }
            public void onFailure(ErrorResult<String> result) { got.add(result); }
            public void onError(ErrorResult<String> result) { got.add(result); }
            public void onFinish() { got.add("finish"); }
        });
        // The fresh result is passed in after the cached one was attached.
        delivery.deliver(ErrorResult.create(false, "fresh", null, null));
        // Handler calls are posted to the main thread, so nothing is recorded before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The handler gets start, the cached body flagged fromCache, and finish; the fresh result
        // is not recorded.
        assertEquals(Arrays.asList("start", "cached true", "finish"), got);
    }

    @Test
    public void failedDownloadsRetryWhileTheAppIsOpenAndOnDestroyStopsThem() throws Exception {
        // every file fails at once, except sunset's video, which never answers
        Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free port.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Counts requests per path so retries can be seen.
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            if (path.equals("/sunset/video.mp4")) {
                try {
                    // Holds sunset's video request open; an interrupt ends the handler without a
                    // response.
                    Thread.sleep(10_000);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        // A cached pool lets other requests be answered while sunset's request sleeps.
        failing.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        failing.start();
        // Points every download at the failing server.
        MyApp.baseUrl = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        TestSupport.installCatalogue();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ThemeBean ocean = theme(activity.themeData, "ocean");

        row(activity, "ocean").tvDownload.performClick();
        // a call counts as running until its callback has posted the error to the main thread
        assertTrue(await(() -> DownloadManager.Holder.instance.getTask(ocean.getVideoUrl()).info.status == DownloadInfo.ERROR
                && NetworkManager.Holder.instance.getHttpClient().dispatcher().runningCallsCount() == 0));
        // Runs the error callback posted to the main thread, which schedules the retry.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one request before the retry delay passes.
        assertEquals(1, hits.get("/ocean/video.mp4").get());
        // the retry comes 5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The retried request reaches the server on a real thread, so the count is awaited.
        assertTrue(await(() -> hits.get("/ocean/video.mp4").get() == 2));

        // Starts the download whose request the server never answers, so it is still running at
        // destroy.
        row(activity, "sunset").tvDownload.performClick();
        assertTrue(await(() -> hits.containsKey("/sunset/video.mp4")));
        // Destroying the activity must cancel running downloads and stop pending retries.
        controller.pause().stop().destroy();
        // the cancelled call ends on OkHttp's thread, long before the server's 10 s
        assertTrue(await(() -> NetworkManager.Holder.instance.getHttpClient().dispatcher().runningCallsCount() == 0));
        int status = DownloadManager.Holder.instance.getTask(theme(activity.themeData, "sunset").getVideoUrl()).info.status;
        // The cancelled sunset task may not stay waiting or loading.
        assertFalse(status == DownloadInfo.WAITING || status == DownloadInfo.LOADING);
        // closed app: no more retries
        int before = hits.get("/ocean/video.mp4").get();
        // Moves the looper clock past any retry that could still be scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Real-time pause so a retry request, if one were sent, would reach the server before the
        // count is read.
        Thread.sleep(300);
        assertEquals(before, hits.get("/ocean/video.mp4").get());
    }
}
