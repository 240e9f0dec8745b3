// Stand-in for the ad SDK's colour scheme of an ad view; the stand-in views keep their default
// colours, so it holds nothing.
package com;

public class ColorScheme {
}
