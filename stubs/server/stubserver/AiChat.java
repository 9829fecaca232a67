// Replacement: the AI farming chat of the backend replacement server (chat list, chat history,
// streamed answer composed from the question, the seeded topics and the stored content) and the
// weather call.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.s;

/**
 * 类描述：AI 问答与天气
 * <p>
 * A chat is {chatNo, chatTitle (its first question), userId, messages [{role, content}]}; the
 * chat asked last comes first in the list.
 */
final class AiChat {
    private final Store st;

    AiChat(Store st) {
        this.st = st;
    }

    /** {code, msg, data:{list:[{chatNo, chatTitle}], total}} for pageNo (from 1) and pageSize. */
    JsonObject list(String userId, int pageNo, int pageSize) {
        List<JsonObject> mine = Store.filter(st.chats, c -> s(c, "userId").equals(userId));
        JsonArray list = new JsonArray();
        int from = Math.max(0, pageNo - 1) * Math.max(1, pageSize);
        for (int k = from; k < mine.size() && list.size() < Math.max(1, pageSize); k++) {
            JsonObject c = new JsonObject();
            c.addProperty("chatNo", s(mine.get(k), "chatNo"));
            c.addProperty("chatTitle", s(mine.get(k), "chatTitle"));
            c.addProperty("createTime", Store.l(mine.get(k), "createTime"));
            list.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        return reply(200, "success", data);
    }

    /** {code, msg, data:[{role, content}]}, or null when the chat does not exist. */
    JsonObject history(String chatNo) {
        JsonObject c = Store.find(st.chats, "chatNo", chatNo);
        return c == null ? null : reply(200, "success", c.get("messages").deepCopy());
    }

    /**
     * Adds the question to the chat (a new chat when chatNo is empty or unknown) and returns the
     * answer as stream chunks {chatNo, reasoningContent | finalContent}; the answer is stored.
     */
    List<JsonObject> answer(String userId, String chatNo, String question) {
        JsonObject chat = Store.find(st.chats, "chatNo", chatNo);
        if (chat == null || !s(chat, "userId").equals(userId)) {
            chat = new JsonObject();
            chat.addProperty("chatNo", st.newId("chat"));
            chat.addProperty("chatTitle", question.length() > 20 ? question.substring(0, 20) : question);
            chat.addProperty("userId", userId);
            chat.addProperty("createTime", System.currentTimeMillis());
            chat.add("messages", new JsonArray());
        }
        st.chats.remove(chat);
        st.chats.add(0, chat);
        JsonArray messages = chat.getAsJsonArray("messages");
        int asked = messages.size() / 2;
        messages.add(message("user", question));

        List<String> topics = new ArrayList<>();
        StringBuilder answer = new StringBuilder();
        for (JsonElement e : st.seed.getAsJsonArray("ai")) {
            JsonObject topic = e.getAsJsonObject();
            for (JsonElement k : topic.getAsJsonArray("keys")) {
                if (question.contains(k.getAsString())) {
                    topics.add(s(topic, "name"));
                    answer.append(s(topic, "text"));
                    for (JsonObject n : st.news) {
                        if (s(n, "title").contains(k.getAsString()) && answer.indexOf(s(n, "title")) < 0) {
                            answer.append("可参考资讯《").append(s(n, "title")).append("》。");
                        }
                    }
                    break;
                }
            }
        }
        String reasoning = "问题是“" + question + "”。"
                + (topics.isEmpty() ? "资料中没有直接对应的主题，按一般农事经验作答。" : "涉及的主题：" + String.join("、", topics) + "。")
                + (asked > 0 ? "结合本次对话前面的" + asked + "个问题一起考虑。" : "");
        if (topics.isEmpty()) {
            answer.append("关于“").append(question).append("”，建议先确认作物种类、生长阶段和近期天气，再对症处理；")
                    .append("拿不准时可以在“问专家”中向专家提问。");
        }
        messages.add(message("assistant", answer.toString()));

        List<JsonObject> chunks = new ArrayList<>();
        addChunks(chunks, s(chat, "chatNo"), "reasoningContent", reasoning);
        addChunks(chunks, s(chat, "chatNo"), "finalContent", answer.toString());
        return chunks;
    }

    private static void addChunks(List<JsonObject> chunks, String chatNo, String key, String text) {
        for (int k = 0; k < text.length(); k += 8) {
            JsonObject c = new JsonObject();
            c.addProperty("chatNo", chatNo);
            c.addProperty(key, text.substring(k, Math.min(text.length(), k + 8)));
            chunks.add(c);
        }
    }

    private static JsonObject message(String role, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("role", role);
        m.addProperty("content", content);
        return m;
    }

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** The bare WeatherResult for an area: today and the next two days, varying by area and date. */
    static JsonObject weather(String area) {
        // Every figure comes from a hash of the area and the date, and the wind direction is a
        // fixed string. The weather service whose showapi_res_* envelope this copies reports real
        // forecast weather instead.
        String[] kinds = {"晴", "多云", "阴", "小雨"};
        String[] quality = {"优", "良", "轻度污染"};
        LocalDate today = LocalDate.now();
        JsonObject body = new JsonObject();
        body.addProperty("ret_code", 0);
        for (int d = 1; d <= 3; d++) {
            int h = Math.floorMod((area + today.plusDays(d - 1)).hashCode(), 1000);
            JsonObject day = new JsonObject();
            day.addProperty("day", today.plusDays(d - 1).toString().replace("-", ""));
            day.addProperty("day_weather", kinds[h % 4]);
            day.addProperty("night_weather", kinds[(h / 4) % 4]);
            day.addProperty("day_air_temperature", String.valueOf(12 + h % 20));
            day.addProperty("night_air_temperature", String.valueOf(4 + h % 8));
            body.add("f" + d, day);
        }
        JsonObject f1 = body.getAsJsonObject("f1");
        int h = Math.floorMod((area + today).hashCode(), 1000);
        JsonObject aqi = new JsonObject();
        aqi.addProperty("area", area);
        aqi.addProperty("aqi", String.valueOf(30 + h % 90));
        aqi.addProperty("quality", quality[h % 3]);
        JsonObject now = new JsonObject();
        now.addProperty("temperature", String.valueOf((Integer.parseInt(s(f1, "day_air_temperature"))
                + Integer.parseInt(s(f1, "night_air_temperature"))) / 2));
        now.addProperty("weather", s(f1, "day_weather"));
        now.addProperty("wind_direction", "东南风");
        now.addProperty("wind_power", (1 + h % 4) + "级");
        now.addProperty("sd", (40 + h % 50) + "%");
        now.add("aqiDetail", aqi);
        body.add("now", now);
        JsonObject o = new JsonObject();
        o.addProperty("showapi_res_code", 0);
        o.addProperty("showapi_res_error", "");
        o.add("showapi_res_body", body);
        return o;
    }
}
