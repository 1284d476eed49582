/*
 * A single hook that showStep calls after placing or opening a step.
 */
package com.dordetro.sdk;

/**
 * Called once ImpressionManager.showStep has done its work.
 */
public interface AdCallback {
    void callback();
}
