/*
 * A media source built from a Uri; the constructor ignores its argument and stores nothing.
 */
package com;

import android.net.Uri;

public class UriMediaSource extends PlaceholderBase {
    public UriMediaSource(Uri uri) {
    }
}
