package com;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live download tasks by tag (the file URL).
 */
public class DownloadManager {

    public static class Holder {
        public static final DownloadManager instance = new DownloadManager();
    }

    // Concurrent, so MainActivity can iterate while a task is added or removed.
    public final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }
}
