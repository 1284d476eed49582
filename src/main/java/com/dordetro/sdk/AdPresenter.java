/*
 * Lets ImpressionManager attach a listener to a step view and release it.
 */
package com.dordetro.sdk;

/**
 * A view that shows a step's content and sends its events.
 */
public interface AdPresenter {
    void setEventListener(AdEventListener listener);

    void destroy();
}
