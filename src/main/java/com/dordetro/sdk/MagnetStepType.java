/*
 * The ad kind, sent as the type query parameter; Native also selects NativeAdStep parsing.
 */
package com.dordetro.sdk;

/**
 * The kind of ad a step shows.
 */
public enum MagnetStepType {
    Banner, Native, Reward
}
