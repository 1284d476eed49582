/*
 * Parses the server's impression JSON into steps keyed "0", "1" and so on by their place in the
 * array. A Native StepType builds a NativeAdStep; any other builds a MediaAdStep.
 */
package com.dordetro.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An impression from the server: its id and its steps, keyed by their index as a string.
 */
public class ImpressionDetail {
    private String id;
    private Map<String, AdStep> steps = new HashMap<>();

    ImpressionDetail(JSONObject json) throws JSONException {
        id = json.getString("Id");
        JSONArray list = json.getJSONArray("Steps");
        for (int i = 0; i < list.length(); i++) {
            JSONObject step = list.getJSONObject(i);
            // Because the keys are string indexes, closeStep finds the next step by adding one, so
            // "0" leads to "1". A step that fails to parse throws, and the whole impression is
            // rejected.
            steps.put(String.valueOf(i), MagnetStepType.Native.name().equals(step.getString("StepType"))
                    ? new NativeAdStep(step) : new MediaAdStep(step));
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null when the impression has no step under this key.
     */
    public AdStep getStep(String key) {
        return steps.get(key);
    }
}
