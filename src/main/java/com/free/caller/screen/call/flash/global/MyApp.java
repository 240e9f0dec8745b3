package com.free.caller.screen.call.flash.global;

import android.os.Handler;
import android.os.Looper;

import com.AdConstants;
import com.AppConfig;
import com.BaseApplication;
import com.NetworkManager;
import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.bean.MsgBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MyApp extends BaseApplication {

    /** Downloaded themes, micros and the catalogue `main`. */
    public static String themeDir;
    /** Downloads in progress; finished files are copied into themeDir. */
    public static String tempDir;
    /** The theme server, ending in '/'. */
    public static String baseUrl;
    public static Handler mainHandler;
    /** False while the app is open; MainActivity.onDestroy sets it, which stops download retries. */
    public static boolean isExiting;

    @Override
    public void onCreate() {
        super.onCreate();
        // Statics outlive an Application in tests, so each is set here rather than at declaration.
        isExiting = false;
        mainHandler = new Handler(Looper.getMainLooper());
        themeDir = new File(getFilesDir(), "theme").getAbsolutePath();
        tempDir = new File(getFilesDir(), "temp").getAbsolutePath();
        String url = getString(R.string.base_url);
        // Callers append folder + "/" + file.
        baseUrl = url.endsWith("/") ? url : url + "/";
        AppConfig.init(this);
        AppConfig.initWithConfig(this, AdConstants.interstitialConfig);
        // Runs on every app start; the result comes later, as an event.
        fetchMainJson();
    }

    /**
     * Fetches baseUrl + "main" into themeDir/main and then posts COMPLETE_DOWNLOAD_MAIN_JSON; a
     * failure leaves the old catalogue and posts nothing.
     */
    public static void fetchMainJson() {
        Request request = new Request.Builder().url(baseUrl + "main").build();
        // enqueue runs the call on OkHttp's threads, so the file work in onResponse is off the
        // main thread.
        NetworkManager.Holder.instance.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Written to its own temp file and renamed, so a reader never sees half a catalogue
                // and two fetches never share a file.
                File temp = null;
                try (ResponseBody body = response.body()) {
                    // A non-2xx response counts as a failure: no file is written and no event is
                    // posted.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + request.url());
                    // The mkdirs result is not checked; createTempFile throws if the folder is
                    // still missing.
                    new File(tempDir).mkdirs();
                    // A unique name, e.g. main1234.tmp, since a null suffix becomes ".tmp".
                    temp = File.createTempFile("main", null, new File(tempDir));
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buf = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at the end of the body.
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                    File main = new File(themeDir, "main");
                    main.getParentFile().mkdirs();
                    // Both folders are under getFilesDir, so this is a rename on one file system,
                    // which replaces an existing main.
                    if (!temp.renameTo(main)) throw new IOException("cannot write " + main);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The partial temp file goes; themeDir/main is left as it was.
                    if (temp != null) temp.delete();
                    return;
                }
                // Posted only after the rename, so a subscriber reads the whole new file; it comes
                // from OkHttp's thread.
                EventBus.getDefault().post(new MsgBean("COMPLETE_DOWNLOAD_MAIN_JSON", null));
            }
        });
    }
}
