/*
 * Fetches impressions and sends events with plain HttpURLConnection calls. request builds the ad
 * URL from MagnetSDK.getServerUrl, downloads and parses the JSON on a new thread, and stores a
 * successful impression in ImpressionManager before calling back; otherwise it gathers errors.
 * download and post are helpers that MagnetSDK and ImpressionManager also use. Callbacks run on
 * the worker thread, so callers move any UI work to the main thread themselves.
 */
package com.dordetro.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for an impression and talks to it over HTTP.
 */
public class AdRequest {

    /**
     * On a background thread, GETs /ad with every argument as a query parameter. An impression is
     * kept in ImpressionManager and handed to the callback; an errors document, or a failure as
     * one entry, reaches the callback as MagnetErrors.
     */
    public void request(final MagnetStepType type, final String adUnitId, final Context context, final AdRequestCallback callback,
                        final int width, final int height, final int count, final boolean preload) {
        // Network work must stay off the main thread, so each request gets its own thread, and its
        // callback fires from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImpressionDetail impression = null;
                List<Errors> list = new ArrayList<>();
                try {
                    // Only the unit id is URL-encoded, so "a b" becomes "a+b"; the package name,
                    // the enum and the numbers are appended as they are. String.valueOf turns a
                    // null id into the text null rather than failing.
                    String url = MagnetSDK.getServerUrl() + "ad?unit=" + URLEncoder.encode(String.valueOf(adUnitId), "UTF-8")
                            + "&type=" + type + "&app=" + context.getPackageName() + "&width=" + width
                            + "&height=" + height + "&count=" + count + "&preload=" + preload;
                    JSONObject json = new JSONObject(new String(download(url), "UTF-8"));
                    // An Errors array marks a failed answer even when other fields are present;
                    // the impression is parsed only when it is absent.
                    JSONArray errors = json.optJSONArray("Errors");
                    if (errors == null) {
                        impression = new ImpressionDetail(json);
                    } else {
                        for (int i = 0; i < errors.length(); i++) {
                            JSONObject error = errors.getJSONObject(i);
                            // getInt and getString throw on a missing Code or Message, which drops
                            // to the catch and adds one more entry after those already collected.
                            list.add(new Errors(error.getInt("Code"), error.getString("Message")));
                        }
                    }
                } catch (Exception e) {
                    // Any exception (network, JSON or a missing field) becomes code 0 with the
                    // exception's text. An empty Errors array leaves the list empty, and onError
                    // then gets no entries.
                    list.add(new Errors(0, e.toString()));
                }
                if (impression != null) {
                    // Stored before the callback, so a caller can look the impression up by id
                    // from inside onResponse.
                    ImpressionManager.INSTANCE.addImpression(impression);
                    callback.onResponse(impression);
                } else {
                    MagnetErrors magnetErrors = new MagnetErrors();
                    magnetErrors.setErrors(list);
                    callback.onError(magnetErrors);
                }
            }
        }).start();
    }

    /**
     * Reads the whole answer to a GET; an HTTP error status throws.
     */
    static byte[] download(String url) throws IOException {
        // A status of 400 or more makes getInputStream throw an IOException, which reaches the
        // caller.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // disconnect runs whether reading succeeded or threw.
            connection.disconnect();
        }
    }

    /**
     * POSTs a JSON body to a path of the server.
     */
    static void post(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(MagnetSDK.getServerUrl() + path).openConnection();
        try {
            // setDoOutput makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Reading the response code completes the exchange. The answer's body is ignored, and
            // an error status does not throw here.
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
