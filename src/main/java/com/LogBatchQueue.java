/*
 * Static, thread-safe buffer of log events that callers drain as one JSON array string.
 */
package com;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LogBatchQueue {

    public static final List<LogEvent> pending = new ArrayList<>();

    public static String drainJson() {
        List<LogEvent> snapshot;
        // Copying and clearing under the lock lets the JSON serialization run unlocked. Events
        // added meanwhile go to the next batch. Returns an empty string when nothing is pending.
        synchronized (pending) {
            if (pending.isEmpty()) return "";
            snapshot = new ArrayList<>(pending);
            pending.clear();
        }
        JSONArray arr = new JSONArray();
        for (LogEvent event : snapshot) arr.put(event.toJson());
        return arr.toString();
    }

    public static void enqueue(LogEvent event) {
        synchronized (pending) { pending.add(event); }
    }
}
