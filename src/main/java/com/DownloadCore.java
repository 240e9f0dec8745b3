package com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores DownloadInfo rows, one per tag, so a download outlives the process.
 */
public class DownloadCore {

    public static class Holder {
        public static final DownloadCore instance = new DownloadCore();
    }

    private static final String TABLE = "download";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // record holds the stored request's URL; null means no request was stored.
            db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, url TEXT, folder TEXT, fileName TEXT,"
                    + " path TEXT, status INTEGER, downloadedBytes INTEGER, progress REAL, speed INTEGER, record TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private Context owner;
    private Helper helper;

    private synchronized SQLiteDatabase db() {
        // A new Application (a new process, or a new Robolectric test) gets its own helper.
        if (owner != AppConfig.application) {
            owner = AppConfig.application;
            helper = new Helper(owner);
        }
        return helper.getWritableDatabase();
    }

    /** The stored row for this URL, or null when there is none. */
    public DownloadInfo find(String url) {
        try (Cursor c = db().query(TABLE, null, "url=?", new String[]{url}, null, null, null)) {
            if (!c.moveToFirst()) return null;
            DownloadInfo info = new DownloadInfo();
            info.tag = c.getString(c.getColumnIndexOrThrow("tag"));
            info.url = c.getString(c.getColumnIndexOrThrow("url"));
            info.folder = c.getString(c.getColumnIndexOrThrow("folder"));
            info.fileName = c.getString(c.getColumnIndexOrThrow("fileName"));
            info.path = c.getString(c.getColumnIndexOrThrow("path"));
            info.status = c.getInt(c.getColumnIndexOrThrow("status"));
            info.downloadedBytes = c.getLong(c.getColumnIndexOrThrow("downloadedBytes"));
            info.progress = c.getFloat(c.getColumnIndexOrThrow("progress"));
            info.speed = c.getLong(c.getColumnIndexOrThrow("speed"));
            String record = c.getString(c.getColumnIndexOrThrow("record"));
            if (record != null) info.record = new DownloadRequest<>(record);
            return info;
        }
    }

    /** Inserts or replaces the row with info's tag. */
    public void update(DownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("tag", info.tag);
        v.put("url", info.url);
        v.put("folder", info.folder);
        v.put("fileName", info.fileName);
        v.put("path", info.path);
        v.put("status", info.status);
        v.put("downloadedBytes", info.downloadedBytes);
        v.put("progress", info.progress);
        v.put("speed", info.speed);
        v.put("record", info.record == null ? null : info.record.url);
        db().replace(TABLE, null, v);
    }

    public void delete(String where, String[] args) {
        db().delete(TABLE, where, args);
    }
}
