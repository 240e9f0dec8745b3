/*
 * Describes one downloadable call-screen theme and resolves where its files live under the theme
 * directory, starting background downloads for files that are missing. Downloads go through the
 * shared DownloadManager task map and DownloadCore records. When a download finishes, the file is
 * copied from the temp directory into themeDir/<folder>/ and an EventBus MsgBean notifies
 * listeners. getChosenTheme maps a contact id from the contact database to its catalogue entry.
 * Equality is by folder, so a bare probe with only folder set finds the full entry in a list.
 */
package com.free.caller.screen.call.flash.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.AppConfig;
import com.ContactDbHelper;
import com.DownloadCompleteRunnable;
import com.DownloadCore;
import com.DownloadInfo;
import com.DownloadManager;
import com.DownloadRequest;
import com.DownloadTask;
import com.IoUtils;
import com.StringUtils;
import com.TaskCallback;
import com.free.caller.screen.call.flash.global.MyApp;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ThemeBean implements Parcelable {

    /**
     * folder names both the remote directory under baseUrl and the local directory under themeDir.
     */
    public String name, folder, thumbPath, videoPath;

    /**
     * Holds the raw type from JSON until disposalData rewrites it to an underscore-prefixed suffix
     * or an empty string.
     */
    @SerializedName(value = "microType", alternate = "micro_type")
    public String microType = "";

    public boolean audio;

    public MicroBean microBean;

    public ThemeBean() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. microBean is not parceled, so
     * it is null after unparceling.
     */
    public ThemeBean(Parcel source) {
        name = source.readString();
        folder = source.readString();
        microType = source.readString();
        thumbPath = source.readString();
        videoPath = source.readString();
        audio = source.readByte() != 0x00;
    }

    /**
     * Returns themeDir/folder/fileName whether or not the file exists yet. When asked, a missing
     * file starts an asynchronous download with no progress events, so the file may only appear
     * later.
     */
    private String checkFile(String folder, String fileName, boolean downloadIfMissing) {
        StringBuilder sb = new StringBuilder();
        StringUtils.appendAll(sb, MyApp.themeDir, "/", folder, "/");
        String path = sb.append(fileName).toString();
        if (downloadIfMissing) {
            if (!new File(path).exists()) downloadFile(folder, fileName, false);
        }
        return path;
    }

    /**
     * Picks the first micro whose type equals microType; otherwise it keeps any microBean set
     * earlier, and failing that uses the default. The chosen MicroBean is the shared list object,
     * so every theme of that type sees the paths written below. For example, type glow gives
     * microType _glow and the decline path themeDir/micro_image/decline_glow.png.
     */
    public void disposalData(List<MicroBean> micros) {
        for (MicroBean b : micros) {
            if (b.type.equals(microType)) {
                microBean = b;
                break;
            }
        }
        if (microBean == null) {
            microBean = MicroBean.defaultMicro();
        }
        microType = TextUtils.isEmpty(microBean.type) ? "" : StringUtils.builder("_").append(microBean.type).toString();
        microBean.declineMicroPath = checkFile("micro_image", StringUtils.join(StringUtils.builder("decline"), microType, ".png"), true);
        microBean.acceptMicroPath = checkFile("micro_image", StringUtils.join(StringUtils.builder("accept"), microType, ".png"), true);
        microBean.acceptLottiePath = checkFile("micro_lottie_json", StringUtils.join(StringUtils.builder("accept"), microType, ".json"), true);
        // A missing thumbnail is fetched, but the video only gets its path here; downloadVideo
        // fetches it with progress events.
        thumbPath = checkFile(folder, "thumbnail.jpg", true);
        videoPath = checkFile(folder, "video.mp4", false);
    }

    public void downloadVideo() {
        downloadFile(folder, "video.mp4", true);
    }

    /**
     * Builds the URL baseUrl + folder + "/" + fileName and returns at once if the shared map
     * already holds a task under that URL. If DownloadCore has a record, the task stored under the
     * record's tag is reused or recreated. Otherwise a new task keyed by URL gets the temp path
     * tempDir/<folder>/<fileName> and is saved through update. In both cases the task's callback
     * is replaced.
     */
    private void downloadFile(final String folder, final String fileName, final boolean showProgress) {
        String fileUrl = MyApp.baseUrl + folder + "/" + fileName;
        if (DownloadManager.Holder.instance.tasks.containsKey(fileUrl)) return;
        DownloadInfo record = DownloadCore.Holder.instance.find(fileUrl);
        DownloadTask downloadTask = null;
        if (record != null && record.record != null) {
            Map<String, DownloadTask> tasks = DownloadManager.Holder.instance.tasks;
            downloadTask = tasks.get(record.tag);
            if (downloadTask == null) {
                downloadTask = new DownloadTask(record);
                tasks.put(record.tag, downloadTask);
            }
        } else {
            DownloadRequest<File> request = new DownloadRequest<>(fileUrl);
            Map<String, DownloadTask> tasks = DownloadManager.Holder.instance.tasks;
            downloadTask = tasks.get(fileUrl);
            if (downloadTask == null) {
                downloadTask = new DownloadTask(fileUrl, request);
                tasks.put(fileUrl, downloadTask);
            }
            String tempDir = MyApp.tempDir;
            tempDir += "/" + folder;
            if (tempDir != null && !TextUtils.isEmpty(tempDir.trim())) downloadTask.info.folder = tempDir;
            if (fileName != null && !TextUtils.isEmpty(fileName.trim())) downloadTask.info.fileName = fileName;
            if (!TextUtils.isEmpty(downloadTask.info.folder) && !TextUtils.isEmpty(downloadTask.info.fileName))
                downloadTask.info.path = new File(downloadTask.info.folder,downloadTask.info.fileName).getAbsolutePath();
            DownloadCore.Holder.instance.update(downloadTask.info);
        }
        final DownloadTask finalDownloadTask = downloadTask;
        downloadTask.setCallback(new TaskCallback(fileUrl) {
            @Override
            public void onStart(DownloadInfo downloadInfo) { }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                // Progress events are posted only for downloads started with showProgress, that
                // is, from downloadVideo.
                if (showProgress) EventBus.getDefault().post(new MsgBean("UPDATE_DOWNLOAD_PROGRESS", ThemeBean.this));
            }

            @Override
            public void onFinish(File file, DownloadInfo downloadInfo) {
                // A failed copy leaves no partial file, so COMPLETE_DOWNLOAD_RESOURCE below shows
                // the theme as not downloaded.
                File dir = new File(MyApp.themeDir + "/" + folder);
                // If the theme folder cannot be created, the copy and cleanup are skipped, but the
                // completion event is still posted.
                if (dir.exists() || dir.mkdirs()) {
                    File destFile = new File(dir, fileName);
                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;
                    try {
                        // Copies one byte at a time through buffered streams. If the temp file is
                        // gone, nothing is copied and no exception is raised.
                        if (file.exists()) {
                            bis = new BufferedInputStream(new FileInputStream(file));
                            bos = new BufferedOutputStream(new FileOutputStream(destFile));
                            int ch = 0;
                            while((ch = bis.read()) != -1) bos.write(ch);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        destFile.delete();
                    } finally {
                        try {
                            if (bos != null) bos.close();
                            if (bis != null) bis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            destFile.delete();
                        }
                    }
                    // After the copy, stops the task, deletes the temp file and drops both the
                    // DownloadCore row and the map entry by tag, then hands the task to
                    // DownloadCompleteRunnable on the executor.
                    finalDownloadTask.stop();
                    IoUtils.delete(finalDownloadTask.info.path);
                    DownloadCore.Holder.instance.delete("tag=?", new String[]{finalDownloadTask.info.tag});
                    DownloadManager.Holder.instance.tasks.remove(finalDownloadTask.info.tag);
                    DownloadInfo info = finalDownloadTask.info;
                    finalDownloadTask.setInfo(info);
                    IoUtils.runOnExecutor(new DownloadCompleteRunnable(finalDownloadTask, info));
                }
                EventBus.getDefault().post(new MsgBean("COMPLETE_DOWNLOAD_RESOURCE", ThemeBean.this));
            }

            @Override
            public void onError(DownloadInfo downloadInfo) {
                // Retries after 5 seconds from zero progress, only while MyApp.isExiting is false
                // and a record exists.
                MyApp.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MyApp.isExiting) {
                            try {
                                // A task without a record is not retried, which ends the retry
                                // chain.
                                if (finalDownloadTask.info.record == null) return;
                                DownloadTask task = finalDownloadTask;
                                task.stop();
                                IoUtils.delete(task.info.path);
                                DownloadInfo info = task.info;
                                info.status = 0;
                                info.downloadedBytes = 0L;
                                info.progress = 0f;
                                info.speed = 0L;
                                DownloadCore.Holder.instance.update(info);
                                task.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 5000);
            }

            @Override
            public void onRemove(DownloadInfo downloadInfo) { }
        });
        try {
            // A task whose info has no record is set up but not started here.
            if (downloadTask.info.record != null) downloadTask.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the URL that downloadVideo builds for video.mp4.
     */
    public String getVideoUrl() {
        return StringUtils.join(new StringBuilder().append(MyApp.baseUrl), folder, "/video.mp4");
    }

    public static String getThumbPath(String themeFolder) {
        boolean local = Arrays.asList(LocalThemeBean.LOCAL_THEMES).contains(themeFolder);
        return (local ? "file:///android_asset/local/" : MyApp.themeDir + "/") + themeFolder + "/thumbnail.jpg";
    }

    /**
     * Reads the contact's saved theme folder from CONTACT_TABLE, falling back to the global theme
     * name when there is no row or its theme is empty. It reparses the local catalogue and runs
     * disposalData on every call, which can start downloads for missing files. If the probe's
     * folder is not found, the global setting is permanently reset to the first local theme and
     * the search repeats. If that theme is missing too, get is called with -1 and throws.
     */
    public static ThemeBean getChosenTheme(Context c, String id) {
        ThemeBean chosenTheme = new ThemeBean();
        ContactDbHelper dbHelper = new ContactDbHelper(c);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String theme = "";
        Cursor cursor = db.query("CONTACT_TABLE", null, "contact_id=?", new String[]{id}, null, null, null);
        if (cursor.moveToFirst()) theme = cursor.getString(cursor.getColumnIndex("theme"));
        cursor.close();
        db.close();
        chosenTheme.folder = TextUtils.isEmpty(theme) ? AppConfig.getThemeName() : theme;
        DataBean dataBean = DataBean.parseFromLocalJson();
        dataBean.disposalData(c);
        List<ThemeBean> allList = dataBean.allList;
        int chosenThemeIndex = allList.indexOf(chosenTheme);
        if (chosenThemeIndex == -1) {
            AppConfig.setThemeName(LocalThemeBean.LOCAL_THEMES[0]);
            chosenTheme.folder = AppConfig.getThemeName();
            chosenThemeIndex = allList.indexOf(chosenTheme);
        }
        chosenTheme = allList.get(chosenThemeIndex);
        return chosenTheme;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof ThemeBean)) return false;
        ThemeBean bean = (ThemeBean) obj;
        return folder != null ? folder.equals(bean.folder) : bean.folder == null;
    }

    @Override
    public int hashCode() {
        return folder != null ? folder.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(folder);
        dest.writeString(microType);
        dest.writeString(thumbPath);
        dest.writeString(videoPath);
        dest.writeByte((byte) (audio ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<ThemeBean> CREATOR =
            new Parcelable.Creator<ThemeBean>() {
                @Override
                public ThemeBean createFromParcel(Parcel source) {
                    return new ThemeBean(source);
                }

                @Override
                public ThemeBean[] newArray(int size) {
                    return new ThemeBean[size];
                }
            };
}
