// Stand-in for the ad SDK's device details sent with ad requests. The stand-in sends no request,
// so it gathers nothing.
package com;

import android.content.Context;

public class DeviceInfo {

    public static void init(Context context) {
    }
}
