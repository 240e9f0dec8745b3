// Stand-in for the ad SDK's ad controller, the host of an ad request: where the request goes, its
// parameters and client. No ad response ever comes back, so nothing is built from one.
package com;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AdController {
    public final Context context;
    public final String url;
    public Map<String, String> params;
    public HttpClient httpClient;

    public AdController(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    // There is no ad listener behind the stand-in, so an error is only logged.
    public static void reportError(AdController host, AdError error) {
        Log.w("AdController", error.type + ": " + error.message);
    }

    // No ad is built from a response: the stand-in never shows an ad.
    public void handleResponse(String payload) {
    }

    public HttpClient.ResponseListener responseListener() {
        return new HttpClient.ResponseListener() {
        };
    }
}
