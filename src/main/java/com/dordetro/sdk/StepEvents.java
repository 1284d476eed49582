/*
 * Each constant's name is the ReportEvent text that the tests look for in posted events.
 */
package com.dordetro.sdk;

/**
 * The events of a step that can be reported to the server.
 */
public enum StepEvents {
    OnView, OnClick
}
