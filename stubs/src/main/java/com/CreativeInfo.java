// Stand-in for the ad SDK's creative of an ad request: its kind and the payload that comes with
// it. A creative already at hand needs nothing more before it is handed on.
package com;

import java.util.Map;

public class CreativeInfo {
    public final Kind kind;
    public final String payload;

    public enum Kind {
        CREATIVE
    }

    public CreativeInfo(Kind kind, String payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public void prepare(Map<String, String> settings) throws AdException {
    }
}
