/*
 * Base class of the SDK tests. Before each test it starts a fresh server on stubs/ads, points the
 * library at it through the magnet.server system property and ends any session; after each test it
 * stops the server. It implements both listener interfaces by appending one line per call to
 * calls, which the tests compare with the lists they expect. await lets the main looper run while
 * a test waits for background work.
 */
package com.dordetro.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs each test against the ad server stand-in on stubs/ads, and records what the listeners hear.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithAdServer implements MagnetAdLoadListener, IMagnetMediationAdListener {

    AdServer server;

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * A copy-on-write list, since listener calls can arrive on other threads while the test thread
     * reads it.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new AdServer(new File("stubs/ads"));
        // Set before every test, because the server gets a new port each time.
        System.setProperty("magnet.server", server.url());
        SessionManager.endSession();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for five seconds at most.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs the tasks posted to the main looper, such as images set through
            // runOnMainThread; without this they would never run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails the test once 5000 ms have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Override
    public void onReceive() {
        calls.add("receive");
    }

    @Override
    public void onFail(int errorCode, String message) {
        calls.add("fail " + errorCode + " " + message);
    }

    /**
     * Preload calls are not recorded, so they never appear in calls.
     */
    @Override
    public void onPreload(int i, String s) {
    }

    @Override
    public void onLoad(String provider) {
        calls.add("load " + provider);
    }

    @Override
    public void onError(String code, String errorMsg) {
        calls.add("error " + code + " " + errorMsg);
    }
}
