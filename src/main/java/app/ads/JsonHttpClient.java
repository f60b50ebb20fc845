/*
 * Makes a blocking HTTP call on HttpURLConnection. Parameters are form-encoded and written as the
 * body for POST, and the whole answer is read and parsed into one JSONObject. Callers must run it
 * off the main thread, as Android refuses network calls there.
 */
package app.ads;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import common.network.JsonFetcher;

/**
 * Sends a request with form parameters and reads the answer as a JSON object.
 */
public class JsonHttpClient {

    /**
     * Returns null when the request fails or the answer is not JSON. The connect timeout is
     * AppConfig.connectTimeoutMs.
     */
    public JSONObject requestJson(String url, String method, Map<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The & goes only between pairs: an empty map gives an empty body, and {a=1, b=2}
                // gives a=1&b=2 in the map's iteration order.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(AppConfig.connectTimeoutMs);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            // Other methods send no body and use the URL exactly as given.
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws on an HTTP error status, and the parse throws on a non-object
            // body; both end in the catch and give null.
            return new JSONObject(JsonFetcher.readAll(connection.getInputStream()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
