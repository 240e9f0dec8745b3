// Stand-in for the ad SDK's link opener: hands the link to whatever app views it.
package com;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {

    // The opener argument and the click target are not needed by the stand-in, which always opens
    // the link in an outside app.
    public static void open(UrlOpener opener, Context context, Uri uri, String clickTarget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device opens this link
        }
    }
}
