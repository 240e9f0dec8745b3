// Stand-in for Umeng's MobclickAgent analytics: events are kept in memory (tests read them), never
// sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MobclickAgent {

    // Each event is [eventId, label].
    public static final List<List<String>> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        events.add(Arrays.asList(eventId, label));
    }
}
