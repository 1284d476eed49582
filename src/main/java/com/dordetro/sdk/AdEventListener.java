/*
 * Receives the step events a presenter raises, such as OnView.
 */
package com.dordetro.sdk;

/**
 * Hears the events that an ad presenter sends.
 */
public interface AdEventListener {
    void onEvent(StepEvents events);
}
