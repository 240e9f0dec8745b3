// Stand-in for the ad SDK's banner sizes in dp. A width of -1 means the full screen width.
package com;

public enum AdFormat {
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    RECTANGLE_HEIGHT_250(-1, 250);

    public final int width;
    public final int height;

    AdFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
