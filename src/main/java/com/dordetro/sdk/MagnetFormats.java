/*
 * Chooses the presenter AdViewFactory builds; the server's Format text must match a name exactly.
 */
package com.dordetro.sdk;

/**
 * How a media step's content is played.
 */
public enum MagnetFormats {
    Html, Video
}
