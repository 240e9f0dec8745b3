// Stand-in for the ad SDK's action for a tapped video link: executing it opens the link.
package com;

import android.content.Context;
import android.net.Uri;

public class Player {
    public final Context context;
    public final Uri uri;

    public Player(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void execute() {
        UrlOpener.open(new UrlOpener(), context, uri, null);
    }
}
