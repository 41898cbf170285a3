package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the app's server, which can't be had: a plain HTTP server on this machine's loopback
 * that answers the app's two requests from its own state. GET payNode?channel= gives the pay node
 * with this server's fee (always above 0); GET statistics?imei=&vip=&orderId= records a user (vip 1:
 * a paying one).
 */
public class AppServer {
    private final HttpServer server;
    private final String fee;
    private final Set<String> users = new TreeSet<>();
    private final Set<String> vipUsers = new TreeSet<>();

    public AppServer(String fee) throws IOException {
        if (!(Float.parseFloat(fee) > 0)) throw new IllegalArgumentException("the fee must be above 0: " + fee);
        this.fee = fee;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/payNode", exchange -> {
            String channel = query(exchange).get("channel");
            answer(exchange, channel == null ? "{\"code\":400}"
                    : "{\"code\":200,\"fee\":\"" + this.fee + "\",\"payCode\":\"" + channel + "-pay\"}");
        });
        server.createContext("/statistics", exchange -> {
            Map<String, String> query = query(exchange);
            String imei = query.get("imei");
            if (imei == null || imei.isEmpty()) {
                answer(exchange, "{\"code\":400,\"info\":\"no imei\"}");
                return;
            }
            synchronized (this) {
                ("1".equals(query.get("vip")) ? vipUsers : users).add(imei);
            }
            answer(exchange, "{\"code\":200,\"info\":\"ok\"}");
        });
        server.start();
    }

    /** The base URL the app's server_url setting takes. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public synchronized Set<String> users() {
        return new TreeSet<>(users);
    }

    public synchronized Set<String> vipUsers() {
        return new TreeSet<>(vipUsers);
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
