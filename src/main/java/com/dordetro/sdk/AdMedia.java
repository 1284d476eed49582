/*
 * Holds one media entry parsed from a step's JSON: the file URL and, when a Size object is
 * present, its width and height.
 */
package com.dordetro.sdk;

import org.json.JSONObject;

/**
 * A file of an ad step: its URL and, for a media step, its size in dp. The fields keep the
 * document's names.
 */
public class AdMedia {
    public String FileUrl;
    public MediaSize Size;

    public static class MediaSize {
        public int Width;
        public int Height;
    }

    AdMedia(JSONObject json) {
        FileUrl = json.optString("FileUrl");
        // Without a Size object, Size stays null; a missing Width or Height reads as 0 through
        // optInt.
        JSONObject size = json.optJSONObject("Size");
        if (size != null) {
            Size = new MediaSize();
            Size.Width = size.optInt("Width");
            Size.Height = size.optInt("Height");
        }
    }
}
