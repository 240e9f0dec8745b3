// Stand-in for the ad SDK's image loader for ad images. Ad images come from the ad network, which
// the stand-in never reaches, so load leaves the view as it is.
package com;

import android.widget.ImageView;

public class ImageLoader {
    public final ImageView view;
    public int width;
    public int height;

    public ImageLoader(ImageView view) {
        this.view = view;
    }

    public void load(String url) {
    }
}
