/*
 * Stand-in for the com.moloco.sdk API server (a remote host): a small HTTP server on 127.0.0.1
 * that answers every request with what it received, the request line then one "name: value" line
 * per header, so a caller sees the headers its client sent. Its base URL is what the SDK's
 * base-URL setting (HttpClientHolder.baseUrl) is pointed at.
 */
package com.moloco.sdk.host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SdkApiServer implements AutoCloseable {
    private final HttpServer server;

    public SdkApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            StringBuilder body = new StringBuilder(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n");
            for (Map.Entry<String, List<String>> h : new TreeMap<>(exchange.getRequestHeaders()).entrySet()) {
                for (String v : h.getValue()) {
                    body.append(h.getKey()).append(": ").append(v).append('\n');
                }
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
