/*
 * Stand-in for the teacher app's HTTP backend (the TeacherApi endpoints) and for the Qiniu image
 * upload host, for local runs and tests. JDK HttpServer + Gson, state in memory (State), seeded
 * from backend-data.json. An answer is HTTP 200 with the bean or list as JSON, an error another
 * status (602, 605, 630, 631, 634 ...) with {"message": "..."}. A captcha is logged here in place
 * of an SMS. Review decisions are made with approve(uid) / reject(uid), as an administrator would.
 */

package com.brilafen.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        state = State.load();
        new AccountApi(state).routes(this);
        new ScheduleApi(state).routes(this);
        new PracticeApi(state).routes(this);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.getPort()
                + " (teacher.api.url=http://127.0.0.1:" + s.getPort() + ", teacher.upload.host=127.0.0.1:" + s.getPort() + ")");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- what tests may do and read ----

    /** The administrator approves the teacher's profile. */
    public synchronized void approve(int uid) {
        State.Teacher t = state.teacher(uid);
        t.tch_status = 1;
        t.last_audit_status = 3;
    }

    /** The administrator rejects the teacher's profile. */
    public synchronized void reject(int uid) {
        state.teacher(uid).last_audit_status = 2;
    }

    /** The last captcha code sent to the phone (what the SMS would have said), or null. */
    public synchronized String captcha(String phone) { return state.captchas.get(phone); }

    public State.Teacher teacher(int uid) { return state.teacher(uid); }

    /** The whole state; read it under synchronized (server) while the app may be calling. */
    public State state() { return state; }

    // ---- routing ----

    interface Handler { Object handle(Call c); }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** path: a literal path where {} stands for a number. */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "(-?\\d+)") + "/?"), h));
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its params (query and form), the numbers in its path, and auth. */
    final class Call {
        final Map<String, String> params;
        final List<Integer> vars = new ArrayList<>();

        Call(Map<String, String> params) { this.params = params; }

        String str(String name) {
            String v = params.get(name);
            if (v == null) throw new ApiError(602, "参数错误");
            return v;
        }

        int num(String name) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                throw new ApiError(602, "参数错误");
            }
        }

        int num(String name, int fallback) { return params.containsKey(name) ? num(name) : fallback; }

        int var(int i) { return vars.get(i); }

        /** The teacher whose uid came with a token of that uid, else 605. */
        State.Teacher teacher() {
            Integer owner = state.tokens.get(params.get("token"));
            if (owner == null || !String.valueOf(owner).equals(params.get("uid"))) {
                throw new ApiError(605, "登录已失效，请重新登录");
            }
            return state.teacher(owner);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("POST") && path.equals("/")) {
                upload(ex, body);
            } else if (method.equals("GET") && !path.startsWith("/v1/")) {
                serveFile(ex, path);
            } else {
                api(ex, method, path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json("服务器错误").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        int status = 200;
        String out;
        try {
            Object answer = null;
            synchronized (this) {
                for (Route r : routes) {
                    Matcher m = r.path.matcher(path);
                    if (r.method.equals(method) && m.matches()) {
                        Call c = new Call(params);
                        for (int i = 1; i <= m.groupCount(); i++) c.vars.add(Integer.parseInt(m.group(i)));
                        answer = r.handler.handle(c);
                        break;
                    }
                }
            }
            if (answer == null) throw new ApiError(404, "接口不存在");
            out = State.GSON.toJson(answer).replace(State.HOST, base());
        } catch (ApiError e) {
            status = e.code;
            out = json(e.getMessage());
        }
        send(ex, status, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private String base() { return "http://127.0.0.1:" + getPort(); }

    private static String json(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o.toString();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- upload host: the Qiniu SDK's form upload ----

    /**
     * An upload token as Qiniu makes one: access key, url-safe base64 of the HMAC-SHA1 of the
     * encoded policy under the secret key, and the encoded policy {"scope","deadline"}.
     */
    String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", state.upload.bucket);
        policy.addProperty("deadline", State.now() + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getUrlEncoder().encodeToString(
                State.hmac(state.upload.secret_key.getBytes(StandardCharsets.UTF_8), encoded));
        return state.upload.access_key + ":" + sign + ":" + encoded;
    }

    private boolean tokenValid(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !p[0].equals(state.upload.access_key)) return false;
        String sign = Base64.getUrlEncoder().encodeToString(
                State.hmac(state.upload.secret_key.getBytes(StandardCharsets.UTF_8), p[2]));
        if (!sign.equals(p[1])) return false;
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsInt() > State.now() && policy.get("scope").getAsString().split(":")[0].equals(state.upload.bucket);
    }

    /** multipart/form-data with token, optional key, and file; answers {"key": URL of the file, "hash"}. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) parseMultipart(body, ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1), parts);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        JsonObject answer = new JsonObject();
        int status = 200;
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        if (!tokenValid(token)) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (!parts.containsKey("file") || parts.get("file").length == 0) {
            status = 400;
            answer.addProperty("error", "file is empty");
        } else {
            // The hash is the hex SHA-1 of the file, and a missing key part falls back to it as
            // the name. Qiniu instead returns its own etag value, not a hex SHA-1, as the hash,
            // and uses that etag as the default key.
            String hash = State.hex(sha1(parts.get("file")));
            String name = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            synchronized (this) {
                state.files.put(name, parts.get("file"));
            }
            // Qiniu answers with the stored key name in "key". This stub puts a full download URL
            // on its own host there instead.
            answer.addProperty("key", base() + "/files/" + name);
            answer.addProperty("hash", hash);
        }
        send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parseMultipart(byte[] body, byte[] boundary, Map<String, byte[]> into) {
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) return;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (m.find()) {
                byte[] value = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                into.put(m.group(1), value);
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files: uploads, the guide page, and plain placeholders for the seeded images and music ----

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] file;
        synchronized (this) {
            file = path.startsWith("/files/") ? state.files.get(path.substring(7)) : null;
        }
        if (file != null) {
            send(ex, 200, "application/octet-stream", file);
        } else if (path.equals("/guide.html")) {
            send(ex, 200, "text/html; charset=utf-8", state.guide_html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", placeholder(path));
        } else if (path.startsWith("/music/") && path.endsWith(".wav")) {
            send(ex, 200, "audio/wav", silence());
        } else {
            send(ex, 404, "application/json; charset=utf-8", json("文件不存在").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A solid square whose colour follows from its name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One second of silence, 8 kHz 8-bit mono WAV. */
    private static byte[] silence() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }
}
