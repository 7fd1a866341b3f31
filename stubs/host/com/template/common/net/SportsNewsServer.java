// Stand-in for the sports-news api host (RetrofitManager.URL): answers ApiService's calls from sports_news.json.
package com.template.common.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class SportsNewsServer {
    /** RetrofitManager reads its base URL from this system property. */
    public static final String PROPERTY = "api.url";
    public static final int PAGE_SIZE = 5;

    private static HttpServer server;
    private static int port;

    /**
     * Starts serving on the loopback address and sets PROPERTY; returns the base URL. The first start
     * takes a free port, later starts reuse it, since RetrofitManager keeps the Retrofit it built first.
     */
    public static synchronized String start() throws IOException {
        InetAddress host = InetAddress.getLoopbackAddress();
        if (server == null) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(
                    SportsNewsServer.class.getResourceAsStream("sports_news.json"), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonArray news = data.getAsJsonArray("news");
            server = HttpServer.create(new InetSocketAddress(host, port), 0);
            server.createContext("/api/config", ex -> reply(ex, 200, data.get("config")));
            server.createContext("/api/sports/news", ex -> {
                JsonObject request = JsonParser.parseReader(
                        new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                String type = request.get("p1").getAsString();
                int skip = (Integer.parseInt(request.get("p2").getAsString()) - 1) * PAGE_SIZE;
                JsonArray page = new JsonArray();
                for (JsonElement item : news) {
                    if (item.getAsJsonObject().get("type").getAsString().equals(type) && skip-- <= 0
                            && page.size() < PAGE_SIZE) {
                        page.add(item);
                    }
                }
                reply(ex, 200, page);
            });
            // detail address: api/news/detail?id=<id>
            server.createContext("/api/news/detail", ex -> {
                String id = String.valueOf(ex.getRequestURI().getQuery()).replace("id=", "");
                for (JsonElement item : news) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                        reply(ex, 200, item);
                        return;
                    }
                }
                reply(ex, 404, new JsonObject());
            });
            server.start();
            port = server.getAddress().getPort();
        }
        String url = "http://" + host.getHostAddress() + ":" + port + "/";
        System.setProperty(PROPERTY, url);
        return url;
    }

    /** Stops serving: calls then fail until the next start(). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void reply(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
