// Stand-in for the app's ad glue AdUnit: a named ad placement and its ad unit ids, the first
// tried first and the rest as fallbacks in order.
package com;

public final class AdUnit {

    public final String name;
    public final String[] ids;

    public AdUnit(String name, String... ids) {
        this.name = name;
        this.ids = ids;
    }
}
