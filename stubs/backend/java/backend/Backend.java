/*
 * Stand-in for the app's backend REST server, which can't be had: a small working replacement
 * (JDK HTTP server + Gson, state in memory, seeded from stubs/backend/seed.json). It also plays
 * the SMS gateway (codes are printed and kept), takes the billing gateway's paid notification
 * (POST pay/beecloudNotify?billNum=...) and refuses every WeChat sign-in call (/wx/sns/...).
 *
 * Tests: Backend.start() (idempotent), reset(), lastSmsCode(phone), state (public fields),
 * requests (each "path?query" asked) and failNext (the next matching request answers HTTP 500).
 * Alone: java -cp gson.jar:classes backend.Backend [port] [basePath]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_BASE = "/test-demo-1.2/";
    public static final String WX_BASE = "/wx/";
    private static final String REGISTRY = "backend.stand-in.server.";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static Backend instance;

    public final int port;
    public final String basePath;
    /** The whole state; replaced by reset(). Lock on the Backend while changing it from a test. */
    public volatile State state;
    /** Every request as "path?query" (form bodies aside), in arrival order; cleared by reset(). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The next request whose "path?query" this accepts answers HTTP 500, as a failing server does. */
    public volatile Predicate<String> failNext;
    private final String seedText;
    private final List<String> seedImages = new ArrayList<>();
    private final Api api = new Api(this);
    private HttpServer server;

    /** Business error: HTTP 200 with this code and message. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    // ------------------------------------------------------------------ test API

    /** Starts (or returns) the stand-in on 127.0.0.1:18080 under /test-demo-1.2/. */
    public static Backend start() {
        return start(Integer.getInteger("backend.port", DEFAULT_PORT), System.getProperty("backend.base", DEFAULT_BASE));
    }

    /** Idempotent: the same instance for the same port; a server bound in this JVM by another
     *  class loader's copy (e.g. another Robolectric sandbox) is taken over, freshly seeded. */
    public static synchronized Backend start(int port, String basePath) {
        if (instance != null && instance.port == port && instance.server != null) return instance;
        Backend b = new Backend(port, basePath);
        Object bound = System.getProperties().get(REGISTRY + port);
        try {
            if (bound instanceof HttpServer) {
                b.server = (HttpServer) bound;
                b.server.removeContext("/");
            } else {
                b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                b.server.setExecutor(Executors.newFixedThreadPool(6, r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                HttpServer srv = b.server; // started from a daemon thread so its dispatcher is one too
                Thread starter = new Thread(srv::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                System.getProperties().put(REGISTRY + port, b.server);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in: cannot listen on port " + port, e);
        }
        b.server.createContext("/", b::serve);
        instance = b;
        System.out.println("[backend] listening on " + b.baseUrl());
        return b;
    }

    /** Drops every change and re-seeds from seed.json. */
    public synchronized void reset() {
        state = State.parse(seedText.replace("{img}/", baseUrl() + "files/"));
        requests.clear();
        failNext = null;
    }

    public String baseUrl() { return "http://127.0.0.1:" + port + basePath; }

    /** Last SMS code sent to a phone (also printed on stdout), or null. */
    public synchronized String lastSmsCode(String phone) { return state.smsSent.get(phone); }

    /** Sends a code as toLogin/getMsgCode does. */
    public synchronized String sendSmsCode(String phone) { return api.sendCode(phone); }

    /** Logs a phone in (creating the user) and returns its token, as SMS login would. */
    public synchronized String login(String phone) { return api.issueToken(api.findOrCreate(phone)); }

    public synchronized State.User user(String phone) { return state.userByPhone(phone); }

    /** The billing gateway's notification: marks a bill (and its order) paid. */
    public synchronized void notifyPaid(String billNum) { api.markPaid(billNum, null); }

    /** The merchant's side, which has no client here: accepts an order (已付款 → 已接单). */
    public synchronized void acceptOrder(long orderId) { api.acceptOrder(orderId); }

    /** Bytes of an uploaded file by its name, or null. */
    public synchronized byte[] uploaded(String name) {
        State.Upload u = state.uploads.get(name);
        return u == null ? null : u.bytes;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        String base = args.length > 1 ? args[1] : System.getProperty("backend.base", DEFAULT_BASE);
        start(port, base);
        new java.util.concurrent.CountDownLatch(1).await(); // serve until killed
    }

    // ------------------------------------------------------------------ set-up

    private Backend(int port, String basePath) {
        this.port = port;
        this.basePath = (basePath.startsWith("/") ? "" : "/") + basePath + (basePath.endsWith("/") ? "" : "/");
        this.seedText = readSeed();
        Matcher m = Pattern.compile("\\{img}/([A-Za-z0-9._-]+)").matcher(seedText);
        while (m.find()) seedImages.add(m.group(1));
        reset();
    }

    /** seed.json: -Dbackend.seed, else the class path (seed.json or backend/seed.json), else
     *  stubs/backend/seed.json in the working directory or above this class's location. */
    private static String readSeed() {
        try {
            String prop = System.getProperty("backend.seed");
            if (prop != null) return new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
            for (String res : new String[]{"/seed.json", "/backend/seed.json"}) {
                InputStream in = Backend.class.getResourceAsStream(res);
                if (in != null) try (InputStream i = in) { return new String(readAll(i), StandardCharsets.UTF_8); }
            }
            List<File> starts = new ArrayList<>();
            starts.add(new File("").getAbsoluteFile());
            try {
                starts.add(new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (Exception ignored) { }
            for (File dir : starts)
                for (File d = dir; d != null; d = d.getParentFile()) {
                    File f = new File(d, "stubs/backend/seed.json");
                    if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read seed.json", e);
        }
        throw new IllegalStateException("backend stand-in: seed.json not found (set -Dbackend.seed)");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ HTTP

    /** One request: query and form parameters merged, headers, raw body. */
    public class Req {
        public final String path, contentType;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        final HttpExchange ex;

        Req(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.path = path;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            this.contentType = ct == null ? "" : ct;
            this.body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8));
            else if (contentType.startsWith("application/json") && body.length > 0) {
                @SuppressWarnings("deprecation") JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet())
                    if (en.getValue().isJsonPrimitive()) params.putIfAbsent(en.getKey(), en.getValue().getAsString());
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                params.putIfAbsent(k, v);
            }
        }

        /** A parameter, or null when absent. */
        public String str(String name) { return params.get(name); }

        /** A parameter that must be present and non-empty. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数: " + name);
            return v.trim();
        }

        public int num(String name) {
            try { return (int) Double.parseDouble(need(name)); }
            catch (NumberFormatException e) { throw new Fail(400, "参数错误: " + name); }
        }

        public int num(String name, int def) { String v = str(name); return v == null || v.trim().isEmpty() ? def : num(name); }

        public String token() {
            List<String> hs = ex.getRequestHeaders().get("Shop-Token");
            if (hs != null) for (String h : hs) if (h != null && !h.trim().isEmpty()) return h.trim();
            return null;
        }

        /** The caller, or null. */
        public State.User userOrNull() { return state.userByToken(token()); }

        /** The caller; code 1011 when the token is missing or unknown. */
        public State.User user() {
            State.User u = userOrNull();
            if (u == null) throw new Fail(1011, "登录已过期，请重新登录");
            return u;
        }

        public <T> List<T> page(List<T> all) {
            int n = Math.max(1, num("pageNum", 1)), size = Math.max(1, num("pageSize", 10));
            int from = Math.min(all.size(), (n - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(WX_BASE)) {
                boolean token = path.endsWith("oauth2/access_token");
                send(ex, 200, "application/json; charset=UTF-8", (token ? "{\"errcode\":40029,\"errmsg\":\"invalid code\"}"
                        : "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid or not latest\"}")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!path.startsWith(basePath)) { envelope(ex, 404, 404, "接口不存在", null); return; }
            String rel = path.substring(basePath.length());
            if (rel.startsWith("files/")) { serveFile(ex, rel.substring(6)); return; }
            Api.Handler h = api.route(rel);
            if (h == null) { envelope(ex, 404, 404, "接口不存在: " + rel, null); return; }
            String asked = rel + "?" + (ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery());
            requests.add(asked);
            Predicate<String> fail = failNext;
            if (fail != null && fail.test(asked)) {
                failNext = null;
                envelope(ex, 500, 500, "服务器内部错误", null);
                return;
            }
            Req req = new Req(ex, rel);
            Object data;
            try {
                synchronized (this) { data = h.handle(req); }
            } catch (Fail f) {
                System.out.println("[backend] " + rel + " -> " + f.code + " " + f.getMessage());
                envelope(ex, 200, f.code, f.getMessage(), null);
                return;
            }
            envelope(ex, 200, 200, "成功", data);
        } catch (Throwable t) {
            t.printStackTrace();
            envelope(ex, 500, 500, "服务器内部错误: " + t, null);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.Upload u;
        synchronized (this) { u = state.uploads.get(name); }
        if (u != null) send(ex, 200, u.contentType, u.bytes);
        else if (seedImages.contains(name)) send(ex, 200, "image/png", PIXEL);
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private void envelope(HttpExchange ex, int http, int code, String msg, Object data) throws IOException {
        String json = "{\"code\":" + code + ",\"msg\":" + GSON.toJson(msg) + ",\"data\":" + GSON.toJson(data) + "}";
        send(ex, http, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
