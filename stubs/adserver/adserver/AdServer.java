/*
 * Stand-in for the ad server, which can't be had here. It serves one folder on 127.0.0.1 at a
 * free port: GET /ad?unit=U answers the impression stored for U in ads.json with a fresh Id and
 * its FileUrls made addresses of this server, or an errors document for an unknown unit;
 * POST /event keeps the body in events; GET /NAME answers the file NAME, or 404.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AdServer {

    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private final File folder;

    private final HttpServer server;

    public AdServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        try {
            if (path.equals("/event")) {
                events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = new byte[0];
            } else if (path.equals("/ad")) {
                body = impression(unit(exchange.getRequestURI().getQuery())).getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(folder, path.substring(1));
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    body = ("No file " + path).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String unit(String query) {
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith("unit=")) {
                return pair.substring(5);
            }
        }
        return "";
    }

    private String impression(String unit) throws IOException, JSONException {
        JSONObject ads = new JSONObject(Files.readString(new File(folder, "ads.json").toPath()));
        JSONObject ad = ads.optJSONObject(unit);
        if (ad == null) {
            JSONObject error = new JSONObject().put("Code", 404).put("Message", "No ad unit '" + unit + "'");
            return new JSONObject().put("Errors", new JSONArray().put(error)).toString();
        }
        resolve(ad);
        return ad.put("Id", UUID.randomUUID().toString()).toString();
    }

    /**
     * Makes each FileUrl, a file name in the folder, an address of this server.
     */
    private void resolve(JSONObject object) throws JSONException {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (key.equals("FileUrl")) {
                object.put(key, url() + value);
            } else if (value instanceof JSONObject) {
                resolve((JSONObject) value);
            } else if (value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    resolve(((JSONArray) value).getJSONObject(i));
                }
            }
        }
    }
}
