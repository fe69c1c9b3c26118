/*
 * Stand-in for the game's server (the real one can't be had), used by the tests and by the start command.
 * A plain HTTP server on 127.0.0.1 that answers the app's POST routes (query-string parameters,
 * envelope {ResultType, Message, Data, Other}, ResultType 3 = success) from the in-memory GameState,
 * plus generated placeholder images for every *.png path and some bytes for every *.apk path.
 * Routes live per screen in the *Routes classes of this package; each is registered in registerAll().
 */
package cn.garteno.dylan.step.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class GameServer {

    /** One route: query parameters in, the full envelope out (build it with ok(..) / fail(..)). */
    public interface Route {
        Object handle(Map<String, String> q) throws Exception;
    }

    /** Serialises envelopes; keeps nulls ("Other": null) and does not HTML-escape. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final String PROP = "step.server";

    private final Map<String, Route> routes = new HashMap<>();

    /** All route registrations, one line per *Routes class. */
    private static void registerAll(GameServer server) {
        server.route("Api/Configures/Configure/GetConfig", q -> ok(GameState.get().config()));
        StateRoutes.register(server);
        StoreRoutes.register(server);
        PkRoutes.register(server);
        SchoolRoutes.register(server);
        LoginRoutes.register(server);
        RoleRoutes.register(server);
    }

    /**
     * Starts the one server of this JVM (idempotent, also across class loaders: the system property
     * "step.server" is the guard), sets "step.server" to "http://127.0.0.1:PORT/" and returns it.
     * The port is ephemeral unless the system property "step.port" names one.
     */
    public static synchronized String start() {
        String running = System.getProperty(PROP);
        if (running != null) return running;
        try {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            GameState.get(); // fail early if the data file is missing
            GameServer server = new GameServer();
            registerAll(server);
            int port = Integer.getInteger("step.port", 0);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", server::serve);
            // one worker thread: requests are handled one after another, so GameState needs no locking
            http.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "stub-game-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            System.setProperty(PROP, url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** Runs the stand-in on its own (start command): prints the address and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("stand-in game server: " + start());
        Thread.currentThread().join();
    }

    /** Adds or replaces the route for a path such as "Api/GameRoles/GameRole/GetMyGoods". */
    public void route(String path, Route handler) {
        routes.put(key(path), handler);
    }

    // ---- envelopes ----

    public static JsonObject envelope(int resultType, String message, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("ResultType", resultType);
        e.addProperty("Message", message);
        e.add("Data", GSON.toJsonTree(data));
        e.add("Other", null);
        return e;
    }

    public static JsonObject ok(Object data) {
        return envelope(3, "成功", data);
    }

    public static JsonObject ok(Object data, String message) {
        return envelope(3, message, data);
    }

    public static JsonObject fail(String message) {
        return envelope(0, message, null);
    }

    // ---- parameters ----

    public static int intArg(Map<String, String> q, String name) {
        return Integer.parseInt(arg(q, name));
    }

    public static double doubleArg(Map<String, String> q, String name) {
        return Double.parseDouble(arg(q, name));
    }

    public static boolean boolArg(Map<String, String> q, String name) {
        return Boolean.parseBoolean(arg(q, name));
    }

    /** A required parameter, trimmed; a missing one is an error (answered "服务器错误"). */
    public static String arg(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) throw new IllegalArgumentException("missing parameter " + name);
        return v.trim();
    }

    // ---- HTTP ----

    /** Route key: the path without leading/trailing slashes and spaces (" Api/…/SellGoods" → "Api/…/SellGoods"). */
    static String key(String path) {
        return path.replaceAll("^[/\\s]+|[/\\s]+$", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = key(ex.getRequestURI().getPath()); // getPath() is decoded: %20 → ' '
            String lower = path.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                send(ex, "image/png", placeholderPng(path));
            } else if (lower.endsWith(".apk")) {
                send(ex, "application/vnd.android.package-archive", "stand-in update package".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, "application/json; charset=utf-8", GSON.toJson(answer(path, params(ex))).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, Map<String, String> q) {
        Route r = routes.get(path);
        if (r == null) return fail("未知接口: " + path);
        try {
            return r.handle(q);
        } catch (Exception e) {
            e.printStackTrace();
            return fail("服务器错误");
        }
    }

    /** Query-string parameters, plus a form body if one was sent (login and register send the password so). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), q);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static void parse(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid 360x240 image (divisible by every sprite grid of the app), its colour from the path's hash. */
    static byte[] placeholderPng(String path) throws IOException {
        BufferedImage img = new BufferedImage(360, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
