// Stand-in for the ad SDK's logged event: the event is its JSON.
package com;

import org.json.JSONObject;

public class LogEvent {
    public final JSONObject data;

    public LogEvent(JSONObject data) {
        this.data = data;
    }

    public JSONObject toJson() {
        return data;
    }
}
