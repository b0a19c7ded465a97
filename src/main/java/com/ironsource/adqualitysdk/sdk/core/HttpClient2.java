/*
 * The SDK's HTTP GET: fetches a URL and returns its status and body text.
 */
package com.ironsource.adqualitysdk.sdk.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpClient2 {
    private HttpClient2() {
    }

    /**
     * Sends a GET with 15-second connect and read timeouts; an I/O failure, timeouts included, is
     * thrown to the caller rather than turned into a response.
     */
    public static HttpResponse get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, so a 404 returns its body
            // instead of throwing; a null stream gives an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResponse(new HttpStatus(code), in == null ? "" : readText(in));
        } finally {
            // Runs whether the read succeeded or threw.
            connection.disconnect();
        }
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks, decodes it as UTF-8, and closes the
     * stream even on failure.
     */
    static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
