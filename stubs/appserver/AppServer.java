/*
 * Serves three handlers on the JDK HTTP server, bound to loopback at a port the system picks.
 * Every answer goes out as HTTP 200, with failures shown only in the JSON code field. Handlers add
 * users to two sets and number orders under the instance's lock, and users and vipUsers hand out
 * copies taken under that same lock.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had: a plain HTTP server on this machine's loopback
 * that answers the app's requests from its own state. GET payNode?channel= gives the pay node
 * with this server's fee (always above 0); GET statistics?imei=&vip=&orderId= records a user (vip 1:
 * a paying one); GET wxPay?imei=&channel= opens a new WeChat order for this fee. It never reports a
 * payment.
 */
public class AppServer {
    /** The WeChat app id the app registers with, and this server's merchant id and signing key. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "1900000001";
    private static final String KEY = UUID.randomUUID().toString();
    private final HttpServer server;
    private final String fee;
    private final Set<String> users = new TreeSet<>();
    private final Set<String> vipUsers = new TreeSet<>();
    private int orders;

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
        server.createContext("/wxPay", exchange -> {
            String imei = query(exchange).get("imei");
            if (imei == null || imei.isEmpty()) {
                answer(exchange, "{\"code\":400}");
                return;
            }
            String prepayId;
            synchronized (this) {
                prepayId = "wx" + System.currentTimeMillis() + "-" + (++orders);
            }
            String fields = "appid=" + APP_ID + "&noncestr=" + UUID.randomUUID().toString().replace("-", "")
                    + "&package=Sign=WXPay&partnerid=" + PARTNER_ID + "&prepayid=" + prepayId
                    + "&timestamp=" + System.currentTimeMillis() / 1000;
            StringBuilder json = new StringBuilder("{\"code\":200,\"info\":{\"fee\":\"" + this.fee + "\"");
            for (String pair : fields.split("&")) {
                String[] field = pair.split("=", 2);
                json.append(",\"").append(field[0]).append("\":\"").append(field[1]).append('"');
            }
            answer(exchange, json.append(",\"sign\":\"").append(sign(fields)).append("\"}}").toString());
        });
        server.start();
    }

    /** The order's fields signed with this server's key (MD5, upper-case hex). */
    private static String sign(String fields) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((fields + "&key=" + KEY).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
