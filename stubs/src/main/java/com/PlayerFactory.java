// Stand-in for the ad SDK's factory of link actions. The ad unit, ad type and extras only went
// into the SDK's click report, which the stand-in does not send.
package com;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class PlayerFactory {

    public static Player create(Context context, AdUnit adUnit, String adType, Uri uri, Map extras) {
        return new Player(context, uri);
    }
}
