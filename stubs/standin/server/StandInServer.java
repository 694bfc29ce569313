/*
 * Stand-in for the app's own backend server, which cannot be reached here. It is an HTTP server on
 * loopback (the JDK's com.sun.net.httpserver, Gson for JSON), run in-process by the tests and the start.
 * It undoes the request encoding of AsyncHttpUtils (SM4-CBC hex query strings, data=<hex> form fields,
 * hex JSON bodies, multipart uploads, bare calls in clear), checks the Authorization token, keeps what
 * the app sends in a {@link Store} seeded from seed/*.json, and answers in the envelopes the app's beans
 * parse. The app reaches it through the system properties luancheng.service.domain / luancheng.web.domain
 * (BusinessHttpReqUtils) and luancheng.sm4.key / luancheng.sm4.iv (AsyncHttpUtils), which start() sets.
 * Each area's endpoints live in their own Routes class, registered below.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {

    /** Seed files under seed/, one per area. */
    private static final String[] SEEDS = {"account.json", "indoor.json", "indoor-recheck.json", "outdoor.json",
            "devices.json", "enterprise.json", "services.json", "dualcontrol.json", "content.json"};

    private static StandInServer instance;

    private final HttpServer http;
    private final String url;
    private final Store store = new Store();
    private final SecureRandom random = new SecureRandom();
    private final List<Entry> routes = new ArrayList<>();
    private final Map<String, String> smsPending = new HashMap<>();
    private final Map<String, String> smsLast = new HashMap<>();
    private final Map<String, Request.UploadedFile> files = new LinkedHashMap<>();

    private static final class Entry {
        final String method;
        final String[] segments;
        final boolean needsToken;
        final Route route;

        Entry(String method, String pattern, boolean needsToken, Route route) {
            this.method = method;
            this.segments = split(pattern);
            this.needsToken = needsToken;
            this.route = route;
        }

        boolean literal() {
            for (String s : segments) {
                if (s.startsWith("{")) {
                    return false;
                }
            }
            return true;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method)) {
                return null;
            }
            boolean optionalLast = segments.length == path.length + 1 && segments[segments.length - 1].startsWith("{");
            if (segments.length != path.length && !optionalLast) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String seg = segments[i];
                String got = i < path.length ? path[i] : "";
                if (seg.startsWith("{")) {
                    params.put(seg.substring(1, seg.length() - 1), got);
                } else if (!seg.equals(got)) {
                    return null;
                }
            }
            return params;
        }
    }

    /** Starts the server once per class loader (later calls return the same one). */
    public static synchronized StandInServer start() {
        if (instance == null) {
            instance = new StandInServer();
        }
        return instance;
    }

    /** The running server (started if it was not). */
    public static StandInServer get() {
        return start();
    }

    private StandInServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (Exception e) {
            throw new RuntimeException("stand-in server cannot bind", e);
        }
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("luancheng.service.domain", url);
        System.setProperty("luancheng.web.domain", url);
        if (System.getProperty("luancheng.sm4.key") == null) {
            System.setProperty("luancheng.sm4.key", randomHex(16));
        }
        if (System.getProperty("luancheng.sm4.iv") == null) {
            System.setProperty("luancheng.sm4.iv", randomHex(16));
        }
        reset();
        route("POST", "/appApi/common/upload", this::upload);
        new AccountRoutes().register(this);
        new IndoorRoutes().register(this);
        new IndoorRecheckRoutes().register(this);
        new OutdoorRoutes().register(this);
        new DeviceRoutes().register(this);
        new EnterpriseRoutes().register(this);
        new ServiceRoutes().register(this);
        new DualControlRoutes().register(this);
        new ContentRoutes().register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.out.println("[standin] server at " + url);
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        return url;
    }

    public Store store() {
        return store;
    }

    /** An endpoint that needs a valid Authorization token (else {code:401}). Method "*" = any. */
    public void route(String method, String pattern, Route route) {
        add(new Entry(method.toUpperCase(), pattern, true, route));
    }

    /** An endpoint open without a token (login, SMS, update check, news, pages). */
    public void publicRoute(String method, String pattern, Route route) {
        add(new Entry(method.toUpperCase(), pattern, false, route));
    }

    private synchronized void add(Entry e) {
        for (Entry r : routes) {
            if (r.method.equals(e.method) && String.join("/", r.segments).equals(String.join("/", e.segments))) {
                throw new IllegalStateException("route registered twice: " + e.method + " " + String.join("/", e.segments));
            }
        }
        routes.add(e);
    }

    /** Forgets all that was submitted, the tokens and SMS codes, and loads the seed data again (each test starts here). */
    public synchronized void reset() {
        store.clear();
        for (String seed : SEEDS) {
            store.load(seed, url);
        }
        smsPending.clear();
        smsLast.clear();
    }

    // ---- SMS codes ----

    /** "Sends" a new 6-digit code to a phone: prints it and keeps it for checkSmsCode / lastSmsCode. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsPending.put(phone, code);
        smsLast.put(phone, code);
        System.out.println("[standin] SMS to " + phone + ": verification code " + code);
        return code;
    }

    /** True when code is the one last sent to phone and not yet used; a match uses it up. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        if (code != null && code.equals(smsPending.get(phone))) {
            smsPending.remove(phone);
            return true;
        }
        return false;
    }

    /** The last code sent to a phone (for tests), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsLast.get(phone);
    }

    // ---- files ----

    /** Keeps a file and returns its path on this server, e.g. /profile/upload/3/a.jpg */
    public synchronized String saveFile(String fileName, String contentType, byte[] bytes) {
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/profile/upload/" + (files.size() + 1) + "/" + name;
        files.put(path, new Request.UploadedFile("file", name, contentType, bytes));
        return path;
    }

    /** The full URL of a path on this server. */
    public String fileUrl(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : url + path;
    }

    /** POST /appApi/common/upload (multipart field "file") → UploadFileInfoResp {code,msg,fileName,url,data}. */
    private Object upload(Request req) {
        Request.UploadedFile f = req.file("file");
        if (f == null && !req.files().isEmpty()) {
            f = req.files().values().iterator().next();
        }
        if (f == null) {
            return Reply.fail("上传文件不能为空");
        }
        String path = saveFile(f.fileName, f.contentType, f.bytes);
        JsonObject o = Reply.ok();
        o.addProperty("fileName", path);
        o.addProperty("url", fileUrl(path));
        o.addProperty("data", f.fileName);
        return o;
    }

    private synchronized Object fileAnswer(String path) {
        Request.UploadedFile f = files.get(path);
        if (f != null) {
            return Reply.bytes(f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
        }
        if (path.startsWith("/profile/seed/")) {
            return Reply.bytes("image/png", solidPng(path.hashCode()));
        }
        return null;
    }

    /** A 48x48 PNG of one colour (the placeholder picture behind seed image URLs). */
    private static byte[] solidPng(int seed) {
        int w = 48;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            int p = y * (1 + 3 * w);
            raw[p] = 0;
            for (int x = 0; x < w; x++) {
                raw[p + 1 + 3 * x] = (byte) (rgb >> 16);
                raw[p + 2 + 3 * x] = (byte) (rgb >> 8);
                raw[p + 3 + 3 * x] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        Request req = new Request(this);
        Object answer;
        try {
            decode(ex, req);
            answer = dispatch(req);
        } catch (Throwable t) {
            t.printStackTrace();
            answer = Reply.http(500, Reply.status(500, "stand-in error: " + t));
        }
        try {
            Reply reply;
            if (answer instanceof Reply) {
                reply = (Reply) answer;
            } else if (answer instanceof String) {
                reply = Reply.html((String) answer);
            } else if (answer instanceof JsonElement) {
                reply = Reply.bytes("application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                reply = Reply.http(404, Reply.status(404, "stand-in has no " + req.method() + " " + req.path()));
                System.out.println("[standin] NO ROUTE " + req.method() + " " + req.path());
            }
            System.out.println("[standin] " + req.method() + " " + req.path() + " -> " + reply.status
                    + (answer instanceof JsonObject && ((JsonObject) answer).has("code") ? " code " + ((JsonObject) answer).get("code") : ""));
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream os = ex.getResponseBody();
            os.write(reply.body);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Request req) throws Exception {
        if ("GET".equals(req.method) && req.path.startsWith("/profile/")) {
            return fileAnswer(req.path);
        }
        String[] path = split(req.path);
        Entry hit = null;
        Map<String, String> params = null;
        for (int pass = 0; pass < 2 && hit == null; pass++) {
            for (Entry e : routes) {
                if (e.literal() == (pass == 0)) {
                    Map<String, String> m = e.match(req.method, path);
                    if (m != null) {
                        hit = e;
                        params = m;
                        break;
                    }
                }
            }
        }
        if (hit == null) {
            return null;
        }
        req.pathParams.putAll(params);
        req.userId = store.userIdForToken(req.token());
        if (hit.needsToken && (req.userId == null || req.user() == null)) {
            return Reply.status(401, "登录状态已过期，请重新登录");
        }
        return hit.route.handle(req);
    }

    private static String[] split(String path) {
        String p = path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.split("/", -1);
    }

    private void decode(HttpExchange ex, Request req) throws Exception {
        req.method = ex.getRequestMethod().toUpperCase();
        req.path = ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                req.headers.put(h.getKey(), h.getValue().get(0));
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String piece : query.split("\\?")) {
                addPairs(req, piece, true);
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = req.header("Content-Type") == null ? "" : req.header("Content-Type").toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            multipart(req, body, req.header("Content-Type"));
        } else if (type.contains("x-www-form-urlencoded")) {
            addPairs(req, new String(body, StandardCharsets.UTF_8), true);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (Sm4.looksEncrypted(text)) {
                text = decrypt(req, text);
            }
            try {
                req.json = JsonParser.parseString(text);
            } catch (Exception notJson) {
                addPairs(req, text, false);
                return;
            }
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !req.params.containsKey(e.getKey())) {
                        req.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
    }

    private String decrypt(Request req, String hex) throws Exception {
        String plain = Sm4.decrypt(System.getProperty("luancheng.sm4.key"), System.getProperty("luancheng.sm4.iv"), hex);
        if (req.plain.length() > 0) {
            req.plain.append('&');
        }
        req.plain.append(plain);
        return plain;
    }

    /** k=v&k=v, URL-encoded (clear) or as RequestParams.toString() wrote it (decrypted); hex pieces and data=<hex> are decrypted first. */
    private void addPairs(Request req, String text, boolean urlEncoded) throws Exception {
        if (text.isEmpty()) {
            return;
        }
        if (urlEncoded && Sm4.looksEncrypted(text)) {
            addPairs(req, decrypt(req, text), false);
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (urlEncoded) {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
                if ("data".equals(k) && Sm4.looksEncrypted(v)) {
                    addPairs(req, decrypt(req, v), false);
                    continue;
                }
            }
            req.params.put(k, v);
        }
    }

    private static void multipart(Request req, byte[] body, String contentType) throws Exception {
        int b = contentType.indexOf("boundary=");
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            String partType = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (fileName != null) {
                req.files.put(name, new Request.UploadedFile(name, fileName, partType, data));
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String key = " " + attr + "=\"";
        int i = head.indexOf(key);
        if (i < 0) {
            key = ";" + attr + "=\"";
            i = head.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length();
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }
}
