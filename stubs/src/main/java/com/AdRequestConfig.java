// Stand-in for the ad SDK's settings of one ad request: the creative, if one is at hand, and the
// ad template.
package com;

import java.util.HashMap;
import java.util.Map;

public class AdRequestConfig {
    public final CreativeInfo creative;
    public final AdTemplate template;

    public AdRequestConfig(CreativeInfo creative, AdTemplate template) {
        this.creative = creative;
        this.template = template;
    }

    // The SDK filled in its placement and device fields here; the stand-in sends no request, so
    // the map starts empty.
    public Map<String, String> buildParams() {
        return new HashMap<>();
    }
}
