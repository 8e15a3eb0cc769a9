/*
 * YswServer: a small working replacement for the app's backend (the server behind
 * i.edu-app.example / static.edu-app.example, which can't be had), for tests and local runs.
 * Plain HTTP on 127.0.0.1 only. Data: stubs/server/seed.json (path relative to the project root),
 * kept in memory; every answer is graded and every list computed from it, nothing is canned.
 *
 * Serves the paths the app's URLs carry (the app's HTTP client swaps scheme/host/port for the
 * system property yswapp.server and keeps path and query):
 *   /index.php?r=mobileapp/<controller>/<action>   the API (form or query params), see Api
 *   /app/student_v2/Android_Update_Info.json (and YesMarkAndroid_Update_Info.json), app-release.apk
 *   /static/img/<name>.png                       generated placeholder images; /static/upload/... avatars
 *   /static/pages/<name>.html, /term-of-service.html, r=mobileapp/xcx/CourseIntroduce   small HTML pages
 *   /sns/oauth2/access_token, /sns/userinfo      the two WeChat sign-in calls, answered plainly
 *                                                (WeChat's service is not rebuilt; code "oWX..." = that openid)
 * Billing is not rebuilt: orders are created unpaid; only a test may call markPaid(sn).
 * SMS is not rebuilt: codes are printed on the console; tests may read lastSmsCode(mobile).
 *
 * Start: YswServer.start(0) (any free port) -> port(), stop(); or
 *   java -cp <classes>:<gson.jar> com.rennovio.yswapp.server.YswServer [port] [seed.json]
 */
package com.rennovio.yswapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class YswServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, byte[]> PNG_CACHE = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path seed;
    private volatile Store store;
    private volatile Api api;

    private YswServer(HttpServer http, ExecutorService pool, Store store, Path seed) {
        this.http = http; this.pool = pool; this.store = store; this.api = new Api(store); this.seed = seed;
    }

    /**
     * Starts on 127.0.0.1:port (0 = any free port) with the seed at stubs/server/seed.json relative
     * to the working directory (the project root), or at the system property yswapp.seed if set.
     */
    public static YswServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("yswapp.seed", DEFAULT_SEED)));
    }

    public static YswServer start(int port, Path seed) throws IOException {
        Store store = Store.load(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "yswapp-server"); t.setDaemon(true); return t;
        });
        YswServer server = new YswServer(http, pool, store, seed);
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    // ------------------------------------------------------------------ hooks for tests only

    /** Drops everything done since the start and reloads the seed (sessions are dropped too). */
    public void reset() throws IOException {
        Store fresh = Store.load(seed);
        synchronized (this) { store = fresh; api = new Api(fresh); }
    }

    /** Marks an order paid (stands for a completed payment; the server itself never calls this). */
    public boolean markPaid(String orderSn) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderSn);
            if (o == null) return false;
            store.markPaid(o, System.currentTimeMillis());
            return true;
        }
    }

    /** Serial numbers of a user's orders (by login phone), oldest first. */
    public java.util.List<String> orderSns(String phone) {
        synchronized (store) {
            java.util.List<String> l = new java.util.ArrayList<>();
            Store.User u = store.userByPhone(phone);
            for (Store.Order o : store.orders.values()) if (u != null && o.userId.equals(u.id)) l.add(o.sn);
            return l;
        }
    }

    /** The newest SMS code sent to a phone (what the SMS gateway would have delivered), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            for (int i = store.sms.size() - 1; i >= 0; i--) if (store.sms.get(i).mobile.equals(mobile)) return store.sms.get(i).code;
            return null;
        }
    }

    /** Expires a session token at once (to exercise the app's re-login path). */
    public void expireSession(String token) {
        synchronized (store) {
            Store.Session s = store.sessions.get(token);
            if (s != null) s.expires = 0;
        }
    }

    /** Stored feedback and question reports (for assertions). */
    public int feedbackCount() { synchronized (store) { return store.feedback.size(); } }
    public int questionReportCount() { synchronized (store) { return store.questionReports.size(); } }

    // ------------------------------------------------------------------ HTTP

    private static Map<String, String> parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return into;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return into;
    }

    private void serve(HttpExchange ex) throws IOException {
        Store store; Api api;
        synchronized (this) { store = this.store; api = this.api; }
        try {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery(), new LinkedHashMap<>());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ct == null || !ct.startsWith("multipart/"))) parseForm(new String(body, StandardCharsets.UTF_8), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            String path = ex.getRequestURI().getPath();
            long now = System.currentTimeMillis();

            if (path.equals("/index.php") || path.equals("/")) {
                String r = params.getOrDefault("r", "");
                if (r.startsWith("mobileapp/")) r = r.substring("mobileapp/".length());
                if (r.equalsIgnoreCase("xcx/CourseIntroduce")) { html(ex, "十分钟了解课程", "每个知识点4道诊断题，答完即可看到分析报告、错题本和周报。"); return; }
                if (r.isEmpty() && path.equals("/")) { html(ex, "yswapp server", "replacement backend"); return; }
                JsonObject reply;
                synchronized (store) { reply = api.handle(r, new Api.Req(params, base, now)); }
                json(ex, reply);
            } else if (path.endsWith("_Update_Info.json")) {
                JsonObject u = store.seed.getAsJsonObject("update").deepCopy();
                u.addProperty("download_url", base + "/app/student_v2/app-release.apk");
                json(ex, u);
            } else if (path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", "PK\u0003\u0004 yswapp replacement apk".getBytes(StandardCharsets.ISO_8859_1));
            } else if (path.startsWith("/static/upload/")) {
                byte[] b;
                synchronized (store) { b = store.uploads.get(path); }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes()); else send(ex, 200, "image/jpeg", b);
            } else if (path.startsWith("/static/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.endsWith(".html")) {
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
                html(ex, name.startsWith("term") ? "服务协议" : "活动介绍", name.startsWith("term") ? "本应用的服务协议与隐私说明。" : "欢迎参加数学练习活动。");
            } else if (path.equals("/sns/oauth2/access_token")) {
                json(ex, wxAccessToken(store, params));
            } else if (path.equals("/sns/userinfo")) {
                json(ex, wxUserInfo(store, api, params, base));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, Api.fail("服务器内部错误", "data", null));
        } finally {
            ex.close();
        }
    }

    private static JsonObject wxAccessToken(Store store, Map<String, String> p) {
        String code = p.get("code");
        if (code == null || code.isEmpty() || !"authorization_code".equals(p.get("grant_type")))
            return Api.o("errcode", 40029, "errmsg", "invalid code");
        String openid = code.startsWith("oWX") ? code : "oWX" + Integer.toHexString(code.hashCode() & 0x7fffffff);
        String token;
        synchronized (store) { token = "wxat_" + store.token(); store.wxTokens.put(token, openid); }
        return Api.o("access_token", token, "expires_in", 7200, "refresh_token", "wxrt_" + token.substring(5), "openid", openid,
                "scope", "snsapi_userinfo", "unionid", "u" + openid);
    }

    private static JsonObject wxUserInfo(Store store, Api api, Map<String, String> p, String base) {
        synchronized (store) {
            String openid = store.wxTokens.get(p.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(p.get("openid"))) return Api.o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
            return Api.o("openid", openid, "nickname", api.wxNickname(openid), "sex", 1, "province", "", "city", "", "country", "CN",
                    "headimgurl", base + Api.wxAvatar(openid), "unionid", "u" + openid, "language", "zh_CN", "privilege", new java.util.ArrayList<>());
        }
    }

    private static void json(HttpExchange ex, JsonElement e) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String title, String text) throws IOException {
        String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", h.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    /** A small placeholder PNG, its colour derived from the file name. */
    static byte[] png(String name) {
        return PNG_CACHE.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int h = n.hashCode();
            g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
            g.fillRect(0, 0, 64, 48);
            g.setColor(Color.WHITE);
            g.fillOval(20, 12, 24, 24);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
            return out.toByteArray();
        });
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        YswServer s = start(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED));
        System.out.println("yswapp replacement server on " + s.baseUrl() + "  (run the app/tests with -Dyswapp.server=" + s.baseUrl() + ")");
    }
}
