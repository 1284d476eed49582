/*
 * Mutable statics that any caller may reassign; the windowed value is in #AARRGGBB form, black
 * with an alpha byte in front.
 */
package com.dordetro.sdk;

/**
 * Background colours of the full-screen activity, as Color.parseColor takes them.
 */
public class ThemeColors {
    public static String fullScreenBackground = "#000000";
    public static String windowedBackground = "#99000000";
}
