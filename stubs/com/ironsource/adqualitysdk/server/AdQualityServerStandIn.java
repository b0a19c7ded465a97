/*
 * Stand-in for the ad-quality SDK's remote servers (file server for config and rules scripts,
 * report server), on 127.0.0.1 at a free port. A GET answers the file put under its path, or 404;
 * a POST is kept with its path and answered 200. The SDK reaches it through its own URL settings
 * (a file template's host, the report base URL), pointed at url().
 */
package com.ironsource.adqualitysdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public final class AdQualityServerStandIn implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> files = new ConcurrentHashMap<>();
    /** Each request as "METHOD path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The bodies posted, as "path body". */
    public final LinkedBlockingQueue<String> posted = new LinkedBlockingQueue<>();

    public AdQualityServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base URL, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void putFile(String path, String text) {
        files.put(path, text);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + path);
        byte[] body;
        int code;
        if ("POST".equals(method)) {
            posted.add(path + " " + read(exchange.getRequestBody()));
            code = 200;
            body = new byte[0];
        } else {
            String file = files.get(path);
            code = file == null ? 404 : 200;
            body = file == null ? new byte[0] : file.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
