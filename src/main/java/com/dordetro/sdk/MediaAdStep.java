/*
 * Adds full-screen and media data to a step. Orientation, FullScreen and a Media object are all
 * required, so a missing one makes the whole impression fail to parse.
 */
package com.dordetro.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A step that plays a media file, in a view or full screen.
 */
public class MediaAdStep extends AdStep {
    private MagnetOrientation orientation;
    private boolean fullScreen;
    private AdMedia media;

    MediaAdStep(JSONObject json) throws JSONException {
        super(json);
        orientation = MagnetOrientation.valueOf(json.getString("Orientation"));
        fullScreen = json.getBoolean("FullScreen");
        // Both presenters load this media's FileUrl.
        media = new AdMedia(json.getJSONObject("Media"));
    }

    public MagnetOrientation getOrientation() {
        return orientation;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public AdMedia getMedia() {
        return media;
    }
}
