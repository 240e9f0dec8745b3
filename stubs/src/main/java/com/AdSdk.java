// Stand-in for the ad SDK's global set-up. The stand-in needs none and has no settings.
package com;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdSdk {
    public static final Map<String, String> settings = new HashMap<>();

    public static void init(Context context) {
    }
}
