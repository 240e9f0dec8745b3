// Stand-in for the Facebook Audience Network SDK's ad view size (under the SDK's
// obfuscated name, which the app's ad files use): a width and a height.
package com.facebook.ads;

public class x {
    public final int width;
    public final int height;

    public x(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
