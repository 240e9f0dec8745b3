// Stand-in for the ad SDK's form parameters of a request.
package com;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public final Map<String, String> values = new HashMap<>();
}
