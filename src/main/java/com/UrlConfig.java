/*
 * Parses a JSON array of objects with type and url fields into URL lists keyed by UrlType, and
 * keeps the placement id, request id and extras alongside.
 */
package com;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlConfig {
    public final String placementId;
    public final String requestId;
    public final JSONObject extras;
    public final Map<UrlType, List<String>> urlsByType = new HashMap<>();

    public UrlConfig(String placementId, String requestId, JSONObject extras, @Nullable JSONArray urls) {
        this.placementId = placementId;
        this.requestId = requestId;
        this.extras = extras;
        // A null or empty array leaves the map empty, so getUrls returns null for every type.
        // Otherwise every type gets a list, which may stay empty.
        if (urls != null && urls.length() != 0) {
            UrlType[] types = UrlType.values();
            int typeCount = types.length;

            int i;
            for(i = 0; i < typeCount; ++i) {
                UrlType urlType = types[i];
                this.urlsByType.put(urlType, new LinkedList<>());
            }

            for(i = 0; i < urls.length(); ++i) {
                try {
                    JSONObject urlNode = urls.getJSONObject(i);
                    String urlType = urlNode.getString("type");
                    String urlValue = urlNode.getString("url");
                    // The type is upper-cased with Locale.US so matching does not depend on the
                    // device locale. valueOf throws for an unknown name, and the catch below skips
                    // that entry.
                    UrlType type = UrlType.valueOf(urlType.toUpperCase(Locale.US));
                    if (type != null && !TextUtils.isEmpty(urlValue)) {
                        // Empty URLs are dropped; within each type the URLs keep the array's
                        // order.
                        this.urlsByType.get(type).add(urlValue);
                    }
                } catch (Exception e) {
                    // malformed entries and unknown types are skipped
                }
            }

        }
    }

    public List<String> getUrls(UrlType urlType) {
        // Returns the stored list itself, not a copy, or null when the array was null or empty.
        return this.urlsByType.get(urlType);
    }
}
