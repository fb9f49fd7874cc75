// Stand-in for the app's hosts: one local HTTP server on 127.0.0.1 that plays the "php" host, the
// "go" host and the log host, with in-memory state that the requests change. Not the real servers.
package com.app.taojj.merchant.server;

import com.app.taojj.merchant.server.ServerData.Account;
import com.app.taojj.merchant.server.ServerData.Goods;
import com.app.taojj.merchant.server.ServerData.Notice;
import com.app.taojj.merchant.server.ServerData.Order;
import com.app.taojj.merchant.server.ServerData.Shop;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers the app's ApiService paths (go: /mtpassport/*, php: /api/* and /java-bimsg-api/*), the
 * avatar upload, the APK download, the /h5/ pictures and pages and the log host's three upload paths,
 * all on one port. Point the php, go and log base URLs at {@link #getBaseUrl()}.
 */
public class LocalServer {

    public static final int DEFAULT_PORT = 8765;
    static final String TOKEN_HEADER = "X-MT-Token";
    private static final int GOODS_PAGE_SIZE = 10;

    /** A stored file: an avatar upload, or one part of a log upload. */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request to the log host: its path, and either a JSON body or the uploaded files. */
    public static final class LogUpload {
        public final String path;
        public final String json;
        public final List<Upload> files;

        LogUpload(String path, String json, List<Upload> files) {
            this.path = path;
            this.json = json;
            this.files = files;
        }
    }

    private static final class Session {
        final Account account;
        long expiresAt;

        Session(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        JsonObject json = new JsonObject();
        List<Upload> parts = new ArrayList<>();
        String body = "";
        Session session;

        String param(String name) {
            String v = form.containsKey(name) ? form.get(name) : query.get(name);
            if (v == null && json.has(name) && !json.get(name).isJsonNull()) {
                v = json.get(name).getAsString();
            }
            return v == null ? "" : v;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private final List<Account> accounts;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodeByPhone = new HashMap<>();
    /** Per account and notice list: the newest message id already delivered (for the red points). */
    private final Map<String, Long> seen = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<LogUpload> logUploads = new ArrayList<>();
    private final long tokenLifetime = 7 * ServerData.DAY;
    private String latestVersion = "1.1.0";
    private String minVersion = "1.0.0";
    private String versionTitle = "发现新版本";
    private String versionContent = "1. 优化消息列表\n2. 修复已知问题";

    public LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        accounts = ServerData.seed(getBaseUrl(), System.currentTimeMillis());
    }

    public LocalServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The last SMS code sent to this phone number, or null. */
    public synchronized String getLastSmsCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    /** Makes this token expired, as if its lifetime had run out. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = 0;
        }
    }

    /** Publishes a version; clients older than minVersion get a forced update (type "1"). */
    public synchronized void publishVersion(String version, String minVersion, String title, String content) {
        this.latestVersion = version;
        this.minVersion = minVersion;
        this.versionTitle = title;
        this.versionContent = content;
    }

    /** Stored uploads by the path they are served from. */
    public synchronized Map<String, Upload> getUploads() {
        return new LinkedHashMap<>(uploads);
    }

    public synchronized List<LogUpload> getLogUploads() {
        return new ArrayList<>(logUploads);
    }

    /** Adds an account with a shop and goods but no notices (addNotice fills its lists). */
    public synchronized void addAccount(String account, String passwd, String supplierId) {
        Account a = ServerData.account(account, passwd, "1370000" + supplierId.substring(1), account, supplierId,
                account, false, new String[]{"百货"}, 1, 0, 0, System.currentTimeMillis(), getBaseUrl());
        a.shop.order.clear();
        a.shop.shopNotices.clear();
        accounts.add(a);
    }

    /** Puts a new notice on top of a list ("importance", "order" or "shop"); it is new until the list is read. */
    public synchronized void addNotice(String account, String list, String title) {
        Account a = findAccount(account);
        Shop s = a.shop;
        List<Notice> all = "importance".equals(list) ? s.importance : "order".equals(list) ? s.order : s.shopNotices;
        int id = all.isEmpty() ? 1 : Integer.parseInt(all.get(0).messageId) + 1;
        Notice n = ServerData.notice(id, System.currentTimeMillis(), title, title);
        if (all == s.importance) {
            ServerData.important(n, getBaseUrl(), a.supplierId);
        }
        all.add(0, n);
    }

    /** Forgets which notices were delivered, so the red points are "1" again as seeded. */
    public synchronized void clearSeen() {
        seen.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LocalServer server = new LocalServer(port).start();
        System.out.println("[local-server] " + server.getBaseUrl() + " (php, go and log host)");
        for (Account a : server.accounts) {
            System.out.println("[local-server] account " + a.account + " / " + a.passwd
                    + (a.smsLogin ? " (SMS step on a new device)" : ""));
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        Request req = new Request();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), req.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            req.parts = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(req.body, req.form);
            } else if (req.body.trim().startsWith("{")) {
                req.json = gson.fromJson(req.body, JsonObject.class);
            }
        }
        // Files, and the pictures and pages under /h5/ that web views and image loaders fetch without a token.
        if (req.method.equals("GET") && (req.path.startsWith("/uploads/") || req.path.startsWith("/download/")
                || req.path.startsWith("/h5/"))) {
            Upload file;
            synchronized (this) {
                file = req.path.startsWith("/uploads/") ? uploads.get(req.path)
                        : req.path.startsWith("/h5/") ? h5(req) : apk(req.path);
            }
            if (file == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, file.contentType, file.bytes);
            }
            return;
        }
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        String answer;
        synchronized (this) {
            answer = gson.toJson(route(req, token));
        }
        send(exchange, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static List<Upload> parseMultipart(byte[] body, String boundary) {
        List<Upload> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = headerValue(headers, "name=\"");
            String fileName = headerValue(headers, "filename=\"");
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            // The part's content ends with CRLF before the next delimiter.
            parts.add(new Upload(name, fileName, type, Arrays.copyOfRange(body, headersEnd + 4, next - 2)));
            start = next;
        }
        return parts;
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf(key);
        return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- envelope ----

    private static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("result", "1");
        bean.put("subCode", "0");
        bean.put("message", message);
        bean.put("data", data);
        return bean;
    }

    private static Map<String, Object> fail(String subCode, String message) {
        Map<String, Object> bean = ok(null, message);
        bean.put("result", "0");
        bean.put("subCode", subCode);
        return bean;
    }

    // ---- routes ----

    private Object route(Request req, String token) {
        String key = req.method + " " + req.path;
        switch (key) {
            case "POST /app/logSupp/":
            case "POST /app/logFile/":
            case "POST /app/logFileSupp/":
                logUploads.add(new LogUpload(req.path, req.parts.isEmpty() ? req.body : null, req.parts));
                return Collections.singletonMap("success", true);
            case "POST /mtpassport/login":
                return login(req, false);
            case "POST /mtpassport/second/login":
                return login(req, true);
            case "POST /mtpassport/second/login/code": {
                Account a = findAccount(req.param("account"));
                return a == null ? fail("0", "账号不存在") : sendCode("login:" + a.account, a.phone);
            }
            case "POST /mtpassport/forget/passwd/code": {
                Account a = byPhone(req.param("phone"));
                return a == null ? fail("0", "该手机号未注册") : sendCode("forget:" + a.phone, a.phone);
            }
            case "POST /mtpassport/forget/passwd/check/code":
                return codeMatches("forget:" + req.param("phone"), req.param("code"))
                        ? ok(null, "验证成功") : fail("0", "验证码错误");
            case "POST /mtpassport/forget/passwd": {
                Account a = byPhone(req.param("phone"));
                if (a == null || !useCode("forget:" + a.phone, req.param("code"))) {
                    return fail("0", "验证码错误");
                }
                return setPassword(a, req.param("passwd"));
            }
            case "GET /api/my/version":
                return version(req.param("version"));
            default:
                break;
        }
        // Everything below needs a valid token.
        req.session = token == null ? null : sessions.get(token);
        if (req.session == null || req.session.expiresAt < System.currentTimeMillis()) {
            return fail("1000", "登录已过期，请重新登录");
        }
        Account me = req.session.account;
        Shop shop = me.shop;
        switch (key) {
            case "POST /mtpassport/change/passwd/code":
                return sendCode("passwd:" + me.supplierId, me.phone);
            case "POST /mtpassport/change/passwd":
                if (!me.passwd.equals(req.param("oldPasswd"))) {
                    return fail("0", "原密码错误");
                }
                if (!useCode("passwd:" + me.supplierId, req.param("code"))) {
                    return fail("0", "验证码错误");
                }
                return setPassword(me, req.param("newPasswd"));
            case "POST /mtpassport/change/mobile/old_code":
                return sendCode("oldPhone:" + me.supplierId, me.phone);
            case "POST /mtpassport/change/mobile/check/old_code":
                return codeMatches("oldPhone:" + me.supplierId, req.param("oldPhoneCode"))
                        ? ok(null, "验证成功") : fail("0", "验证码错误");
            case "POST /mtpassport/change/mobile/new_code": {
                String phone = req.param("phone");
                if (!phone.matches("1\\d{10}")) {
                    return fail("0", "请输入正确的手机号");
                }
                return byPhone(phone) != null ? fail("0", "该手机号已被绑定")
                        : sendCode("newPhone:" + me.supplierId + ":" + phone, phone);
            }
            case "POST /mtpassport/change/mobile": {
                String phone = req.param("newPhone");
                if (!codeMatches("oldPhone:" + me.supplierId, req.param("oldPhoneCode"))
                        || !useCode("newPhone:" + me.supplierId + ":" + phone, req.param("newPhoneCode"))) {
                    return fail("0", "验证码错误");
                }
                codes.remove("oldPhone:" + me.supplierId);
                me.phone = phone;
                return ok(null, "手机号修改成功");
            }
            case "GET /api/home/home/":
                return ok(home(me), "");
            case "GET /api/home/goodsList":
                return goods(shop, req.param("type"), req.param("page"));
            case "GET /api/user/user": {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("phone", me.phone);
                user.put("shopName", shop.shopName);
                user.put("urlAccount", getBaseUrl() + "/h5/account?supplierId=" + me.supplierId);
                return ok(user, "");
            }
            case "GET /api/home/orderList":
                return ok(orderCounts(shop), "");
            case "GET /api/home/redDot": {
                Map<String, String> counts = orderCounts(shop);
                Map<String, Object> dots = new LinkedHashMap<>();
                dots.put("notSendTip", !"0".equals(counts.get("numNotSendTwoDay")));
                dots.put("notRefundTip", !"0".equals(counts.get("numNotRefund")));
                return ok(dots, "");
            }
            case "GET /api/my/shop":
                return ok(shop, "");
            case "GET /api/my/secure": {
                Map<String, Object> secure = new LinkedHashMap<>();
                secure.put("name", me.name);
                secure.put("phone", me.phone);
                return ok(secure, "");
            }
            case "GET /java-bimsg-api/v1/message/importance":
                return notices(me, "importance", shop.importance, req);
            case "GET /java-bimsg-api/v1/message/order":
                return notices(me, "order", shop.order, req);
            case "GET /java-bimsg-api/v1/message/shop":
                return notices(me, "shop", shop.shopNotices, req);
            case "GET /java-bimsg-api/v1/message/aggregation/top": {
                Map<String, Object> top = new LinkedHashMap<>();
                top.put("hasNewImportanceMsg", hasNew(me, "importance", shop.importance));
                top.put("hasNewOrderMsg", hasNew(me, "order", shop.order));
                top.put("hasNewShopMsg", hasNew(me, "shop", shop.shopNotices));
                return ok(top, "");
            }
            case "GET /api/message/consentPrice": {
                Notice offer = offer(shop, req.param("invite_detail_id"), null);
                return offer == null ? fail("0", "报价不存在") : ok(Collections.singletonMap("specList", offer.specList), "");
            }
            case "POST /api/message/consentPrice":
                return consentPrice(shop, req);
            case "POST /api/my/avatar":
                return avatar(shop, req);
            default:
                return fail("404", "接口不存在: " + key);
        }
    }

    // ---- accounts, tokens, codes ----

    private Account findAccount(String name) {
        for (Account a : accounts) {
            if (a.account.equals(name) || a.phone.equals(name)) {
                return a;
            }
        }
        return null;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private Object login(Request req, boolean smsStep) {
        Account a = findAccount(req.param("account"));
        if (a == null || !a.passwd.equals(req.param("passwd"))) {
            return fail("0", "账号或密码错误");
        }
        String device = req.param("deviceId");
        if (smsStep) {
            if (!useCode("login:" + a.account, req.param("code"))) {
                return fail("0", "验证码错误");
            }
            a.devices.add(device);
        } else if (a.smsLogin && !a.devices.contains(device)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", a.phone);
            Map<String, Object> bean = ok(data, "当前设备首次登录，请进行短信验证");
            bean.put("result", "0");
            bean.put("subCode", "900");
            return bean;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(a, System.currentTimeMillis() + tokenLifetime));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("supplierId", a.supplierId);
        data.put("supplierName", a.supplierName);
        return ok(data, "登录成功");
    }

    /** Sets the password and ends the account's sessions. */
    private Object setPassword(Account a, String passwd) {
        if (passwd.length() < 6) {
            return fail("0", "密码至少6位");
        }
        a.passwd = passwd;
        for (Session s : sessions.values()) {
            if (s.account == a) {
                s.expiresAt = 0;
            }
        }
        return ok(null, "密码修改成功，请重新登录");
    }

    private Object sendCode(String key, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        lastCodeByPhone.put(phone, code);
        System.out.println("[local-server] SMS " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    private boolean codeMatches(String key, String code) {
        return !code.isEmpty() && code.equals(codes.get(key));
    }

    private boolean useCode(String key, String code) {
        return codeMatches(key, code) && codes.remove(key) != null;
    }

    // ---- shop data ----

    private Map<String, String> home(Account me) {
        Shop shop = me.shop;
        Map<String, String> home = new LinkedHashMap<>();
        Calendar today = Calendar.getInstance();
        long todayAmount = 0;
        long monthAmount = 0;
        int orderNum = 0;
        Set<String> buyers = new HashSet<>();
        for (Order o : shop.orders) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(o.createTime);
            if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR) && c.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                monthAmount += o.amountCents;
                if (c.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                    todayAmount += o.amountCents;
                    orderNum++;
                    buyers.add(o.buyerId);
                }
            }
        }
        Map<String, String> counts = orderCounts(shop);
        home.put("shopName", shop.shopName);
        home.put("todayAmount", money(todayAmount));
        home.put("orderNum", String.valueOf(orderNum));
        home.put("monthAmount", money(monthAmount));
        home.put("userNum", String.valueOf(buyers.size()));
        home.put("unitNum", money(buyers.isEmpty() ? 0 : todayAmount / buyers.size()));
        home.put("goodsUpNum", String.valueOf(countGoods(shop, "1")));
        home.put("goodsDownNum", String.valueOf(countGoods(shop, "2")));
        home.put("goodsCheckNum", String.valueOf(countGoods(shop, "3")));
        home.put("notSendNum", counts.get("numWaitSend"));
        home.put("notRefundNum", counts.get("numWaitRefund"));
        home.put("abnormalRefund", shop.abnormalRefund);
        home.put("abnormalLogistics", shop.abnormalLogistics);
        home.put("abnormalQuality", shop.abnormalQuality);
        home.put("abnormalComment", shop.abnormalComment);
        home.put("scoreDescribe", shop.scoreDescribe);
        home.put("scoreService", shop.scoreService);
        home.put("scoreLogistics", shop.scoreLogistics);
        home.put("analyzeTime", shop.analyzeTime);
        home.put("urlStatement", getBaseUrl() + "/h5/statement?supplierId=" + me.supplierId);
        home.put("urlTarget", getBaseUrl() + "/h5/target?supplierId=" + me.supplierId);
        return home;
    }

    private static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static int countGoods(Shop shop, String status) {
        int n = 0;
        for (Goods g : shop.goods) {
            if (status.equals(g.status)) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, String> orderCounts(Shop shop) {
        long now = System.currentTimeMillis();
        int waitSend = 0, twoDays = 0, sixDays = 0, waitRefund = 0, notRefund = 0;
        for (Order o : shop.orders) {
            long age = now - o.createTime;
            if ("1".equals(o.status)) {
                waitSend++;
                twoDays += age > 2 * ServerData.DAY ? 1 : 0;
                sixDays += age > 6 * ServerData.DAY ? 1 : 0;
            } else if ("2".equals(o.status)) {
                waitRefund++;
                notRefund += age > 2 * ServerData.DAY ? 1 : 0;
            }
        }
        Map<String, String> counts = new LinkedHashMap<>();
        counts.put("numWaitSend", String.valueOf(waitSend));
        counts.put("numNotSendTwoDay", String.valueOf(twoDays));
        counts.put("numNotSendSixDay", String.valueOf(sixDays));
        counts.put("numWaitRefund", String.valueOf(waitRefund));
        counts.put("numNotRefund", String.valueOf(notRefund));
        return counts;
    }

    private Object goods(Shop shop, String type, String pageParam) {
        int page = pageParam.matches("\\d+") ? Math.max(1, Integer.parseInt(pageParam)) : 1;
        List<Goods> matching = new ArrayList<>();
        for (Goods g : shop.goods) {
            if (g.status.equals(type)) {
                matching.add(g);
            }
        }
        int from = Math.min((page - 1) * GOODS_PAGE_SIZE, matching.size());
        int to = Math.min(from + GOODS_PAGE_SIZE, matching.size());
        Map<String, Object> bean = ok(matching.subList(from, to), "");
        bean.put("nextPage", to < matching.size() ? page + 1 : 0);
        bean.put("numOnline", String.valueOf(countGoods(shop, "1")));
        bean.put("numDown", String.valueOf(countGoods(shop, "2")));
        return bean;
    }

    /** Newest first; a page holds the messages older than lastMessageId; "0" marks the last page. */
    private Object notices(Account me, String list, List<Notice> all, Request req) {
        String cursor = req.param("lastMessageId");
        int size = req.param("pageSize").matches("\\d+") ? Math.max(1, Integer.parseInt(req.param("pageSize"))) : 10;
        List<Notice> page = new ArrayList<>();
        boolean more = false;
        for (Notice n : all) {
            if (cursor.isEmpty() || Long.parseLong(n.messageId) < Long.parseLong(cursor)) {
                if (page.size() == size) {
                    more = true;
                    break;
                }
                page.add(n);
            }
        }
        if (!all.isEmpty()) {
            String key = me.supplierId + ":" + list;
            long newest = Long.parseLong(all.get(0).messageId);
            seen.put(key, Math.max(newest, seen.containsKey(key) ? seen.get(key) : 0));
        }
        JsonElement data = gson.toJsonTree(Collections.singletonMap("messages", page));
        Map<String, Object> bean = ok(data, "");
        bean.put("lastMessageId", more ? page.get(page.size() - 1).messageId : "0");
        return bean;
    }

    private String hasNew(Account me, String list, List<Notice> all) {
        Long seenId = seen.get(me.supplierId + ":" + list);
        return !all.isEmpty() && (seenId == null || Long.parseLong(all.get(0).messageId) > seenId) ? "1" : "0";
    }

    private static Notice offer(Shop shop, String inviteDetailId, String messageId) {
        for (Notice n : shop.shopNotices) {
            if (n.specList != null && n.resourceId.equals(inviteDetailId)
                    && (messageId == null || n.messageId.equals(messageId))) {
                return n;
            }
        }
        return null;
    }

    private Object consentPrice(Shop shop, Request req) {
        Notice offer = offer(shop, req.param("invite_detail_id"), req.param("message_id"));
        if (offer == null) {
            return fail("0", "报价不存在");
        }
        if ("3".equals(offer.style) || offer.expiresAt < System.currentTimeMillis()) {
            offer.style = "3";
            Map<String, Object> bean = ok(null, "报价已失效");
            bean.put("subCode", "-1");
            return bean;
        }
        if (!"1".equals(offer.style)) {
            return fail("0", "该报价已处理");
        }
        boolean agree = "1".equals(req.param("is_agree"));
        offer.style = "2";
        offer.isAgree = agree ? "1" : "2";
        offer.isCommitted = "1";
        return ok(null, agree ? "已同意新价格" : "已拒绝");
    }

    private Object avatar(Shop shop, Request req) {
        for (Upload part : req.parts) {
            if (part.fileName != null) {
                String path = "/uploads/" + (uploads.size() + 1) + "-" + part.fileName;
                uploads.put(path, part);
                shop.icon = getBaseUrl() + path;
                return ok(shop.icon, "上传成功");
            }
        }
        return fail("0", "请选择图片");
    }

    private Object version(String current) {
        if (compareVersions(current, latestVersion) >= 0) {
            return ok(null, "当前版本为最新版本");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("newVersion", latestVersion);
        data.put("title", versionTitle);
        data.put("content", versionContent);
        data.put("downUrl", getBaseUrl() + "/download/merchant-" + latestVersion + ".apk");
        data.put("type", compareVersions(current, minVersion) < 0 ? "1" : "0");
        return ok(data, "");
    }

    /** The APK of the latest version; its bytes are a small zip-headed stand-in payload. */
    private Upload apk(String path) {
        String name = "merchant-" + latestVersion + ".apk";
        if (!path.equals("/download/" + name)) {
            return null;
        }
        byte[] bytes = ("PK\u0003\u0004 " + name).getBytes(StandardCharsets.ISO_8859_1);
        return new Upload(name, name, "application/vnd.android.package-archive", bytes);
    }

    /** A goods or notice picture (one solid PNG), or a small HTML page of a notice or of a shop's figures. */
    private Upload h5(Request req) throws IOException {
        if (req.path.startsWith("/h5/img/")) {
            boolean known = req.path.equals("/h5/img/official.png");
            for (Account a : accounts) {
                for (Goods g : a.shop.goods) {
                    known |= (getBaseUrl() + req.path).equals(g.img);
                }
            }
            if (!known) {
                return null;
            }
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xFFD8CF));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Upload(req.path, req.path.substring(8), "image/png", png.toByteArray());
        }
        Account a = null;
        for (Account each : accounts) {
            a = each.supplierId.equals(req.param("supplierId")) ? each : a;
        }
        List<String> lines = new ArrayList<>();
        String title = null;
        if (a != null && req.path.equals("/h5/notice")) {
            for (Notice n : a.shop.importance) {
                if (n.messageId.equals(req.param("messageId"))) {
                    title = n.title;
                    lines.addAll(Arrays.asList(n.createTime, n.content));
                }
            }
        } else if (a != null && Arrays.asList("/h5/account", "/h5/statement", "/h5/target", "/h5/shop").contains(req.path)) {
            title = a.shop.shopName;
            for (Map.Entry<String, String> figure : home(a).entrySet()) {
                if (!figure.getKey().startsWith("url") && !figure.getKey().equals("shopName")) {
                    lines.add(figure.getKey() + ": " + (figure.getValue() == null ? "-" : figure.getValue()));
                }
            }
        }
        if (title == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String line : lines) {
            html.append("<p>").append(escape(line)).append("</p>");
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        return new Upload(req.path, req.path.substring(4), "text/html;charset=utf-8", bytes);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
