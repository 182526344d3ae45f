/*
 * A stand-in for the lending platform's server, which cannot be had. It is used by the tests and the
 * start command: JDK com.sun.net.httpserver on 127.0.0.1 and a free port, answering the paths of
 * ../shared/notes/server-api.md with the {"ec","em","cd"} envelope from in-memory state seeded by
 * seed.json beside it. It does the work for real (tokens, SMS and captcha codes it makes and keeps,
 * setup steps, balances, loan copies, investments, transfers, flow records); nothing is canned.
 */
package lending;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LendingServer {

    /** One API path: returns the cd (a JSONObject, a JSONArray, null for none, or a whole Reply). */
    public interface Route {
        Object run(Req r) throws Exception;
    }

    /** A whole reply, for successes with their own em. */
    public static class Reply {
        final String ec, em;
        final Object cd;

        Reply(String ec, String em, Object cd) {
            this.ec = ec;
            this.em = em;
            this.cd = cd;
        }
    }

    /** Thrown by a path to answer with an error code, its message and an optional cd. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        Fail(String ec, String em, JSONObject cd) {
            super(ec + " " + em);
            reply = new Reply(ec, em, cd);
        }
    }

    /** A parsed request: its path, the form (and query) parameters, and the user its token names. */
    public static class Req {
        public final String path;
        public final Map<String, List<String>> params;
        public Store.User user;

        Req(String path, Map<String, List<String>> params) {
            this.path = path;
            this.params = params;
        }

        /** The first value of a key ("" for a bare key), or null when absent. */
        public String str(String key) {
            List<String> v = params.get(key);
            return v == null ? null : v.get(0);
        }

        /** The first value, trimmed, or "" when absent. */
        public String text(String key) {
            String v = str(key);
            return v == null ? "" : v.trim();
        }

        public List<String> all(String key) {
            List<String> v = params.get(key);
            return v == null ? Collections.<String>emptyList() : v;
        }

        public long num(String key, long dflt) {
            try {
                return Long.parseLong(text(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private static class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    private static final long SMS_VALID = 10 * 60 * 1000L;

    final Store s;
    private HttpServer http;
    private ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Set<String> open = new HashSet<String>();
    private final Map<String, Long[]> tokens = new HashMap<String, Long[]>();
    /** Tokens that a later login of the same user on another device took over. */
    private final Set<String> takenOver = new HashSet<String>();
    private final Map<String, Sms> sms = new HashMap<String, Sms>();
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private String lastCaptcha;

    private LendingServer(Store store) {
        s = store;
        new AccountPaths(this).register();
        new LoanPaths(this).register();
        new MoneyPaths(this).register();
    }

    /** Starts a stand-in seeded from the classpath resource /lending/seed.json. */
    public static LendingServer start() {
        return start("/lending/seed.json");
    }

    public static LendingServer start(String seedResource) {
        try {
            LendingServer server = new LendingServer(new Store(seedResource));
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.http.createContext("/", server::handle);
            server.pool = Executors.newFixedThreadPool(4);
            server.http.setExecutor(server.pool);
            server.http.start();
            for (Store.User u : server.s.users) {
                if (u.smallAmount != null) System.out.println("AMOUNT " + u.userName + " " + u.smallAmount);
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("lending stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- state for tests ----

    public Store store() {
        return s;
    }

    /** The user with this user name or mobile, or null. */
    public synchronized Store.User user(String userNameOrMobile) {
        return s.user(userNameOrMobile);
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The captcha code last drawn for this user name, or null. */
    public synchronized String captchaCode(String userName) {
        return captchas.get(userName);
    }

    /** The captcha code drawn last, for any user name. */
    public synchronized String captchaCode() {
        return lastCaptcha;
    }

    /** Makes every issued token unknown, as if the sessions had timed out. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** Logs the user in on another device: the user's tokens so far answer M00012 from now on. */
    public synchronized void loginElsewhere(String userName) {
        Store.User u = s.user(userName);
        for (Map.Entry<String, Long[]> t : tokens.entrySet()) {
            if (t.getValue()[0] == u.id) takenOver.add(t.getKey());
        }
        tokens.keySet().removeAll(takenOver);
        issueToken(u);
    }

    /** The URL of the file the update job downloads. */
    public String updateUrl() {
        return baseUrl() + "/download/Examplecorp.apk";
    }

    // ---- services for the paths ----

    void route(String path, boolean login, Route r) {
        routes.put(path, r);
        if (!login) open.add(path);
        // The client sends some paths with a trailing slash; take them without one too.
        if (path.endsWith("/")) route(path.substring(0, path.length() - 1), login, r);
    }

    String issueToken(Store.User u) {
        String t = Long.toHexString(s.random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, new Long[] {u.id, s.now() + s.seed.optInt("tokenHours", 2) * 3600000L});
        return t;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    Store.User userOf(String token) {
        Long[] t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (t[1] < s.now()) {
            tokens.remove(token);
            return null;
        }
        return s.user(t[0]);
    }

    /** Makes a 6-digit code for a mobile and a purpose, keeps it and prints it. */
    String sendSms(String mobile, String purpose) {
        String code = s.newCode(6);
        sms.put(purpose + "|" + mobile, new Sms(code, s.now()));
        lastSms.put(mobile, code);
        System.out.println("SMS " + mobile + " " + code);
        return code;
    }

    /** Whether code is the unexpired one sent to mobile for purpose; consume makes it single use. */
    boolean checkSms(String mobile, String purpose, String code, boolean consume) {
        Sms m = sms.get(purpose + "|" + mobile);
        boolean ok = m != null && code != null && m.code.equals(code.trim()) && s.now() - m.time < SMS_VALID;
        if (ok && consume) sms.remove(purpose + "|" + mobile);
        return ok;
    }

    /** Checks the captcha typed for a user name; a captcha is good for one check. */
    boolean checkCaptcha(String userName, String code) {
        String c = captchas.remove(userName);
        return c != null && code != null && c.equalsIgnoreCase(code.trim());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), params);
            Req req = new Req(path, params);
            synchronized (this) {
                Route r = routes.get(path);
                if (r != null) {
                    send(ex, 200, "application/json; charset=utf-8", envelope(req, r).toString().getBytes("UTF-8"));
                } else if (ex.getRequestMethod().equals("POST")) {
                    send(ex, 200, "application/json; charset=utf-8",
                            obj("ec", "M00001", "em", "无效的请求：" + path).toString().getBytes("UTF-8"));
                } else if (path.equals("/login/getVerfyCode")) {
                    send(ex, 200, "image/png", captcha(req.text("userName")));
                } else if (path.startsWith("/pic/")) {
                    send(ex, 200, "image/png", picture(path.substring(5)));
                } else if (path.equals("/download/Examplecorp.apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", download());
                } else {
                    byte[] html = new Pages(this).render(req, ex.getRequestURI().getRawQuery());
                    if (html == null) send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes("UTF-8"));
                    else send(ex, 200, "text/html; charset=utf-8", html);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    obj("ec", "MW0000", "em", "服务器内部错误").toString().getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    private JSONObject envelope(Req req, Route r) throws Exception {
        for (String t : req.all("token")) {
            // A re-sent request carries its refreshed token after a stale one: any issued token counts.
            if (req.user == null) req.user = userOf(t);
        }
        Reply reply;
        boolean elsewhere = false;
        for (String t : req.all("token")) elsewhere |= takenOver.contains(t);
        if (req.user == null && !open.contains(req.path) && elsewhere) {
            reply = new Reply("M00012", "您的账号已在其他设备登录，请重新登录", null);
        } else if (req.user == null && !open.contains(req.path)) {
            reply = new Reply("M00003", "登录已失效，请重新登录", null);
        } else {
            try {
                Object out = r.run(req);
                reply = out instanceof Reply ? (Reply) out : new Reply("M00000", "成功", out);
            } catch (Fail f) {
                reply = f.reply;
            }
        }
        JSONObject o = new JSONObject().put("ec", reply.ec).put("em", reply.em);
        if (reply.cd != null) o.put("cd", reply.cd);
        return o;
    }

    private static void parseForm(String text, Map<String, List<String>> into) throws IOException {
        if (text == null) return;
        for (String piece : text.split("&")) {
            if (piece.isEmpty()) continue;
            int eq = piece.indexOf('=');
            String k = decode(eq < 0 ? piece : piece.substring(0, eq));
            String v = eq < 0 ? "" : decode(piece.substring(eq + 1));
            List<String> list = into.get(k);
            if (list == null) into.put(k, list = new ArrayList<String>());
            list.add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- images and files ----

    private static final String[] DIGITS = {
        "01110100011001110101110011000101110", "00100011000010000100001000010001110",
        "01110100010000100010001000100011111", "11110000010000101110000010000111110",
        "00010001100101010010111110001000010", "11111100001111000001000011000101110",
        "00110010001000011110100011000101110", "11111000010001000100010000100001000",
        "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    /** Draws a new 4-digit captcha for a user name as a PNG, keeps its code and prints it. */
    private byte[] captcha(String userName) throws IOException {
        String code = s.newCode(4);
        captchas.put(userName, code);
        lastCaptcha = code;
        System.out.println("CAPTCHA " + code);
        BufferedImage img = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, 96, 36, 0xF2F2F2);
        for (int i = 0; i < 4; i++) {
            String bits = DIGITS[code.charAt(i) - '0'];
            int x0 = 8 + i * 22, y0 = 4 + s.random.nextInt(6), color = 0x204080 + i * 0x301000;
            for (int b = 0; b < 35; b++) {
                if (bits.charAt(b) == '1') fill(img, x0 + b % 5 * 3, y0 + b / 5 * 3, 3, 3, color);
            }
        }
        for (int i = 0; i < 40; i++) img.setRGB(s.random.nextInt(96), s.random.nextInt(36), 0x999999);
        return png(img);
    }

    /** A plain placeholder picture: banners and the start image large, icons small. */
    private byte[] picture(String name) throws IOException {
        boolean big = name.startsWith("banner") || name.startsWith("start");
        int w = big ? 640 : 48, h = big ? (name.startsWith("start") ? 960 : 240) : 48;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int color = 0x3060A0 + (name.hashCode() & 0x3F3F3F);
        fill(img, 0, 0, w, h, color);
        fill(img, w / 8, h / 3, w * 3 / 4, h / 3, 0xFFFFFF);
        return png(img);
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w && i < img.getWidth(); i++) {
            for (int j = y; j < y + h && j < img.getHeight(); j++) img.setRGB(i, j, rgb);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package: 64 KB of fixed bytes, enough for the download progress to move. */
    private static byte[] download() {
        byte[] b = new byte[64 * 1024];
        for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + 7);
        b[0] = 'P';
        b[1] = 'K';
        return b;
    }

    // ---- helpers shared by the path classes ----

    static Fail fail(String ec, String em) {
        return new Fail(ec, em, null);
    }

    static void need(boolean ok, String ec, String em) {
        if (!ok) throw fail(ec, em);
    }

    /** A JSONObject from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** A page of a list, 1-based, and the count of pages. */
    static <T> List<T> page(List<T> all, Req r, int defaultSize, JSONObject cd) throws Exception {
        int size = (int) Math.max(1, r.num("pageSize", defaultSize));
        int page = (int) Math.max(1, r.num("currentPage", 1));
        int pages = (all.size() + size - 1) / size;
        cd.put("currentPage", page).put("pageSize", size).put("recordCount", all.size()).put("pageCount", pages);
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** An absolute URL for the stand-in's own paths; other URLs pass as they are. */
    String url(String u) {
        return u != null && u.startsWith("/") ? baseUrl() + u : u;
    }

    JSONArray urls(JSONArray a) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < a.length(); i++) out.put(url(a.getString(i)));
        return out;
    }

    /** Checks a pay password, counting failures; locks after the seed's payTries failures. */
    void checkPayPwd(Store.User u, String pwd) {
        int tries = s.seed.optInt("payTries", 5);
        need(u.payPwd != null, "M00008", "请先设置支付密码");
        need(u.payErrors < tries, "M00010", "支付密码错误次数过多，已被锁定，请重置支付密码");
        if (!u.payPwd.equals(pwd)) {
            u.payErrors++;
            need(u.payErrors < tries, "M00010", "支付密码错误次数过多，已被锁定，请重置支付密码");
            throw new Fail("M00009", "支付密码错误，您还可以尝试" + (tries - u.payErrors) + "次",
                    obj("errorCount", u.payErrors, "payNum", tries));
        }
        u.payErrors = 0;
    }

    /** Money moves only for a user who finished the setup steps. */
    static void needSetUp(Store.User u) {
        need(u.step >= 4, "M00008", "请先完成开户（绑定银行卡并设置支付密码）");
    }
}
