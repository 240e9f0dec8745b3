package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;

/**
 * Holds the one queue of permission prompts, so two requests never ask at the same time.
 */
public final class TaskQueueHolder {
    /**
     * Created eagerly, so every caller shares this one queue.
     */
    private static final TaskQueueHolder INSTANCE = new TaskQueueHolder();
    public final TaskQueue queue = new TaskQueue();

    public static TaskQueueHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Runs tasks one at a time on the main thread: PermissionActivity asks for current, then
     * reports done, and the next one starts.
     */
    public static final class TaskQueue {
        public final ArrayDeque<PermissionTask> waiting = new ArrayDeque<>();
        /**
         * The task PermissionActivity is asking for; null when idle.
         */
        public PermissionTask current;

        public void add(PermissionTask task) {
            waiting.add(task);
            // Starts the task at once only when idle; otherwise it waits behind current.
            next();
        }

        /**
         * Reports only the current task, once; the next starts after its callback has run, so a
         * task the callback adds waits its turn.
         */
        public void done(PermissionTask task) {
            // A stale or repeated report has no effect, so done may be called more than once for a
            // task.
            if (task == null || task != current) {
                return;
            }
            current = null;
            task.callback.onDone();
            next();
        }

        private void next() {
            if (current != null || waiting.isEmpty()) {
                return;
            }
            current = waiting.poll();
            // The request's source gives the context the prompt screen is started from.
            Context context = current.source.getContext();
            Intent intent = new Intent(context, PermissionActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
