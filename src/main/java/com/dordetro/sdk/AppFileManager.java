/*
 * Small helpers: the directory that MagnetSDK fills and the full-screen ad reads, and a way to
 * post work to the UI thread.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Where the library keeps its files, and a way onto the main thread.
 */
public class AppFileManager {

    /**
     * The app's files dir/magnet, made when missing.
     */
    public static File getResourceDir(Context context) {
        File dir = new File(context.getFilesDir(), "magnet");
        // The result of mkdirs is ignored, so a directory that already exists is fine.
        dir.mkdirs();
        return dir;
    }

    public static void runOnMainThread(Runnable runnable) {
        // Each call creates a Handler on the main looper. The runnable is always queued to run
        // later, never inline, even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
