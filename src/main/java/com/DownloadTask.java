package com;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads info.url to info.path through the shared OkHttpClient, keeps info stored in
 * DownloadCore, and posts every callback to the main thread.
 */
public class DownloadTask {

    // Progress callbacks and row writes at most this often; a progress bar needs no more.
    private static final long REFRESH_NANOS = 300_000_000L;

    public DownloadInfo info;
    public TaskCallback callback;
    // The running call, null when none. A worker whose call is no longer this one was paused or
    // stopped, and stays silent.
    private Call call;

    public DownloadTask(DownloadInfo info) {
        this.info = info;
    }

    public DownloadTask(String url, DownloadRequest<?> request) {
        info = new DownloadInfo();
        info.tag = url;
        info.url = url;
        info.record = request;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }

    public synchronized void start() {
        if (call != null) return;
        // A temp file holding exactly the counted bytes is continued; anything else starts over.
        File file = new File(info.path);
        final long from = info.downloadedBytes > 0 && file.length() == info.downloadedBytes ? info.downloadedBytes : 0;
        Request.Builder request = new Request.Builder().url(info.url);
        if (from > 0) request.header("Range", "bytes=" + from + "-");
        final Call c = NetworkManager.Holder.instance.getHttpClient().newCall(request.build());
        call = c;
        info.status = DownloadInfo.WAITING;
        save();
        post(cb -> cb.onStart(info));
        c.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                fail(c, e);
            }

            @Override
            public void onResponse(Call done, Response response) {
                try {
                    download(c, response, from, file);
                } catch (IOException e) {
                    fail(c, e);
                }
            }
        });
    }

    /** Ends the transfer and reports the paused state as progress. */
    public synchronized void pause() {
        if (halt(DownloadInfo.PAUSE)) post(cb -> cb.onProgress(info));
    }

    /** Ends the transfer with no callback; the caller sets what comes next. */
    public synchronized void stop() {
        halt(DownloadInfo.NONE);
    }

    private boolean halt(int status) {
        Call c = call;
        call = null;
        if (c != null) c.cancel();
        if (info.status != DownloadInfo.WAITING && info.status != DownloadInfo.LOADING) return false;
        info.status = status;
        info.speed = 0;
        save();
        return true;
    }

    // Runs on OkHttp's thread.
    private void download(Call c, Response response, long from, File file) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + info.url);
            // 206 continues the temp file; a plain 200 sends the whole file again.
            boolean append = response.code() == 206;
            long done = append ? from : 0;
            long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            synchronized (this) {
                if (call != c) return;
                info.status = DownloadInfo.LOADING;
                setProgress(done, total);
                save();
            }
            post(cb -> cb.onProgress(info));
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                long lastTime = System.nanoTime(), lastBytes = done;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.nanoTime();
                    if (now - lastTime < REFRESH_NANOS && done != total) continue;
                    synchronized (this) {
                        if (call != c) return;
                        info.speed = (done - lastBytes) * 1_000_000_000L / Math.max(1, now - lastTime);
                        setProgress(done, total);
                        save();
                    }
                    lastTime = now;
                    lastBytes = done;
                    post(cb -> cb.onProgress(info));
                }
            }
            synchronized (this) {
                if (call != c) return;
                call = null;
                info.downloadedBytes = done;
                info.progress = 1f;
                info.speed = 0;
                info.status = DownloadInfo.FINISH;
                save();
            }
            // One message, so a row rebound for this progress already finds the finished file.
            post(cb -> {
                cb.onProgress(info);
                cb.onFinish(file, info);
            });
        }
    }

    private void fail(Call c, IOException e) {
        synchronized (this) {
            // A paused or stopped call fails by design: no error.
            if (call != c) return;
            call = null;
            info.status = DownloadInfo.ERROR;
            info.speed = 0;
            save();
        }
        e.printStackTrace();
        post(cb -> cb.onError(info));
    }

    private void setProgress(long done, long total) {
        info.downloadedBytes = done;
        info.progress = total > 0 ? (float) done / total : 0f;
    }

    private void save() {
        DownloadCore.Holder.instance.update(info);
    }

    // The callback is read when the message runs, so a later setCallback still gets it.
    private void post(Consumer<TaskCallback> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TaskCallback cb = callback;
            if (cb != null) event.accept(cb);
        });
    }
}
