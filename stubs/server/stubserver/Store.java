// Replacement: the in-memory data of the backend replacement server (users, posts, relations,
// uploaded files), seeded from seed.json at start. Every item is kept as the JSON object the app
// reads; keys starting with "_" and "password" are internal and never sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * 类描述：替代服务器的内存数据
 * <p>
 * Lists keep the newest item first. Counts and "my" flags are not stored on the items: they are
 * computed from {@link #rel} (relation key -> user id -> time) when an item is sent.
 */
final class Store {
    final JsonObject seed;
    final List<JsonObject> users, questions, exchanges, farms, comments, news, courses, lives,
            videos, notices, tallies, logs, chats, feedbacks, reports;
    final Map<String, Map<String, Long>> rel = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, String> vcodes = new HashMap<>();
    final Set<String> ossKeys = new HashSet<>();
    final Set<String> coinAwards = new HashSet<>();
    final List<String> searches = new ArrayList<>();
    JsonObject version = new JsonObject();
    private long seq = 1000;
    private int videoSeq;

    Store() {
        seed = readSeed();
        long now = System.currentTimeMillis();
        relativeTimes(seed, now);
        users = list("users");
        questions = list("questions");
        exchanges = list("exchanges");
        farms = list("farms");
        comments = list("comments");
        news = list("news");
        courses = list("courses");
        lives = list("lives");
        videos = list("videos");
        notices = list("notices");
        tallies = new ArrayList<>();
        logs = new ArrayList<>();
        chats = new ArrayList<>();
        feedbacks = new ArrayList<>();
        reports = new ArrayList<>();
        for (JsonObject v : videos) {
            videoSeq = Math.max(videoSeq, i(v, "pkId"));
        }
        news.sort(Comparator.comparingLong((JsonObject o) -> l(o, "time")).reversed());
    }

    /** seed.json from the class path, else from the source folder (working directory = project root). */
    private static JsonObject readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            String text;
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                File f = new File(System.getProperty("stubserver.seed", "stubs/server/stubserver/seed.json"));
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("seed.json not found", e);
        }
    }

    /** Seed times below 10^7 are hours from now (negative = past), so seeded content stays recent. */
    private static void relativeTimes(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                relativeTimes(c, now);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String k = en.getKey();
                JsonElement v = en.getValue();
                if ((k.equals("time") || k.equals("beginAt") || k.equals("createAt"))
                        && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()
                        && Math.abs(v.getAsDouble()) < 1e7) {
                    en.setValue(new com.google.gson.JsonPrimitive(now + (long) (v.getAsDouble() * 3600_000L)));
                } else {
                    relativeTimes(v, now);
                }
            }
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    String newId(String prefix) {
        return prefix + (++seq);
    }

    int newVideoId() {
        return ++videoSeq;
    }

    static long today() {
        return LocalDate.now().toEpochDay();
    }

    // ---- lookups ----

    static JsonObject find(List<JsonObject> items, String idKey, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : items) {
            if (id.equals(s(o, idKey))) {
                return o;
            }
        }
        return null;
    }

    JsonObject user(String id) {
        return find(users, "userId", id);
    }

    /** Users with identity 9 (expert). */
    List<JsonObject> experts() {
        return filter(users, u -> i(u, "identity") == 9);
    }

    static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- relations: praise, collect, follow, upvote ----

    boolean has(String key, String user) {
        Map<String, Long> m = rel.get(key);
        return user != null && m != null && m.containsKey(user);
    }

    int count(String key) {
        Map<String, Long> m = rel.get(key);
        return m == null ? 0 : m.size();
    }

    void put(String key, String user) {
        rel.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(user, System.nanoTime());
    }

    void remove(String key, String user) {
        Map<String, Long> m = rel.get(key);
        if (m != null) {
            m.remove(user);
        }
    }

    /** Items the user has in relation kind (e.g. "collect:"), the latest related first. */
    List<JsonObject> related(List<JsonObject> items, String kind, String idKey, String user) {
        List<JsonObject> out = filter(items, o -> has(kind + s(o, idKey), user));
        out.sort(Comparator.comparingLong((JsonObject o) -> rel.get(kind + s(o, idKey)).get(user)).reversed());
        return out;
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static long l(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy without the internal keys. */
    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_") && !e.getKey().equals("password")) {
                c.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return c;
    }
}
