// Replacement: the app's backend, rebuilt as a small in-memory HTTP server (JDK HttpServer + Gson).
// It serves the form API, uploads and downloads, the coin service, the AI chat and the weather
// call on one port, routing by path alone (proxy requests with absolute URIs are accepted).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 类描述：替代后端服务器
 * <p>
 * Start: {@code java -cp <classes>:gson-2.8.9.jar stubserver.StubServer [port]} prints its URL;
 * the app is pointed at it with the system property southernfarmers.server = that URL.
 * <ul>
 * <li>{@code POST .../api/<path>.action}, form field requestBody = one flat JSON object → JsonEntity
 * {"code":200,"msg":..,"data":..}; a refused call gets another code and a message.</li>
 * <li>{@code POST .../api/common/upload.action} multipart → bare {"url":"upload/<name>"};
 * {@code POST /oss/upload} multipart with the key from getUploadArguments → 200.</li>
 * <li>{@code GET} of any path containing "upload/&lt;name&gt;" (or a key given to {@link #putFile})
 * → the stored bytes, whatever media host prefix the app puts in front.</li>
 * <li>{@code POST /coin/save}, {@code GET /coin/getUserInfo/<userId>} → {"code":200,"data":..}.</li>
 * <li>{@code GET /user/aiChat/chatList}, {@code GET /user/aiChat/chatHistory/<chatNo>},
 * {@code POST /user/aiChat/streamOutput} (text/event-stream lines "data:{chatNo, reasoningContent |
 * finalContent}").</li>
 * <li>{@code GET /area-to-weather?area=} → bare WeatherResult.</li>
 * <li>{@code GET /static/<name>.html} → the seeded agreement pages; {@code /static/<name>.png|jpg}
 * → a small generated picture (seeded avatars, covers, icons).</li>
 * <li>Debug: {@code GET /debug/vcode?phone=<phone>} → {"code":200,"data":"<the SMS code last
 * produced by user/getVCode for that phone>"} (no SMS is sent).</li>
 * </ul>
 */
public final class StubServer {
    private static final Pattern API = Pattern.compile(".*/api/(.+)\\.action$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Api api = new Api(store);
    private final AiChat ai = new AiChat(store);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        api.ossUrl = url() + "/oss/upload";
    }

    /** Starts a server on the port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value for the system property southernfarmers.server. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code user/getVCode last produced for the phone, null when none. */
    public String vcode(String phone) {
        synchronized (store) {
            return store.vcodes.get(phone);
        }
    }

    /** Stores bytes under a key (e.g. "apk/app.apk") and returns the URL that serves them. */
    public String putFile(String key, byte[] bytes) {
        synchronized (store) {
            store.files.put(key, bytes);
            store.fileTypes.put(key, "application/octet-stream");
        }
        return url() + "/" + key;
    }

    /** Makes common/checkVersion offer this version instead of the installed one. */
    public void offerUpdate(String maxVersion, String minVersion, String description, String downloadUrl) {
        JsonObject v = new JsonObject();
        v.addProperty("maxVersion", maxVersion);
        v.addProperty("minVersion", minVersion);
        v.addProperty("description", description);
        v.addProperty("downloadUrl", downloadUrl);
        synchronized (store) {
            store.version = v;
        }
    }

    /** Sets an HTML page the server serves (e.g. "integralRule"); null removes it. */
    public void setPage(String name, String html) {
        synchronized (store) {
            if (html == null) {
                store.seed.getAsJsonObject("pages").remove(name);
            } else {
                store.seed.getAsJsonObject("pages").addProperty(name, html);
            }
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    // ------------------------------------------------------------------ routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "/" : path;
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher api = API.matcher(path);
            if (api.matches() && api.group(1).equals("common/upload")) {
                upload(ex, body, type);
            } else if (api.matches()) {
                formCall(ex, api.group(1), body, type, query);
            } else if (path.endsWith("/coin/save")) {
                JsonObject reply;
                synchronized (store) {
                    reply = this.api.coinSave(Req.parse(new String(body, StandardCharsets.UTF_8)));
                }
                json(ex, 200, reply);
            } else if (path.contains("/coin/getUserInfo/")) {
                JsonObject reply;
                synchronized (store) {
                    reply = this.api.coinTotal(path.substring(path.lastIndexOf('/') + 1));
                }
                json(ex, 200, reply);
            } else if (path.contains("/user/aiChat/")) {
                aiCall(ex, path, body, query);
            } else if (path.endsWith("/area-to-weather")) {
                json(ex, 200, AiChat.weather(query.getOrDefault("area", query.getOrDefault("areaid", ""))));
            } else if (path.endsWith("/oss/upload")) {
                oss(ex, body, type);
            } else if (path.equals("/debug/vcode")) {
                json(ex, 200, AiChat.reply(200, "success", GSON.toJsonTree(vcode(query.get("phone")))));
            } else {
                get(ex, path);
            }
        } catch (RuntimeException e) {
            json(ex, 500, AiChat.reply(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    /** A form call: requestBody (form field or query) parsed as JSON, answered as JsonEntity. */
    private void formCall(HttpExchange ex, String path, byte[] body, String type, Map<String, String> query) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>(query);
        JsonObject params;
        if (type.contains("json")) {
            params = Req.parse(text);
        } else {
            fields.putAll(form(text));
            params = fields.containsKey("requestBody") ? Req.parse(fields.get("requestBody")) : GSON.toJsonTree(fields).getAsJsonObject();
        }
        JsonObject reply = new JsonObject();
        synchronized (store) {
            try {
                Object data = api.call(path, new Req(params, store));
                reply.addProperty("code", 200);
                reply.addProperty("msg", "success");
                reply.add("data", data instanceof JsonElement ? ((JsonElement) data).deepCopy() : GSON.toJsonTree(data));
            } catch (Api.Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                reply.add("data", null);
            }
        }
        json(ex, 200, reply);
    }

    private void aiCall(HttpExchange ex, String path, byte[] body, Map<String, String> query) throws IOException {
        JsonObject params = Req.parse(new String(body, StandardCharsets.UTF_8));
        for (Map.Entry<String, String> q : query.entrySet()) {
            if (!params.has(q.getKey()) || Store.s(params, q.getKey()).isEmpty()) {
                params.addProperty(q.getKey(), q.getValue());
            }
        }
        String header = ex.getRequestHeaders().getFirst("X-User-Id");
        String userId = header != null && !header.isEmpty() ? header : Store.s(params, "userId");
        List<JsonObject> chunks;
        synchronized (store) {
            if (store.user(userId) == null) {
                json(ex, 401, AiChat.reply(401, "请先登录", null));
                return;
            }
            if (path.endsWith("/chatList")) {
                json(ex, 200, ai.list(userId, (int) Store.l(params, "pageNo"), (int) Store.l(params, "pageSize")));
                return;
            }
            if (path.contains("/chatHistory/")) {
                JsonObject h = ai.history(path.substring(path.lastIndexOf('/') + 1));
                json(ex, h == null ? 404 : 200, h == null ? AiChat.reply(404, "对话不存在", null) : h);
                return;
            }
            if (!path.endsWith("/streamOutput") || Store.s(params, "question").isEmpty()) {
                json(ex, 400, AiChat.reply(400, "请输入问题", null));
                return;
            }
            chunks = ai.answer(userId, Store.s(params, "chatNo"), Store.s(params, "question"));
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (JsonObject c : chunks) {
                out.write(("data:" + GSON.toJson(c) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    /** common/upload: the first file part is stored; the reply is the bare Upload {url}. */
    private void upload(HttpExchange ex, byte[] body, String type) throws IOException {
        Part file = null;
        for (Part p : multipart(body, type)) {
            if (file == null && p.filename != null) {
                file = p;
            }
        }
        if (file == null) {
            json(ex, 400, AiChat.reply(400, "没有文件", null));
            return;
        }
        String name = file.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        JsonObject reply = new JsonObject();
        synchronized (store) {
            String key = "upload/" + store.newId("f") + ext;
            store.files.put(key, file.data);
            store.fileTypes.put(key, file.type);
            reply.addProperty("url", key);
        }
        json(ex, 200, reply);
    }

    /** The OSS-style upload: the file is stored under the form's key, which must have been handed out. */
    private void oss(HttpExchange ex, byte[] body, String type) throws IOException {
        String key = null;
        Part file = null;
        for (Part p : multipart(body, type)) {
            if (p.filename != null) {
                file = p;
            } else if (p.name.equals("key")) {
                key = new String(p.data, StandardCharsets.UTF_8).trim();
            }
        }
        synchronized (store) {
            if (file == null || key == null || !store.ossKeys.remove(key)) {
                json(ex, 403, AiChat.reply(403, "上传参数无效", null));
                return;
            }
            store.files.put(key, file.data);
            store.fileTypes.put(key, file.type);
        }
        send(ex, 200, "text/plain", new byte[0]);
    }

    /** Stored files (by key or by the "upload/..." part of the path), seeded pages and pictures. */
    private void get(HttpExchange ex, String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        int at = key.lastIndexOf("upload/");
        byte[] data;
        String type;
        synchronized (store) {
            if (!store.files.containsKey(key) && at > 0) {
                key = key.substring(at);
            }
            data = store.files.get(key);
            type = store.fileTypes.get(key);
        }
        if (data != null) {
            send(ex, 200, type, data);
        } else if (path.matches(".*/static/\\w+\\.html")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
            JsonElement page = store.seed.getAsJsonObject("pages").get(name);
            send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                    (page == null ? "" : page.getAsString()).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches(".*/static/[\\w-]+\\.(png|jpg)")) {
            send(ex, 200, "image/png", picture(path));
        } else {
            json(ex, 404, AiChat.reply(404, "not found: " + path, null));
        }
    }

    /** A 64x64 picture in a colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x40_80_40 ^ (name.hashCode() & 0x3f3f3f));
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.brighter().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ HTTP helpers

    private static void json(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return m;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** One part of a multipart body. */
    private static final class Part {
        String name = "";
        String filename;
        String type = "application/octet-stream";
        byte[] data;
    }

    private static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) {
            return parts;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            Matcher m = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(head);
            p.name = m.find() ? m.group(1) : "";
            m = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            p.filename = m.find() ? m.group(1) : null;
            m = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            p.type = m.find() ? m.group(1) : p.type;
            int dataEnd = next - 2;
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[k + j] != pat[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }
}
