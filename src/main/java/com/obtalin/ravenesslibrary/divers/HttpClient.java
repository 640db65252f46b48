/*
 * Sends form-encoded POST requests, or a plain GET when there are no parameters, and returns the
 * response body as a UTF-8 string. execute encodes the map into a body and opens the connection
 * with fixed timeouts. It writes the body only when parameters exist, then reads the body or the
 * error stream, turning any status of 400 or more into an IOException. read drains a stream and
 * closes it.
 */
package com.obtalin.ravenesslibrary.divers;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpClient {
    public boolean showErrors;
    public boolean showProgress = false;
    Context context;

    public HttpClient(Context c, boolean showErrors) {
        this.context = c;
        this.showErrors = showErrors;
    }

    public String execute(String url) throws IOException {
        return execute(url, new HashMap());
    }

    public String execute(String url, HashMap params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Keys and values go through String.valueOf and URL encoding, so a null value is sent as
        // "null"; pairs are joined with & in the map's iteration order. Example: {a=1, b=x y}
        // gives a=1&b=x+y.
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connect step waits up to 10 s and each read up to 20 s before timing out.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Setting doOutput switches the request to POST; with an empty map, the default GET is
            // used.
            if (!params.isEmpty()) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // For statuses of 400 and above, the body comes on the error stream, which may be
            // null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String response = in == null ? "" : read(in);
            // The error body is read and then dropped; only the status reaches the caller, in the
            // message, for example "HTTP 404".
            if (status >= 400) {
                if (showErrors) Log.e("HttpClient", url + " : " + status);
                throw new IOException("HTTP " + status);
            }
            return response;
        } finally {
            // Runs on every path, including thrown exceptions.
            connection.disconnect();
        }
    }

    public static String read(InputStream in) throws IOException {
        // try-with-resources closes the caller's stream once it has been read.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            // Decoding once at the end keeps multi-byte characters intact even when they are split
            // across buffers.
            return out.toString("UTF-8");
        }
    }
}
