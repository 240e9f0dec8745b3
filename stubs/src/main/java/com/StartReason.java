// Stand-in for the ad SDK's reasons a video starts; the overlays only start it for the user.
package com;

public enum StartReason {
    USER_STARTED
}
