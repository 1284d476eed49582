/*
 * The orientation a MediaAdStep asks for, parsed from the Orientation field by exact name.
 */
package com.dordetro.sdk;

/**
 * The screen orientation a full-screen step asks for.
 */
public enum MagnetOrientation {
    Portrait, Landscape
}
