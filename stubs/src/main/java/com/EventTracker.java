// Stand-in for the cross-promotion SDK's event tracker: events are kept in memory (tests read
// them), never sent.
package com;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EventTracker {

    // Each event is [category, action, label].
    public static final List<List<String>> events = new ArrayList<>();

    public static void track(Context context, String category, String action, String label) {
        events.add(Arrays.asList(category, action, label));
    }
}
