// Stand-in for the app's ad glue InterstitialListener. No caller passes one (AppConfig passes
// null), so it declares nothing.
package com;

public interface InterstitialListener {
}
