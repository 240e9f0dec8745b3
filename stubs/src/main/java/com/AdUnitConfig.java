// Stand-in for the app's ad glue AdUnitConfig: names an interstitial placement.
package com;

public final class AdUnitConfig {

    public final String name;

    public AdUnitConfig(String name) {
        this.name = name;
    }
}
