/*
 * Supplies the server base URL for every request. initialize downloads the full-screen activity's
 * files into the resource directory. A file is fetched only when missing, so one already present
 * is never refreshed.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The library's entry point and its one reading of the server address.
 */
public class MagnetSDK {

    /**
     * The files that MagnetInterstitialActivity reads from the resource dir.
     */
    private static final String[] RESOURCES = {"close", "replay", "magnetLogo", "shadow.9.png"};

    /**
     * The server's base URL, from the system property magnet.server.
     */
    static String getServerUrl() {
        // Read on each call, so a change to the property affects later requests; a fixed default
        // applies when it is unset.
        return System.getProperty("magnet.server", "http://127.0.0.1:8711/");
    }

    /**
     * In the background, fetches the files the full-screen activity reads, skipping those that
     * are there already.
     */
    public static void initialize(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = AppFileManager.getResourceDir(context);
                for (String name : RESOURCES) {
                    File file = new File(dir, name);
                    // Presence alone decides; nothing compares content or size.
                    if (file.exists()) {
                        continue;
                    }
                    try {
                        // Each name is appended to the server base, so the files come from its
                        // root.
                        byte[] data = AdRequest.download(getServerUrl() + name);
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(data);
                        out.close();
                    } catch (Exception e) {
                        // A failed file is logged, and the loop goes on with the rest.
                        Log.e("Magnet", name + ": " + e);
                    }
                }
            }
        }).start();
    }
}
