// Stand-in for the ad SDK's maker of HTTP clients; the stand-in has one kind of client, whether
// for a native ad or not.
package com;

import android.content.Context;

public class HttpClients {

    public static HttpClient create(Context context, boolean isNative) {
        return new HttpClient();
    }
}
