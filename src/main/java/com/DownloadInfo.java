package com;

/**
 * The state of one download, as callbacks see it and as DownloadCore stores it.
 */
public class DownloadInfo {

    // status values; 2 (loading) is the one callers test
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;

    public String tag, url, folder, fileName, path;
    public int status;
    public long downloadedBytes;
    /** 0..1; stays 0 while the server gives no length. */
    public float progress;
    /** Bytes a second. */
    public long speed;
    /** The stored request; ThemeBean only starts tasks that have one. */
    public DownloadRequest<?> record;
}
