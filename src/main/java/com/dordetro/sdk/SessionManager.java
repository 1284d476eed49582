/*
 * A process-wide flag that guards the full-screen path. showStep calls startSession before
 * launching and goes on only on true; endSession must run when the ad closes, or no further
 * full-screen ad can open.
 */
package com.dordetro.sdk;

/**
 * Lets one full-screen ad be open at a time.
 */
public class SessionManager {

    /**
     * Both methods synchronize on the class, so two threads can't both get true.
     */
    private static boolean open = false;

    /**
     * Returns false when a full-screen ad is open already.
     */
    static synchronized boolean startSession() {
        if (open) {
            return false;
        }
        open = true;
        return true;
    }

    public static synchronized void endSession() {
        open = false;
    }
}
