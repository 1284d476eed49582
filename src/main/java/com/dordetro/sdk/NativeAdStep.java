/*
 * Holds the texts and images of a native step. Icon and Image are required objects and throw when
 * missing; the texts and ClickDisabled are optional.
 */
package com.dordetro.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A step whose texts and images the app shows in its own views.
 */
public class NativeAdStep extends AdStep {
    private String title;
    private String description;
    private String ctaText;
    private AdMedia icon;
    private AdMedia image;
    private boolean clickDisabled;

    NativeAdStep(JSONObject json) throws JSONException {
        super(json);
        title = json.optString("Title");
        description = json.optString("Description");
        ctaText = json.optString("CtaText");
        // Both icon and image are parsed by AdMedia, so either may have no Size.
        icon = new AdMedia(json.getJSONObject("Icon"));
        image = new AdMedia(json.getJSONObject("Image"));
        // False when absent, so clicks stay enabled unless the server disables them.
        clickDisabled = json.optBoolean("ClickDisabled");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public AdMedia getIcon() {
        return icon;
    }

    public AdMedia getImage() {
        return image;
    }

    public boolean isClickDisabled() {
        return clickDisabled;
    }
}
