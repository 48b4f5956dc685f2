/*
 * Stand-in for the app's backend, which cannot be reached here: the signed JSON API under /api (form-urlencoded
 * POSTs answered with the Code/Msg/ServerTime/Sign envelope and a Body), the /sk key handshake, the OAuth /token
 * endpoint, the image captcha, the app update download and the bank-custody H5 gateway. Plain HTTP on 127.0.0.1,
 * in-memory state, seed data read from stubs/server/data.json (or a given path). For tests.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {
    static final int OPEN = 0, CLIENT = 1, USER = 2;

    interface Handler {
        Object handle(Call c);
    }

    static final class Route {
        final int auth;
        final Handler handler;

        Route(int auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A business error: answered as HTTP 200 with this Code and Msg. */
    static final class Biz extends RuntimeException {
        final int code;

        Biz(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Biz fail(int code, String msg) {
        return new Biz(code, msg);
    }

    /** One API request: its form fields and the user its token belongs to. */
    static final class Call {
        final Map<String, String> p;
        final String action;
        Store.User user;

        Call(Map<String, String> p, String path) {
            this.p = p;
            this.action = path.substring(path.lastIndexOf('/') + 1);
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String req(String k) {
            String v = s(k);
            if (v == null) throw fail(10001, "参数" + k + "不能为空");
            return v.trim();
        }

        double d(String k) {
            try {
                return Double.parseDouble(req(k));
            } catch (NumberFormatException e) {
                throw fail(10002, "参数" + k + "格式错误");
            }
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail(10002, "参数" + k + "格式错误");
            }
        }

        Integer opt(String k) {
            return s(k) == null ? null : i(k, 0);
        }

        boolean b(String k) {
            return "true".equalsIgnoreCase(s(k)) || "1".equals(s(k));
        }

        List<String> arr(String k) {
            List<String> list = new ArrayList<>();
            for (int n = 0; p.containsKey(k + "[" + n + "]"); n++) list.add(p.get(k + "[" + n + "]"));
            return list;
        }
    }

    /** Shared helpers of the route groups. */
    abstract static class Routes {
        final StubServer srv;
        final Store st;

        Routes(StubServer srv) {
            this.srv = srv;
            this.st = srv.store;
        }

        abstract void register();

        static Map<String, Object> m(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int n = 0; n < kv.length; n += 2) if (kv[n + 1] != null) m.put((String) kv[n], kv[n + 1]);
            return m;
        }

        static long now() {
            return System.currentTimeMillis();
        }

        static java.math.BigDecimal money(double v) {
            return Store.money(v);
        }

        static String nz(String s) {
            return s == null ? "" : s;
        }

        static <T> List<T> page(List<T> list, int index, int size) {
            int from = Math.max(0, (Math.max(index, 1) - 1) * size);
            return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        }

        Store.Product product(Call c) {
            Store.Product p = st.products.get(c.i("ProductObjId", -1));
            if (p == null) throw fail(10600, "产品不存在");
            return p;
        }

        void checkTradePassword(Store.User u, String password) {
            if (u.tradePassword == null) throw fail(10122, "请先设置交易密码");
            if (!u.tradePassword.equals(password)) throw fail(10123, "交易密码错误");
        }

        /** Starts a bank-custody operation: the app's WebView posts Data to Dns (the /gateway page). */
        Map<String, Object> gatewayStart(Store.User u, String op, double amount, String orderNo) {
            Store.Gateway g = new Store.Gateway();
            g.requestNo = "G" + srv.randomHex(20).toUpperCase();
            g.op = op;
            g.userId = u.id;
            g.amount = amount;
            g.orderNo = orderNo;
            st.gateway.put(g.requestNo, g);
            String reqData = srv.gson.toJson(m("requestNo", g.requestNo, "userId", u.id, "amount", amount > 0 ? money(amount) : null,
                    "orderNo", orderNo, "timestamp", Store.fmt(now())));
            Map<String, Object> data = m("platformNo", "ESC0001", "serviceName", op, "reqData", reqData, "keySerial", 1,
                    "sign", md5(reqData), "userDevice", "MOBILE");
            return m("Method", "post", "Dns", srv.getBaseUrl() + "/gateway", "Data", data);
        }
    }

    static final class Sms {
        final String code;
        final long expires;
        int tries;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Long> smsSent = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long tokenLifetimeSeconds = 7200;
    final UserRoutes userRoutes;
    private final int requestedPort;
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private volatile String lastSmsCode, lastSmsPhone, lastCaptchaCode, upgradeMessage;

    /** Reads the seed data from stubs/server/data.json relative to the working directory. */
    public StubServer(int port) throws IOException {
        this(port, "stubs/server/data.json");
    }

    public StubServer(int port, String dataFile) throws IOException {
        this.requestedPort = port;
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        this.store = new Store(this, JsonParser.parseString(json).getAsJsonObject());
        userRoutes = new UserRoutes(this);
        userRoutes.register();
        new MoneyRoutes(this).register();
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::exchange);
        pool = java.util.concurrent.Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app's AppConfig.baseUrl / BASE_URL: no trailing slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public String getLastSmsCode() {
        return lastSmsCode;
    }

    /** The phone number the last SMS code was sent to. */
    public String getLastSmsPhone() {
        return lastSmsPhone;
    }

    public String getLastCaptchaCode() {
        return lastCaptchaCode;
    }

    /** Access tokens issued from now on live this long (default 7200 s). */
    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** While set (non-null), every API call is answered with code -8 (system upgrading) and this message. */
    public void setSystemUpgrading(String message) {
        upgradeMessage = message;
    }

    void on(int auth, Handler handler, String... paths) {
        for (String path : paths) routes.put(path.toLowerCase(Locale.ROOT), new Route(auth, handler));
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.toLowerCase(Locale.ROOT);
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                p.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (key.equals("/api/user/getimgsize")) {
                captchaImage(ex, p);
            } else if (key.equals("/gateway")) {
                String html;
                synchronized (store) {
                    html = userRoutes.gateway(p);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (key.equals("/invite/qr")) {
                send(ex, 200, "image/png", png(p.getOrDefault("code", "0").replaceAll("\\D", ""), false));
            } else if (key.startsWith("/static/") && key.endsWith(".png")) {
                send(ex, 200, "image/png", png(key.replaceAll("\\D", "") + "0", false));
            } else if (key.startsWith("/static/") && key.endsWith(".html") || key.equals("/invite/register")) {
                // a banner's page, or the register page an invite links to (titled as the app's register screen)
                String title = key.equals("/invite/register") ? Store.s(store.data.getAsJsonObject("AppConfig"), "RegisterPageTitle") : null;
                for (com.google.gson.JsonElement e : store.data.getAsJsonArray("Banners"))
                    if (path.equals(e.getAsJsonObject().get("LinkUrl").getAsString())) title = e.getAsJsonObject().get("Title").getAsString();
                if (title == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (key.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", updatePackage(path));
            } else if (key.equals("/sk")) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("token", randomHex(32));
                body.put("sst", randomHex(16));
                body.put("expired", System.currentTimeMillis() + Store.DAY);
                json(ex, 200, envelope(0, "获取成功", body, "/sk"));
            } else if (key.equals("/token")) {
                synchronized (store) {
                    token(ex, p);
                }
            } else {
                Route route = routes.get(key);
                if (route == null) {
                    json(ex, 404, envelope(404, "接口不存在: " + path, null, null));
                    return;
                }
                synchronized (store) {
                    api(ex, route, new Call(p, path));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            json(ex, 500, envelope(500, "服务器内部错误: " + t, null, null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Route route, Call c) throws IOException {
        if (upgradeMessage != null) {
            json(ex, 200, envelope(-8, upgradeMessage, null, null));
            return;
        }
        long now = System.currentTimeMillis();
        store.settle(now);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        boolean presented = auth != null && auth.startsWith("Bearer ");
        Store.Token t = presented ? store.tokens.get(auth.substring(7).trim()) : null;
        if (t != null && t.expiresAt < now) t = null;
        if (route.auth == CLIENT && !presented) {
            json(ex, 200, envelope(10300, "访问令牌无效，请重新获取", null, null));
            return;
        }
        if (route.auth != OPEN && t == null) {
            unauthorized(ex, "10200", presented ? "登录已过期，请重新登录" : "请先登录");
            return;
        }
        if (route.auth == USER && t.userId == null) {
            unauthorized(ex, "10202", "请先登录");
            return;
        }
        c.user = t != null && t.userId != null ? store.users.get(t.userId) : null;
        try {
            Object body = route.handler.handle(c);
            String extra = c.action.equals("verifygesturepassword") ? c.p.getOrDefault("GesturePassword", "") : null;
            json(ex, 200, envelope(0, "操作成功", body, extra));
        } catch (Biz b) {
            json(ex, 200, envelope(b.code, b.getMessage(), null, null));
        }
    }

    private void unauthorized(HttpExchange ex, String code, String msg) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("code", code);
        m.put("Msg", msg);
        m.put("msg", msg);
        m.put("error", "invalid_token");
        m.put("error_description", msg);
        json(ex, 401, m);
    }

    /** OAuth2 token endpoint: password, client_credentials and refresh_token grants. */
    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        String grant = p.get("grant_type");
        Store.Token t;
        if ("password".equals(grant)) {
            Store.User u = store.byPhone(p.getOrDefault("username", ""));
            if (u == null) {
                oauthError(ex, "105", "该手机号尚未注册");
                return;
            }
            if (u.loginFails >= 3 || actionListed("token")) {
                Call c = new Call(p, "/token");
                if (!captchaOk(c)) {
                    Biz b = captchaError(c);
                    oauthError(ex, String.valueOf(b.code), b.getMessage());
                    return;
                }
            }
            if (!u.password.equals(p.get("password"))) {
                u.loginFails++;
                oauthError(ex, "102", "手机号或密码错误");
                return;
            }
            u.loginFails = 0;
            t = store.issue(u.id);
        } else if ("client_credentials".equals(grant)) {
            t = store.issue(null);
        } else if ("refresh_token".equals(grant)) {
            Store.Token old = store.refreshTokens.remove(p.getOrDefault("refresh_token", ""));
            if (old == null || old.refreshExpiresAt < System.currentTimeMillis()) {
                oauthError(ex, "invalid_grant", "refresh_token无效或已过期");
                return;
            }
            store.tokens.remove(old.access);
            t = store.issue(old.userId);
        } else {
            oauthError(ex, "unsupported_grant_type", "不支持的授权类型");
            return;
        }
        Map<String, Object> m = envelope(0, "授权成功", null, null);
        m.put("access_token", t.access);
        m.put("token_type", "bearer");
        m.put("expires_in", tokenLifetimeSeconds);
        m.put("refresh_token", t.refresh);
        if (t.userId != null) m.put("userName", store.users.get(t.userId).phone);
        json(ex, 200, m);
    }

    private void oauthError(HttpExchange ex, String error, String description) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        m.put("error_description", description);
        json(ex, 400, m);
    }

    // ---- envelope and signature ----------------------------------------------------------------

    Map<String, Object> envelope(int code, String msg, Object body, String extra) {
        String time = String.valueOf(System.currentTimeMillis());
        String sign = sign(code, msg, time, extra);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("code", code);
        m.put("Msg", msg);
        m.put("msg", msg);
        m.put("ServerTime", time);
        m.put("serverTime", time);
        m.put("Sign", sign);
        m.put("sign", sign);
        if (body != null) m.put("Body", body);
        return m;
    }

    /** The check the app runs on every reply: MD5 of the sorted, joined, lower-cased values, upper-case hex. */
    static String sign(int code, String msg, String time, String extra) {
        List<String> parts = new ArrayList<>(Arrays.asList(String.valueOf(code), msg, time));
        if (extra != null) parts.add(extra);
        Collections.sort(parts);
        return md5(String.join("", parts).toLowerCase());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02X", b & 0xFF));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SMS and image captcha -----------------------------------------------------------------

    boolean actionListed(String action) {
        JsonObject cfg = store.data.getAsJsonObject("AppConfig");
        String list = cfg.has("CheckPicCodeActionList") ? cfg.get("CheckPicCodeActionList").getAsString() : "";
        for (String a : list.split(",")) if (a.trim().equalsIgnoreCase(action)) return true;
        return false;
    }

    /** One try per image: the captcha is used up whether it matched or not. */
    boolean captchaOk(Call c) {
        String guid = c.s("GUID"), code = c.s("Code");
        if (guid == null || code == null) return false;
        String want = captchas.remove(guid);
        if (want != null) return want.equalsIgnoreCase(code);
        want = captchas.remove(code);        // some screens pass the pair the other way round
        return want != null && want.equalsIgnoreCase(guid);
    }

    void requireCaptcha(Call c, boolean needed) {
        if ((needed || actionListed(c.action)) && !captchaOk(c)) throw captchaError(c);
    }

    /** 10110 (the app opens the captcha dialog) when no code came; a wrong one is 10111, which the open dialog shows. */
    static Biz captchaError(Call c) {
        return c.s("GUID") == null || c.s("Code") == null ? fail(10110, "请输入图形验证码") : fail(10111, "图形验证码错误");
    }

    /** Sends (records) a 6-digit code; a repeat within 60 s for the same purpose needs the image captcha. */
    void sendSms(Call c, String phone, String purpose) {
        long now = System.currentTimeMillis();
        String key = phone + "|" + purpose;
        Long last = smsSent.get(key);
        requireCaptcha(c, last != null && now - last < 60_000);
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(key, new Sms(code, now + 600_000));
        smsSent.put(key, now);
        lastSmsCode = code;
        lastSmsPhone = phone;
        System.out.println("[stub-server] SMS to " + phone + " (" + purpose + "): " + code);
    }

    void checkSms(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        Sms s = sms.get(key);
        if (s == null || s.expires < System.currentTimeMillis()) throw fail(10105, "短信验证码已失效，请重新获取");
        if (!s.code.equals(code)) {
            if (++s.tries >= 5) sms.remove(key);
            throw fail(10105, "短信验证码错误");
        }
        sms.remove(key);
    }

    private void captchaImage(HttpExchange ex, Map<String, String> p) throws IOException {
        int length = Math.max(4, Math.min(6, parseInt(p.get("length"), 4)));
        StringBuilder code = new StringBuilder();
        for (int n = 0; n < length; n++) code.append(random.nextInt(10));
        String guid = p.getOrDefault("guid", "");
        synchronized (store) {
            captchas.put(guid, code.toString());
        }
        lastCaptchaCode = code.toString();
        send(ex, 200, "image/png", png(code.toString(), true));
    }

    private static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** Draws digits from a 3x5 pixel font (no system fonts needed), with noise when asked. */
    byte[] png(String digits, boolean noise) throws IOException {
        int scale = 5, w = digits.length() * 4 * scale + 2 * scale, h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F4F8));
        g.fillRect(0, 0, w, h);
        for (int n = 0; n < digits.length(); n++) {
            String glyph = GLYPHS[digits.charAt(n) - '0'];
            int dy = noise ? random.nextInt(scale) - scale / 2 : 0;
            g.setColor(new Color(40 + random.nextInt(100), 40 + random.nextInt(100), 120 + random.nextInt(100)));
            for (int k = 0; k < 15; k++)
                if (glyph.charAt(k) == '1')
                    g.fillRect(scale + (n * 4 + k % 3) * scale, scale + dy + (k / 3) * scale, scale, scale);
        }
        if (noise) {
            for (int n = 0; n < 4; n++) {
                g.setColor(new Color(random.nextInt(0xFFFFFF)));
                g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The file behind the update URL: a small archive naming the version it stands for. */
    private byte[] updatePackage(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(gson.toJson(store.data.getAsJsonObject("Version")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- plumbing -------------------------------------------------------------------------------

    String randomHex(int chars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < chars) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
