// Replacement: one form call of the backend replacement server: the JSON object of the field
// "requestBody" (public params + the call's keys) and the caller it names.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * 类描述：一次表单请求的参数
 * <p>
 * A key is looked up at top level, else in any nested object. Numbers may come as numbers or
 * numeric strings. The caller is "token" (the userId returned at login), else "userId".
 */
final class Req {
    final JsonObject body;
    /** The caller's userId, null for a guest. */
    final String me;

    Req(JsonObject body, Store store) {
        this.body = body;
        String token = s("token");
        String uid = s("userId");
        me = store.user(token) != null ? token : store.user(uid) != null ? uid : null;
    }

    static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null || text.isEmpty() ? "{}" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    boolean has(String key) {
        return find(body, key) != null;
    }

    private static JsonElement find(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && !e.isJsonNull()) {
            return e;
        }
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getValue().isJsonObject()) {
                JsonElement f = find(en.getValue().getAsJsonObject(), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The first of the keys present, as text ("" when none). */
    String s(String... keys) {
        for (String k : keys) {
            JsonElement e = find(body, k);
            if (e != null) {
                return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            }
        }
        return "";
    }

    long l(long def, String... keys) {
        String v = s(keys);
        try {
            return v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(int def, String... keys) {
        return (int) l(def, keys);
    }

    double d(String... keys) {
        try {
            return Double.parseDouble(s(keys));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** true/false from a boolean, "true"/"false" or 1/0; null when absent. */
    Boolean b(String... keys) {
        String v = s(keys).toLowerCase();
        if (v.isEmpty()) {
            return null;
        }
        return v.equals("true") || v.equals("1") || v.equals("1.0");
    }

    /** Paging: the offset of the first item. */
    int offset() {
        return Math.max(0, i(0, "startIndex", "offset", "index", "page"));
    }

    /** Paging: how many items (all when not sent). */
    int count() {
        int c = i(0, "pageSize", "count", "length", "size");
        return c <= 0 ? Integer.MAX_VALUE : c;
    }

    /** An array sent as JSON or as JSON text. */
    JsonArray array(String key) {
        JsonElement e = find(body, key);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        try {
            JsonElement p = JsonParser.parseString(s(key));
            return p.isJsonArray() ? p.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }
}
