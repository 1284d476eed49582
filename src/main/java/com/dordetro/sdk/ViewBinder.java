/*
 * Puts ad content into the host's views, and every helper does nothing when its view is null. Text
 * and button binding act at once on the calling thread, which must then be the main thread. Image
 * binding downloads the bytes through AdRequest.download on a new thread, decodes them there, and
 * goes back to the main thread through AppFileManager.runOnMainThread before it touches the view.
 */
package com.dordetro.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Puts a native ad's texts and images into the app's views. A null view is skipped.
 */
public class ViewBinder {

    public static void bindText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void bindButton(Button button, String text, View.OnClickListener listener) {
        if (button != null) {
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }

    /**
     * Downloads the image in the background and sets it on the main thread.
     */
    public static void bindImage(final ImageView view, final String url) {
        if (view == null) {
            return;
        }
        // Each call starts its own thread, and nothing orders the calls, so two binds to one view
        // may finish in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = AdRequest.download(url);
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    AppFileManager.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // A failed download, a failed decode or a null byte array all end here; the
                    // failure is only logged, and the view keeps what it showed before.
                    Log.e("Magnet", url + ": " + e);
                }
            }
        }).start();
    }
}
