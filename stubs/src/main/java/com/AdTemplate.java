// Stand-in for the ad SDK's ad templates; the native ones are those an ad request tells apart.
package com;

public enum AdTemplate {
    NATIVE_250,
    NATIVE_UNKNOWN,
    NATIVE_BANNER
}
