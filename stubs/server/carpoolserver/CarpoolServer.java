/*
 * Stand-in for the carpool app's own HTTP server, which cannot be had. Written from the app's
 * callers (model/entity/api/ApiService.java, the presenters and the screens): every path the app
 * calls is answered from real in-memory state, in the JSON shapes the app's beans read.
 */
package carpoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The server: binds 127.0.0.1, answers POST /api/&lt;path&gt; (form or multipart) with JSON, serves
 * uploaded files under /files/ and a download page at /download. The SMS gateway is not here, so
 * each verification code is printed to System.out and kept for {@link #lastCode(String)}.
 */
public class CarpoolServer {

    /** One endpoint: reads the request, changes the state, returns the answer. */
    interface Api {
        JsonObject handle(Req r);
    }

    /** A failed request: answered with succeed 0 and this message as error_desc. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** An uploaded multipart file. */
    static final class Upload {
        String filename;
        String contentType;
        byte[] data;
    }

    /** One request: its fields, its files, and the state it works on. */
    static final class Req {
        final Store st;
        final CarpoolServer server;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> uploads = new HashMap<>();

        Req(Store st, CarpoolServer server) {
            this.st = st;
            this.server = server;
        }

        /** The field as sent, or null when absent. */
        String str(String key) {
            return params.get(key);
        }

        boolean has(String key) {
            String v = params.get(key);
            return v != null && !v.trim().isEmpty();
        }

        String need(String key) {
            if (!has(key)) {
                throw new Fail("缺少参数 " + key);
            }
            return params.get(key).trim();
        }

        int needInt(String key) {
            try {
                return Integer.parseInt(need(key));
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + key + " 不正确");
            }
        }

        int optInt(String key, int def) {
            return has(key) ? needInt(key) : def;
        }

        long needLong(String key) {
            try {
                return Long.parseLong(need(key));
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + key + " 不正确");
            }
        }

        double needDouble(String key) {
            try {
                double d = Double.parseDouble(need(key));
                if (Double.isNaN(d) || Double.isInfinite(d)) {
                    throw new NumberFormatException();
                }
                return d;
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + key + " 不正确");
            }
        }

        /** The caller of a signed-in call: uid and sid must name a live session. */
        Store.User auth() {
            String uid = params.get("uid");
            String sid = params.get("sid");
            Integer owner = sid == null ? null : st.sessions.get(sid.trim());
            if (uid == null || owner == null || !uid.trim().equals(String.valueOf(owner))) {
                throw new Fail("授权过期");
            }
            return st.users.get(owner);
        }

        /** The avatar URL of a user: the uploaded file or the default one. */
        String avatar(Store.User u) {
            return server.host() + "/files/" + (u.avatarFile == null ? DEFAULT_AVATAR : u.avatarFile);
        }
    }

    static final String DEFAULT_AVATAR = "default_avatar.png";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();
    private final int requestedPort;
    final String latestVersion;
    final boolean updateRequired;
    private final String updateUrl;
    private HttpServer http;
    /** The bound port, kept apart from http so handlers never wait on the server's monitor. */
    private volatile int boundPort = -1;

    public CarpoolServer(int port, String latestVersion, boolean updateRequired) {
        this(port, latestVersion, updateRequired, null);
    }

    /**
     * @param port 0 picks a free port
     * @param latestVersion the version update/check-update offers
     * @param updateRequired whether that update is required
     * @param updateUrl where the update is downloaded; null means http://127.0.0.1:PORT/download
     */
    public CarpoolServer(int port, String latestVersion, boolean updateRequired, String updateUrl) {
        this.requestedPort = port;
        this.latestVersion = latestVersion;
        this.updateRequired = updateRequired;
        this.updateUrl = updateUrl;
        store.files.put(DEFAULT_AVATAR, new Store.StoredFile(defaultAvatarPng(), "image/png"));
        Accounts.register(routes);
        Rides.register(routes);
        Money.register(routes);
    }

    public synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        http.createContext("/", this::dispatch);
        boundPort = http.getAddress().getPort();
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The bound port; only known after start(). */
    public int port() {
        if (boundPort < 0) {
            throw new IllegalStateException("not started");
        }
        return boundPort;
    }

    /** "http://127.0.0.1:PORT/api/", the base URL the app's Retrofit client needs. */
    public String baseUrl() {
        return host() + "/api/";
    }

    /** The SMS outbox stand-in: the verification code last sent to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    String host() {
        return "http://127.0.0.1:" + port();
    }

    String updateUrl() {
        return updateUrl != null ? updateUrl : host() + "/download";
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/files/")) {
                Store.StoredFile f;
                synchronized (store) {
                    f = store.files.get(path.substring("/files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, f.data);
                }
            } else if (path.equals("/download")) {
                send(ex, 200, "text/plain; charset=utf-8",
                        ("卡卡拼车 " + latestVersion).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("succeed", 0);
            o.addProperty("error_desc", "服务器内部错误");
            try {
                send(ex, 500, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        long t0 = System.nanoTime();
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        Api api = routes.get(name);
        JsonObject out;
        int status = 200;
        if (api == null) {
            status = 404;
            out = failJson("接口不存在: " + name);
        } else {
            Req r = new Req(store, this);
            parse(ex, r);
            try {
                synchronized (store) {
                    out = api.handle(r);
                }
            } catch (Fail f) {
                out = failJson(f.getMessage());
            }
        }
        out.addProperty("time_usage", String.format(Locale.US, "%.3f", (System.nanoTime() - t0) / 1e9));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("succeed", 1);
        return o;
    }

    private static JsonObject failJson(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("succeed", 0);
        o.addProperty("error_desc", message);
        return o;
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

    /** Reads the query string and the form or multipart body into r. */
    private static void parse(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary != null) {
                parseMultipart(body, boundary, r);
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int he = indexOf(body, headerEnd, start);
            if (he < 0) {
                break;
            }
            int next = indexOf(body, delim, he + 4);
            if (next < 0) {
                break;
            }
            int end = Math.max(he + 4, next - 2);
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : new String(body, start, he - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            byte[] data = new byte[end - (he + 4)];
            System.arraycopy(body, he + 4, data, 0, data.length);
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.contentType = partType;
                    u.data = data;
                    r.uploads.put(name, u);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** The value of key="..." in a header line, or null. */
    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 64x64 PNG of a grey disc on white, written by hand so no image library is needed. */
    private static byte[] defaultAvatarPng() {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                double dx = x - size / 2.0 + 0.5;
                double dy = y - size / 2.0 + 0.5;
                int c = dx * dx + dy * dy <= (size / 2.0 - 2) * (size / 2.0 - 2) ? 0xbb : 0xff;
                raw.write(c);
                raw.write(c);
                raw.write(c);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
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
}
