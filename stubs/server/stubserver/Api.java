// Replacement: the form API of the backend replacement server (every "api/<path>.action" of
// HttpServerApi) and the coin service of HTTPUtil, working on the in-memory Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.filter;
import static stubserver.Store.find;
import static stubserver.Store.i;
import static stubserver.Store.l;
import static stubserver.Store.pub;
import static stubserver.Store.s;

/**
 * 类描述：表单接口与积分接口
 * <p>
 * {@link #call} returns the payload of the JsonEntity reply; a {@link Fail} becomes a reply with
 * its code and message. Codes the app sends: praise type (SupportConstants) 1 quick question,
 * 2 exchange, 3 news, 4 course, 5 comment, 6 expert question; getTypes type (TypeConstants)
 * 1 course, 2 expert level, 3 farming expert, 4 farming type, 5 report; comment type 1 course,
 * 2 exchange, 3 question, 4 expert question; collect type 1 question, 2 exchange, 3 news,
 * 4 course, 5 farm; flags 1 = yes, 2 = no; identity 9 = expert; isAnchor 2 = anchor.
 */
final class Api {

    /** A refused call: the reply carries this code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Profile text fields that updateInfo clears when they are not sent. */
    private static final List<String> CLEARED = Arrays.asList("nickName", "address", "companyName",
            "duty", "specialty", "industry", "enterpriseName", "enterpriseScale", "enterpriseScope");
    private static final List<String> PROFILE = Arrays.asList("nickName", "identity", "sex", "address",
            "companyName", "duty", "specialty", "employeeNum", "industry", "enterpriseName",
            "enterpriseScale", "enterpriseScope", "avatar", "alliance");
    /** Coin rewards by CoinTypeConstant type. */
    private static final int[] COINS = {0, 5, 10, 5, 5, 5, 3, 1, 5, 1, 2, 10, 1, 3, 1, 2, 5, 5, 1, 1, 1, 1, 1, 1, 5};
    private static final Pattern ICON = Pattern.compile("\\{[^{}]*}");

    private final Store st;
    private final SecureRandom random = new SecureRandom();
    /** The upload URL handed out by getUploadArguments (the server's own OSS route). */
    String ossUrl = "";

    Api(Store st) {
        this.st = st;
    }

    Object call(String path, Req r) {
        switch (path) {
            // ---- account ----
            case "user/getVCode": return getVCode(r);
            case "user/register": return register(r, false);
            case "user/thirdRegister": return register(r, true);
            case "user/login": return login(r);
            case "user/thirdLogin": return thirdLogin(r);
            case "user/forgotPassword": return forgotPassword(r);
            case "user/bindPhone": return bindPhone(r);
            case "user/modifyPassword": return modifyPassword(r);
            case "user/userInfo": return userInfo(r);
            case "user/updateInfo": return updateInfo(r, true);
            case "user/perfectInfo": return updateInfo(r, false);
            case "user/sign": return sign(r);
            case "user/feedback": return feedback(r);
            // ---- app, home, labels, types ----
            case "common/checkVersion": return checkVersion(r);
            case "common/loop": return loop(r);
            case "common/getIntegralRule": return page("integralRule");
            case "common/getDeclaration": return page("declaration");
            case "common/getAdvertisement": return ads(r);
            case "index/getIcon": return icons();
            case "index/getInfo": return indexInfo(r);
            case "index/getModule": return modules(r);
            case "index/getHotFlag": return hotFlag();
            case "index/search": return search(r);
            case "label/getAllLabel": return allLabels(r);
            case "label/setMyLabel": return setMyLabel(r);
            case "common/getTypes": return list(seedArray("types", r.s("type")));
            // ---- posting, reactions ----
            case "common/public": return publish(r);
            case "common/getUploadArguments": return uploadArguments();
            case "common/collection": return collection(r);
            case "common/praise": return praise(r);
            case "common/report": return report(r);
            case "share/shareSuccess": return score(st.user(r.me), 2, "分享成功");
            // ---- questions, comments, experts ----
            case "question/getList":
                return list(page(filter(st.questions, q -> i(q, "_kind") == 1), r, q -> item(q, "questionId", r.me)));
            case "question/getQuestionDetail":
            case "expert/getQuestionDetail": return item(question(r.s("questionId", "problemId", "id")), "questionId", r.me);
            case "question/deleteQuestion": return deleteQuestion(r);
            case "my/myQuestion": return myQuestions(r);
            case "comment/getCommentList": return comments(r);
            case "comment/comment": return comment(r, false);
            case "comment/replyComment": return comment(r, true);
            case "comment/deleteComment": return deleteComment(r);
            case "comment/bestComment": return bestComment(r);
            case "expert/answer": return solve(r);
            case "expert/getList": return expertList(r);
            case "expert/expertDetail": return expertDetail(r);
            case "expert/attention": return attention(r);
            case "expert/getExpertNews":
                return list(page(filter(st.news, n -> s(n, "expertId").equals(r.s("expertId"))), r, n -> item(n, "newsId", r.me)));
            case "expert/getQuestionList":
                return list(page(filter(st.questions, q -> s(q, "expertId").equals(r.s("expertId"))), r, q -> item(q, "questionId", r.me)));
            case "my/myAttention":
                return list(page(st.related(st.experts(), "follow:", "userId", need(r).get("userId").getAsString()), r, this::expert));
            // ---- exchange, trade, collections ----
            case "exchange/getList": return list(page(st.exchanges, r, x -> item(x, "exchangeId", r.me)));
            case "exchange/getExchangeDetail": return item(exists(find(st.exchanges, "exchangeId", r.s("exchangeId", "id"))), "exchangeId", r.me);
            case "exchange/deleteExchange": return deleteOwn(st.exchanges, "exchangeId", r.s("exchangeId", "id"), r);
            case "my/myExchange": return list(page(mine(st.exchanges, r), r, x -> item(x, "exchangeId", r.me)));
            case "trade/getList":
                return list(page(filter(st.farms, f -> r.i(0, "tradeType") == 0 || i(f, "tradeType") == r.i(0, "tradeType")), r, f -> item(f, "tradeId", r.me)));
            case "trade/getTradeDetail": return item(exists(find(st.farms, "tradeId", r.s("tradeId", "id"))), "tradeId", r.me);
            case "my/myCollection": return myCollection(r);
            // ---- news, courses ----
            case "news/getList": return newsList(r);
            case "news/newsDetail": return newsDetail(r);
            case "course/getList":
                return list(page(filter(st.courses, c -> r.s("typeId").isEmpty() || s(c, "typeId").equals(r.s("typeId"))), r, this::course));
            case "course/getCourseDetail": return courseDetail(r);
            case "course/getVideoDetail": return score(st.user(r.me), 2, "观看课程");
            // ---- lives ----
            case "live/getList":
                return page(filter(st.lives, v -> contains(r.s("content", "keyword"), s(v, "title"), s(v, "introduction"))), r, v -> live(v, r.me));
            case "live/myLive": return page(filter(st.lives, v -> s(v, "userId").equals(r.s("userId").isEmpty() ? String.valueOf(r.me) : r.s("userId"))), r, v -> live(v, r.me));
            case "live/getDetails": return liveDetail(r);
            case "live/start": return liveStatus(r, 2);
            case "live/end": return liveStatus(r, 3);
            case "live/collect": return toggle(r, "collect:" + liveId(r), true, null);
            case "live/cancelCollect": return toggle(r, "collect:" + liveId(r), false, null);
            case "live/upvote": return toggle(r, "up:" + liveId(r), true, 0);
            case "live/cancelUpvote": return toggle(r, "up:" + liveId(r), false, 0);
            case "live/collectList": return page(st.related(st.lives, "collect:", "pkId", need(r).get("userId").getAsString()), r, v -> live(v, r.me));
            // ---- short videos ----
            case "short_video/recommend":
                return page(filter(st.videos, v -> i(v, "status") == 2 && contains(r.s("keyword", "content"), s(v, "description"), s(v, "topics"))), r, v -> video(v, r.me));
            case "short_video/upvote": return toggle(r, "up:sv" + videoId(r), true, 0);
            case "short_video/cancel_upvote": return toggle(r, "up:sv" + videoId(r), false, 0);
            case "short_video/collect": return toggle(r, "collect:sv" + videoId(r), true, null);
            case "short_video/cancel_collect": return toggle(r, "collect:sv" + videoId(r), false, null);
            case "short_video/topics": return st.seed.get("topics");
            case "short_video/release": return release(r);
            case "short_video/collectList": return page(st.related(st.videos, "collect:sv", "pkId", need(r).get("userId").getAsString()), r, v -> video(v, r.me));
            case "short_video/myShortVideo": return page(filter(st.videos, v -> s(v, "userId").equals(need(r).get("userId").getAsString())), r, v -> video(v, r.me));
            case "short_video/getDetails": return video(find(st.videos, "pkId", String.valueOf(videoId(r))), r.me);
            // ---- messages, farm tools ----
            case "notice/getList": return notices(r);
            case "notice/deleteNotice": return deleteNotice(r);
            case "utils/tally": return tally(r);
            case "utils/myTally": return myTally(r);
            case "utils/report": return workLog(r);
            case "utils/myLog": return myLog(r);
            default: throw new Fail(404, "没有这个接口：" + path);
        }
    }

    // =========================================================== account

    private Object getVCode(Req r) {
        String phone = r.s("phone", "account", "mobile");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        st.vcodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    private void checkVCode(Req r, String phone) {
        String code = r.s("VCode", "vCode", "vcode", "code", "verifyCode");
        if (code.isEmpty() || !code.equals(st.vcodes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        st.vcodes.remove(phone);
    }

    private JsonObject byAccount(String account) {
        return account.isEmpty() ? null : find(st.users, "account", account);
    }

    private Object register(Req r, boolean third) {
        String phone = r.s("phone", "account");
        String password = r.s("password");
        if (phone.isEmpty() || (password.isEmpty() && !third)) {
            throw new Fail(400, "请输入手机号和密码");
        }
        if (byAccount(phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        checkVCode(r, phone);
        JsonObject u = new JsonObject();
        u.addProperty("userId", st.newId("u"));
        u.addProperty("account", phone);
        u.addProperty("password", password.isEmpty() ? "" : md5Hex(password));
        u.addProperty("nickName", "农友" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("avatar", "");
        u.addProperty("sex", 1);
        u.addProperty("identity", 4);
        u.addProperty("label", "");
        u.addProperty("signCount", 0);
        u.addProperty("grade", 1);
        u.addProperty("coin", 0);
        u.addProperty("isAnchor", 1);
        u.addProperty("code", Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase());
        applyProfile(u, r, false);
        if (third) {
            u.addProperty("_openId", r.s("openId", "open_id") + "|" + r.s("thirdType", "third_type"));
        }
        st.users.add(u);
        return user(u, u.get("userId").getAsString());
    }

    private Object login(Req r) {
        JsonObject u = byAccount(r.s("account", "phone", "mobile"));
        if (u == null) {
            throw new Fail(400, "该账号未注册");
        }
        if (s(u, "password").isEmpty() || !md5Hex(r.s("password")).equals(s(u, "password"))) {
            throw new Fail(400, "密码错误");
        }
        return user(u, s(u, "userId"));
    }

    private Object thirdLogin(Req r) {
        JsonObject u = find(st.users, "_openId", r.s("openId", "open_id") + "|" + r.s("thirdType", "third_type"));
        if (u == null || r.s("openId", "open_id").isEmpty()) {
            throw new Fail(404, "该账号未绑定，请先注册");
        }
        return user(u, s(u, "userId"));
    }

    private Object forgotPassword(Req r) {
        String phone = r.s("phone", "account");
        JsonObject u = byAccount(phone);
        if (u == null) {
            throw new Fail(400, "该手机号未注册");
        }
        String password = r.s("password", "newPassword");
        if (password.isEmpty()) {
            throw new Fail(400, "请输入新密码");
        }
        checkVCode(r, phone);
        u.addProperty("password", md5Hex(password));
        return user(u, s(u, "userId"));
    }

    private Object bindPhone(Req r) {
        JsonObject u = need(r);
        String phone = r.s("phone", "account");
        JsonObject other = byAccount(phone);
        if (phone.isEmpty() || (other != null && other != u)) {
            throw new Fail(400, "该手机号已被使用");
        }
        checkVCode(r, phone);
        u.addProperty("account", phone);
        return user(u, r.me);
    }

    private Object modifyPassword(Req r) {
        JsonObject u = need(r);
        if (!md5Hex(r.s("oldPassword")).equals(s(u, "password"))) {
            throw new Fail(400, "原密码错误");
        }
        if (r.s("newPassword").isEmpty()) {
            throw new Fail(400, "请输入新密码");
        }
        u.addProperty("password", md5Hex(r.s("newPassword")));
        return null;
    }

    private Object userInfo(Req r) {
        JsonObject u = st.user(r.s("userId"));
        return user(u != null ? u : need(r), r.me);
    }

    private Object updateInfo(Req r, boolean clear) {
        JsonObject u = need(r);
        applyProfile(u, r, clear);
        return user(u, r.me);
    }

    private void applyProfile(JsonObject u, Req r, boolean clear) {
        for (String k : PROFILE) {
            if (r.has(k)) {
                JsonElement v = r.body.has(k) ? r.body.get(k) : new JsonPrimitive(r.s(k));
                u.add(k, v.deepCopy());
            } else if (clear && CLEARED.contains(k)) {
                u.remove(k);
            }
        }
        String[][] codes = {{"provinceId", "provinceCode"}, {"cityId", "cityCode"}, {"countyId", "regionCode"}};
        for (String[] c : codes) {
            if (r.has(c[0])) {
                u.addProperty(c[1], r.s(c[0]));
            }
        }
    }

    private Object sign(Req r) {
        JsonObject u = need(r);
        long today = Store.today();
        long last = l(u, "_signDay");
        if (r.i(1, "signType", "type") == 2) {
            if (last == today) {
                throw new Fail(400, "今天已经签到过了");
            }
            u.addProperty("signCount", last == today - 1 ? i(u, "signCount") + 1 : 1);
            u.addProperty("_signDay", today);
            last = today;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", last == today ? 1 : 2);
        o.addProperty("signCount", i(u, "signCount"));
        o.addProperty("grade", i(u, "grade"));
        return o;
    }

    private Object feedback(Req r) {
        if (r.s("content").isEmpty()) {
            throw new Fail(400, "请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", String.valueOf(r.me));
        f.addProperty("content", r.s("content"));
        f.addProperty("time", System.currentTimeMillis());
        st.feedbacks.add(0, f);
        return null;
    }

    /** The user as the app saves it; isSign and the expert counts are computed. */
    JsonObject user(JsonObject u, String me) {
        JsonObject o = pub(u);
        o.addProperty("isSign", l(u, "_signDay") == Store.today() ? 1 : 2);
        if (i(u, "identity") == 9) {
            String id = s(u, "userId");
            o.addProperty("answerCount", answerCount(id));
            o.addProperty("problemCount", filter(st.questions, q -> s(q, "expertId").equals(id)).size());
            o.addProperty("isAttention", st.has("follow:" + id, me) ? 1 : 2);
        }
        return o;
    }

    /** Questions of any kind the expert has answered. */
    private int answerCount(String expertId) {
        Set<String> answered = new LinkedHashSet<>();
        for (JsonObject c : st.comments) {
            if (s(c, "userId").equals(expertId) && find(st.questions, "questionId", s(c, "_reqId")) != null) {
                answered.add(s(c, "_reqId"));
            }
        }
        return answered.size();
    }

    private JsonObject expert(JsonObject u) {
        JsonObject o = new JsonObject();
        String id = s(u, "userId");
        o.addProperty("expertId", id);
        o.addProperty("name", s(u, "nickName"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("typeLabel", s(u, "typeLabel"));
        o.addProperty("companyName", s(u, "companyName"));
        o.addProperty("answerCount", answerCount(id));
        o.addProperty("problemCount", filter(st.questions, q -> s(q, "expertId").equals(id)).size());
        return o;
    }

    /** Adds points to the user's coin total and returns the ScoreResult {score:{level, scoreTotal, msg}}. */
    private JsonObject score(JsonObject u, int add, String what) {
        JsonObject sc = new JsonObject();
        long points = 0;
        if (u != null) {
            points = i(u, "coin") + add;
            u.addProperty("coin", points);
            u.addProperty("grade", Math.max(i(u, "grade"), 1 + (int) (points / 50)));
        }
        sc.addProperty("level", u == null ? 1 : i(u, "grade"));
        sc.addProperty("scoreTotal", points);
        sc.addProperty("msg", u == null ? what : what + "，积分+" + add);
        JsonObject o = new JsonObject();
        o.add("score", sc);
        return o;
    }

    // =========================================================== coin service

    /** POST /coin/save {userId, type, contentId}: adds the reward once per (user, type, content). */
    JsonObject coinSave(JsonObject body) {
        JsonObject u = st.user(s(body, "userId"));
        int type = i(body, "type");
        if (u == null || type < 1 || type >= COINS.length) {
            return coinReply(404, "用户或类型不存在", null);
        }
        String content = s(body, "contentId");
        boolean repeatable = type == 4 || type == 5 || type == 8 || type == 11;
        String key = s(u, "userId") + "|" + type + "|" + (type == 1 ? String.valueOf(Store.today()) : content);
        if (repeatable || st.coinAwards.add(key)) {
            u.addProperty("coin", i(u, "coin") + COINS[type]);
        }
        return coinReply(200, "success", new JsonPrimitive(i(u, "coin")));
    }

    /** GET /coin/getUserInfo/{userId}. */
    JsonObject coinTotal(String userId) {
        JsonObject u = st.user(userId);
        if (u == null) {
            return coinReply(404, "用户不存在", null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId);
        d.addProperty("coin", i(u, "coin"));
        return coinReply(200, "success", d);
    }

    private static JsonObject coinReply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    // =========================================================== app, home, labels

    private Object checkVersion(Req r) {
        if (st.version.has("maxVersion")) {
            return st.version;
        }
        JsonObject v = new JsonObject();
        v.addProperty("maxVersion", r.s("version"));
        v.addProperty("minVersion", r.s("version"));
        v.addProperty("description", "");
        v.addProperty("downloadUrl", "");
        return v;
    }

    /** Unread personal notices, and per sent icon the news newer than its iconTime. */
    private Object loop(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("notice", filter(st.notices, n -> s(n, "_userId").equals(String.valueOf(r.me)) && !n.has("_read")).isEmpty() ? 2 : 1);
        JsonArray counts = new JsonArray();
        Matcher m = ICON.matcher(r.body.toString().replace("\\\"", "\""));
        while (m.find()) {
            String part = m.group();
            String iconId = field(part, "iconId");
            JsonObject icon = find(arr(st.seed.getAsJsonArray("icons")), "iconId", iconId);
            if (icon != null) {
                long since = (long) Double.parseDouble(field(part, "iconTime").isEmpty() ? "0" : field(part, "iconTime"));
                JsonObject c = new JsonObject();
                c.addProperty("iconId", iconId);
                c.addProperty("count", filter(moduleNews(s(icon, "iconValue")), n -> l(n, "time") > since).size());
                counts.add(c);
            }
        }
        o.add("iconCountList", counts);
        return o;
    }

    /** A value in a JSON object text or in a Java Map's toString() text. */
    private static String field(String text, String key) {
        Matcher m = Pattern.compile("\"?" + key + "\"?\\s*[:=]\\s*\"?([^\",}]*)").matcher(text);
        return m.find() ? m.group(1).trim() : "";
    }

    /** An HTML page; code 1 ("no content") when the server has none. */
    private Object page(String name) {
        JsonElement p = st.seed.getAsJsonObject("pages").get(name);
        if (p == null || p.getAsString().isEmpty()) {
            throw new Fail(1, "暂无内容");
        }
        return p;
    }

    private Object ads(Req r) {
        int place = r.i(1, "type");
        List<JsonObject> ads = filter(arr(st.seed.getAsJsonArray("ads")), a -> i(a, "_place") == place);
        return list(page(ads, r, Store::pub));
    }

    private Object icons() {
        JsonArray out = new JsonArray();
        for (JsonObject icon : arr(st.seed.getAsJsonArray("icons"))) {
            JsonObject o = pub(icon);
            List<JsonObject> news = moduleNews(s(icon, "iconValue"));
            o.addProperty("iconTime", news.isEmpty() ? 0 : l(news.get(0), "time"));
            o.addProperty("count", 0);
            out.add(o);
        }
        return list(out);
    }

    private Object indexInfo(Req r) {
        JsonObject label = find(arr(st.seed.getAsJsonArray("labels")), "labelId", r.s("labelId"));
        String name = label == null ? "" : s(label, "name");
        java.util.function.Predicate<JsonObject> byLabel = o -> name.isEmpty() || Arrays.asList(s(o, "label").split(",")).contains(name);
        JsonObject o = new JsonObject();
        o.add("livesList", top(st.lives, 4, v -> live(v, r.me), x -> true));
        o.add("expertList", top(st.experts(), 4, this::expert, x -> true));
        o.add("currentNewsList", top(moduleNews(id("CURRENT")), 3, n -> item(n, "newsId", r.me), byLabel));
        o.add("courseList", top(st.courses, 4, this::course, byLabel));
        o.add("marketNewsList", top(moduleNews(id("MARKET")), 3, n -> item(n, "newsId", r.me), byLabel));
        o.add("scienceNewsList", top(moduleNews(id("SCIENCE")), 3, n -> item(n, "newsId", r.me), byLabel));
        o.add("dynamicNewsList", top(moduleNews(id("DYNAMIC")), 3, n -> item(n, "newsId", r.me), byLabel));
        return o;
    }

    /** The module id the home section key names in the seed ("moduleIds"). */
    private String id(String section) {
        return s(st.seed.getAsJsonObject("moduleIds"), section);
    }

    private JsonArray top(List<JsonObject> items, int n, Function<JsonObject, JsonObject> f, java.util.function.Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            if (a.size() < n && p.test(o)) {
                a.add(f.apply(o));
            }
        }
        return a;
    }

    private Object modules(Req r) {
        return list(page(filter(arr(st.seed.getAsJsonArray("modules")), m -> s(m, "_parentId").equals(r.s("moduleId"))), r, Store::pub));
    }

    /** The latest searched words, then the seeded hot words. */
    private Object hotFlag() {
        Set<String> words = new LinkedHashSet<>();
        for (int k = st.searches.size() - 1; k >= 0 && words.size() < 4; k--) {
            words.add(st.searches.get(k));
        }
        for (JsonElement w : st.seed.getAsJsonArray("hotWords")) {
            words.add(w.getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("flag", String.join(",", new ArrayList<>(words).subList(0, Math.min(8, words.size()))));
        return o;
    }

    private Object search(Req r) {
        String text = r.s("content", "keyword");
        JsonArray found;
        switch (r.i(0, "type")) {
            case 1: found = page(filter(st.news, n -> contains(text, s(n, "title"), s(n, "label"), s(n, "content"))), r, n -> item(n, "newsId", r.me)); break;
            case 2: found = page(filter(st.exchanges, x -> contains(text, s(x, "content"), s(x, "name"))), r, x -> item(x, "exchangeId", r.me)); break;
            case 3: found = page(filter(st.questions, q -> contains(text, s(q, "content"), s(q, "label"))), r, q -> item(q, "questionId", r.me)); break;
            case 4: found = page(filter(st.experts(), u -> contains(text, s(u, "nickName"), s(u, "typeLabel"), s(u, "direction"), s(u, "companyName"))), r, this::expert); break;
            case 5: found = page(filter(st.courses, c -> contains(text, s(c, "title"), s(c, "intro"), s(c, "label"))), r, this::course); break;
            default: throw new Fail(400, "搜索类型错误");
        }
        if (!text.isEmpty() && found.size() > 0) {
            st.searches.remove(text);
            st.searches.add(text);
        }
        return list(found);
    }

    private static boolean contains(String text, String... fields) {
        if (text.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (f.toLowerCase().contains(text.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private Object allLabels(Req r) {
        JsonObject u = st.user(r.me);
        List<String> mine = Arrays.asList((u == null ? "" : s(u, "label")).split(","));
        JsonArray labels = new JsonArray();
        for (JsonObject l : arr(st.seed.getAsJsonArray("labels"))) {
            JsonObject o = pub(l);
            o.addProperty("isAttention", mine.contains(s(l, "labelId")) ? 1 : 2);
            labels.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("sortList", st.seed.get("labelSorts"));
        o.add("labelList", labels);
        return o;
    }

    private Object setMyLabel(Req r) {
        JsonObject u = need(r);
        List<String> ids = new ArrayList<>();
        for (String id : r.s("labelId", "label").split(",")) {
            if (find(arr(st.seed.getAsJsonArray("labels")), "labelId", id.trim()) != null) {
                ids.add(id.trim());
            }
        }
        u.addProperty("label", String.join(",", ids));
        return null;
    }

    /** Label ids "a,b" to their names (unknown parts stay as sent). */
    private String labelNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject l = find(arr(st.seed.getAsJsonArray("labels")), "labelId", id.trim());
            if (!id.trim().isEmpty()) {
                names.add(l == null ? id.trim() : s(l, "name"));
            }
        }
        return String.join(",", names);
    }

    // =========================================================== posting, reactions

    private Object publish(Req r) {
        JsonObject u = need(r);
        int type = r.i(0, "type");
        String des = r.s("des", "content");
        if (des.isEmpty()) {
            throw new Fail(400, "请输入内容");
        }
        if (des.length() > 200) {
            throw new Fail(400, "内容不能超过200字");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.me);
        o.addProperty("name", s(u, "nickName"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("address", s(u, "address"));
        o.addProperty("identity", i(u, "identity"));
        o.addProperty("content", des);
        o.addProperty("time", System.currentTimeMillis());
        o.addProperty("img", r.s("images"));
        o.addProperty("label", labelNames(r.s("label")));
        if (type == 1 || type == 3) {
            o.addProperty("questionId", st.newId("q"));
            o.addProperty("_kind", type);
            o.addProperty("expertId", "");
            for (String k : new String[]{"video", "videoCover", "voice"}) {
                o.addProperty(k, r.s(k));
            }
            o.addProperty("during", r.i(0, "during"));
            o.addProperty("isBase", 0);
            o.addProperty("isAnswer", 0);
            if (type == 3) {
                JsonObject e = st.user(r.s("expertId"));
                if (e == null || i(e, "identity") != 9) {
                    throw new Fail(400, "请选择专家");
                }
                o.addProperty("expertId", s(e, "userId"));
                notify(s(e, "userId"), r.me, "新的提问", s(u, "nickName") + "向您提问：" + des, 7, s(o, "questionId"));
            }
            st.questions.add(0, o);
        } else if (type == 2) {
            o.addProperty("exchangeId", st.newId("x"));
            o.addProperty("isIdentity", i(u, "identity") != 0 ? 1 : 2);
            o.addProperty("isReal", 1);
            st.exchanges.add(0, o);
        } else if (type == 4) {
            if (r.s("contacts").isEmpty() || !r.s("phone").matches("1\\d{10}")) {
                throw new Fail(400, "请填写联系人和正确的手机号");
            }
            o.addProperty("tradeId", st.newId("t"));
            o.addProperty("contacts", r.s("contacts"));
            o.addProperty("phone", r.s("phone"));
            o.addProperty("tradeType", r.i(1, "tradeType"));
            st.farms.add(0, o);
        } else {
            throw new Fail(400, "发布类型错误");
        }
        return score(u, 5, "发布成功");
    }

    private Object uploadArguments() {
        String key = "upload/oss" + st.newId("");
        st.ossKeys.add(key);
        JsonObject form = new JsonObject();
        form.addProperty("ossKeyID", "replacement");
        form.addProperty("policy", java.util.Base64.getEncoder().encodeToString(("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8)));
        form.addProperty("signature", md5Hex(key));
        form.addProperty("key", key);
        form.addProperty("successActionStatus", "200");
        JsonObject o = new JsonObject();
        o.addProperty("accessUrl", key);
        o.addProperty("driver", "oss");
        o.addProperty("fileField", "file");
        o.addProperty("method", "POST");
        o.addProperty("uploadUrl", ossUrl);
        o.add("form", form);
        return o;
    }

    /** The item any id names (ids are unique across kinds). */
    private JsonObject anyItem(String id) {
        JsonObject o = find(st.questions, "questionId", id);
        String[][] kinds = {{"exchangeId"}, {"commentId"}, {"newsId"}, {"courseId"}, {"tradeId"}};
        List<List<JsonObject>> lists = Arrays.asList(st.exchanges, st.comments, st.news, st.courses, st.farms);
        for (int k = 0; o == null && k < kinds.length; k++) {
            o = find(lists.get(k), kinds[k][0], id);
        }
        return o;
    }

    private String targetId(Req r) {
        return r.s("id", "contentId", "targetId", "reqId", "collectId", "commentId", "questionId", "exchangeId", "newsId", "courseId", "tradeId");
    }

    private Object collection(Req r) {
        String me = need(r).get("userId").getAsString();
        String id = targetId(r);
        exists(anyItem(id));
        Boolean add = r.b("isCollection", "collect", "isCollect");
        if (add == null ? !st.has("collect:" + id, me) : add) {
            st.put("collect:" + id, me);
        } else {
            st.remove("collect:" + id, me);
        }
        return null;
    }

    private Object praise(Req r) {
        String me = need(r).get("userId").getAsString();
        String id = targetId(r);
        exists(anyItem(id));
        if (st.has("praise:" + id, me)) {
            throw new Fail(400, "您已经点过赞了");
        }
        st.put("praise:" + id, me);
        return null;
    }

    private Object report(Req r) {
        need(r);
        exists(anyItem(r.s("contentId", "id")));
        st.reports.add(0, r.body);
        return null;
    }

    /** Likes and collects of lives and short videos; likes answer the new count. */
    private Object toggle(Req r, String key, boolean on, Integer countReply) {
        String me = need(r).get("userId").getAsString();
        if (key.startsWith("up:sv") || key.startsWith("collect:sv")) {
            exists(find(st.videos, "pkId", key.substring(key.indexOf("sv") + 2)));
        } else {
            exists(find(st.lives, "pkId", key.substring(key.indexOf(':') + 1)));
        }
        if (on) {
            st.put(key, me);
        } else {
            st.remove(key, me);
        }
        return countReply == null ? null : st.count(key);
    }

    /** Item with its counts and the caller's flags. */
    private JsonObject item(JsonObject x, String idKey, String me) {
        JsonObject o = pub(exists(x));
        String id = s(x, idKey);
        int praises = st.count("praise:" + id);
        o.addProperty("praiseCount", praises);
        o.addProperty("praiseNum", praises);
        o.addProperty("isPraise", st.has("praise:" + id, me) ? 1 : 2);
        o.addProperty("isCollection", st.has("collect:" + id, me) ? 1 : 2);
        o.addProperty("collectionCount", st.count("collect:" + id));
        o.addProperty("commentCount", filter(st.comments, c -> s(c, "_reqId").equals(id)).size());
        return o;
    }

    // =========================================================== questions, comments, experts

    private JsonObject question(String id) {
        return exists(find(st.questions, "questionId", id));
    }

    private Object deleteQuestion(Req r) {
        String id = r.s("questionId", "id");
        deleteOwn(st.questions, "questionId", id, r);
        st.comments.removeIf(c -> s(c, "_reqId").equals(id));
        return null;
    }

    private Object deleteOwn(List<JsonObject> items, String idKey, String id, Req r) {
        JsonObject o = exists(find(items, idKey, id));
        if (!s(o, "userId").equals(need(r).get("userId").getAsString())) {
            throw new Fail(403, "只能删除自己发布的内容");
        }
        items.remove(o);
        st.rel.remove("collect:" + id);
        st.rel.remove("praise:" + id);
        return null;
    }

    private List<JsonObject> mine(List<JsonObject> items, Req r) {
        String me = need(r).get("userId").getAsString();
        return filter(items, o -> s(o, "userId").equals(me));
    }

    private Object myQuestions(Req r) {
        String me = need(r).get("userId").getAsString();
        boolean expert = r.i(1, "type") == 2;
        List<JsonObject> qs = filter(st.questions, q -> expert
                ? i(q, "_kind") == 3 && (s(q, "userId").equals(me) || s(q, "expertId").equals(me))
                : i(q, "_kind") == 1 && s(q, "userId").equals(me));
        return list(page(qs, r, q -> item(q, "questionId", me)));
    }

    private Object comments(Req r) {
        String id = r.s("contentId", "reqId");
        List<JsonObject> cs = filter(st.comments, c -> s(c, "_reqId").equals(id));
        cs.sort(Comparator.comparingInt((JsonObject c) -> i(c, "isBest")).reversed());
        return list(page(cs, r, c -> item(c, "commentId", r.me)));
    }

    private Object comment(Req r, boolean reply) {
        JsonObject u = need(r);
        String reqId = r.s("reqId", "contentId");
        JsonObject target = exists(anyItem(reqId));
        String content = r.s("content");
        if (content.isEmpty()) {
            throw new Fail(400, "请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", st.newId("c"));
        c.addProperty("userId", r.me);
        c.addProperty("name", s(u, "nickName"));
        c.addProperty("avatar", s(u, "avatar"));
        c.addProperty("address", s(u, "address"));
        c.addProperty("identity", i(u, "identity"));
        c.addProperty("content", content);
        c.addProperty("time", System.currentTimeMillis());
        c.addProperty("isBest", 0);
        c.addProperty("score", 0);
        c.addProperty("byUserId", "");
        c.addProperty("byName", "");
        c.addProperty("_type", r.i(0, "type"));
        c.addProperty("_reqId", reqId);
        int kind = target.has("exchangeId") ? 6 : i(target, "_kind") == 3 ? 7 : target.has("questionId") ? 5 : 1;
        if (reply) {
            JsonObject to = exists(find(st.comments, "commentId", r.s("commentId")));
            c.addProperty("byUserId", s(to, "userId"));
            c.addProperty("byName", s(to, "name"));
            notify(s(to, "userId"), r.me, "新的回复", s(u, "nickName") + "回复了您：" + content, kind, reqId);
        }
        if (!reply || !s(target, "userId").equals(s(c, "byUserId"))) {
            notify(s(target, "userId"), r.me, "新的评论", s(u, "nickName") + "评论了您：" + content, kind, reqId);
        }
        st.comments.add(0, c);
        return score(u, 2, reply ? "回复成功" : "评论成功");
    }

    private Object deleteComment(Req r) {
        JsonObject c = exists(find(st.comments, "commentId", r.s("commentId")));
        if (!s(c, "userId").equals(need(r).get("userId").getAsString())) {
            throw new Fail(403, "只能删除自己的评论");
        }
        st.comments.remove(c);
        return null;
    }

    private Object bestComment(Req r) {
        String me = need(r).get("userId").getAsString();
        JsonObject c = exists(find(st.comments, "commentId", r.s("commentId")));
        JsonObject q = question(r.s("questionId", "reqId").isEmpty() ? s(c, "_reqId") : r.s("questionId", "reqId"));
        if (!s(q, "userId").equals(me)) {
            throw new Fail(403, "只有提问者可以采纳答案");
        }
        if (s(c, "userId").equals(me)) {
            throw new Fail(400, "不能采纳自己的回答");
        }
        if (i(q, "isBase") == 1) {
            throw new Fail(400, "已经采纳过最佳答案");
        }
        c.addProperty("isBest", 1);
        c.addProperty("score", r.d("score") > 0 ? r.d("score") : 5);
        q.addProperty("isBase", 1);
        notify(s(c, "userId"), me, "回答被采纳", "您的回答被采纳为最佳答案", i(q, "_kind") == 3 ? 7 : 5, s(q, "questionId"));
        return null;
    }

    private Object solve(Req r) {
        String me = need(r).get("userId").getAsString();
        JsonObject q = question(r.s("problemId", "questionId"));
        if (!s(q, "userId").equals(me) && !s(q, "expertId").equals(me)) {
            throw new Fail(403, "只有提问者或专家可以操作");
        }
        q.addProperty("isAnswer", 1);
        q.addProperty("_score", r.d("score"));
        return null;
    }

    private Object expertList(Req r) {
        String typeId = r.s("typeId");
        String levelId = r.s("levelId");
        Set<String> types = new LinkedHashSet<>();
        types.add(typeId);
        for (JsonObject t : arr(seedArray("types", "3"))) {
            if (s(t.getAsJsonObject("featherType"), "typeId").equals(typeId)) {
                for (JsonObject c : arr(t.getAsJsonArray("childType"))) {
                    types.add(s(c, "typeId"));
                }
            }
        }
        return list(page(filter(st.experts(), e -> (typeId.isEmpty() || types.contains(s(e, "typeId")))
                && (levelId.isEmpty() || s(e, "levelId").equals(levelId))), r, this::expert));
    }

    private Object expertDetail(Req r) {
        JsonObject e = exists(st.user(r.s("expertId")));
        JsonObject o = new JsonObject();
        o.add("expert", user(e, r.me));
        o.add("list", page(filter(st.questions, q -> s(q, "expertId").equals(s(e, "userId"))), r, q -> item(q, "questionId", r.me)));
        return o;
    }

    private Object attention(Req r) {
        String me = need(r).get("userId").getAsString();
        JsonObject e = exists(st.user(r.s("expertId")));
        String key = "follow:" + s(e, "userId");
        Boolean on = r.b("isConcern", "isAttention");
        if (on == null ? !st.has(key, me) : on) {
            st.put(key, me);
        } else {
            st.remove(key, me);
        }
        return null;
    }

    private Object myCollection(Req r) {
        String me = need(r).get("userId").getAsString();
        String[] idKeys = {"questionId", "exchangeId", "newsId", "courseId", "tradeId"};
        List<List<JsonObject>> lists = Arrays.asList(st.questions, st.exchanges, st.news, st.courses, st.farms);
        int type = r.i(0, "type");
        if (type < 1 || type > 5) {
            throw new Fail(400, "收藏类型错误");
        }
        String idKey = idKeys[type - 1];
        return list(page(st.related(lists.get(type - 1), "collect:", idKey, me), r,
                type == 4 ? this::course : x -> item(x, idKey, me)));
    }

    // =========================================================== news, courses

    /** News of a module and of its child modules. */
    private List<JsonObject> moduleNews(String moduleId) {
        if (moduleId.isEmpty()) {
            return new ArrayList<>();
        }
        Set<String> ids = new LinkedHashSet<>();
        ids.add(moduleId);
        for (JsonObject m : arr(st.seed.getAsJsonArray("modules"))) {
            if (s(m, "_parentId").equals(moduleId)) {
                ids.add(s(m, "moduleId"));
            }
        }
        return filter(st.news, n -> ids.contains(s(n, "moduleId")));
    }

    private Object newsList(Req r) {
        return list(page(moduleNews(r.s("moduleId")), r, n -> item(n, "newsId", r.me)));
    }

    private Object newsDetail(Req r) {
        JsonObject n = exists(find(st.news, "newsId", r.s("newsId")));
        n.addProperty("readCount", i(n, "readCount") + 1);
        JsonArray experts = new JsonArray();
        for (JsonObject e : st.experts()) {
            if (s(e, "userId").equals(s(n, "expertId")) || contains(s(e, "typeLabel"), s(n, "label"))) {
                experts.add(expert(e));
            }
        }
        JsonObject o = new JsonObject();
        o.add("news", item(n, "newsId", r.me));
        o.add("expertList", experts);
        o.add("score", score(st.user(r.me), 1, "阅读资讯").get("score"));
        return o;
    }

    private JsonObject course(JsonObject c) {
        JsonObject o = item(c, "courseId", null);
        o.addProperty("total", c.has("vedioList") ? c.getAsJsonArray("vedioList").size() : 0);
        return o;
    }

    private Object courseDetail(Req r) {
        JsonObject c = exists(find(st.courses, "courseId", r.s("courseId")));
        c.addProperty("visit", i(c, "visit") + 1);
        JsonObject o = course(c);
        o.addProperty("isPraise", st.has("praise:" + s(c, "courseId"), r.me) ? 1 : 2);
        o.addProperty("isCollection", st.has("collect:" + s(c, "courseId"), r.me) ? 1 : 2);
        return o;
    }

    // =========================================================== lives, short videos

    private String liveId(Req r) {
        return r.s("pkId", "liveId", "id");
    }

    private int videoId(Req r) {
        return r.i(-1, "pkId", "videoId", "id");
    }

    private JsonObject live(JsonObject v, String me) {
        JsonObject o = pub(v);
        String id = s(v, "pkId");
        JsonObject host = st.user(s(v, "userId"));
        o.addProperty("anchorName", s(host, "nickName"));
        o.addProperty("avatar", s(host, "avatar"));
        o.addProperty("upvoteNum", st.count("up:" + id));
        o.addProperty("upvote", st.has("up:" + id, me));
        o.addProperty("collectNum", st.count("collect:" + id));
        o.addProperty("collect", st.has("collect:" + id, me));
        return o;
    }

    private Object liveDetail(Req r) {
        JsonObject v = exists(find(st.lives, "pkId", liveId(r)));
        v.addProperty("viewers", i(v, "viewers") + 1);
        return live(v, r.me);
    }

    private Object liveStatus(Req r, int status) {
        JsonObject v = exists(find(st.lives, "pkId", liveId(r)));
        if (!s(v, "userId").equals(need(r).get("userId").getAsString())) {
            throw new Fail(403, "只有主播可以操作");
        }
        if (status == 3 && i(v, "status") != 2) {
            throw new Fail(400, "直播尚未开始");
        }
        v.addProperty("status", status);
        if (status == 2) {
            v.addProperty("liveUrl", "rtmp://live.farm.example/live_app/" + s(v, "pkId"));
            v.addProperty("beginAt", System.currentTimeMillis());
        } else {
            v.addProperty("playbackUrl", "");
        }
        return null;
    }

    private JsonObject video(JsonObject v, String me) {
        JsonObject o = pub(exists(v));
        String id = "sv" + s(v, "pkId");
        JsonObject host = st.user(s(v, "userId"));
        o.addProperty("anchorName", s(host, "nickName"));
        o.addProperty("avatar", s(host, "avatar"));
        o.addProperty("upvoteNum", st.count("up:" + id));
        o.addProperty("upvote", st.has("up:" + id, me));
        o.addProperty("collect", st.has("collect:" + id, me));
        if (!o.has("topics")) {
            o.add("topics", new JsonArray());
        }
        return o;
    }

    private Object release(Req r) {
        JsonObject u = need(r);
        if (r.s("url").isEmpty() || r.s("cover").isEmpty()) {
            throw new Fail(400, "请上传视频和封面");
        }
        if (r.s("description").isEmpty()) {
            throw new Fail(400, "请输入视频描述");
        }
        JsonArray topics = new JsonArray();
        JsonArray known = st.seed.getAsJsonArray("topics");
        for (JsonElement t : r.array("topics")) {
            String text = t.getAsString().trim();
            if (text.isEmpty()) {
                continue;
            }
            topics.add(text);
            if (find(arr(known), "content", text) == null) {
                JsonObject topic = new JsonObject();
                topic.addProperty("pkId", known.size() + 1);
                topic.addProperty("content", text);
                topic.addProperty("sort", known.size() + 1);
                known.add(topic);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("pkId", st.newVideoId());
        v.addProperty("userId", s(u, "userId"));
        v.addProperty("url", r.s("url"));
        v.addProperty("cover", r.s("cover"));
        v.addProperty("coverWidth", 720);
        v.addProperty("coverHeight", 1280);
        v.addProperty("description", r.s("description"));
        v.add("topics", topics);
        v.addProperty("createAt", System.currentTimeMillis());
        v.addProperty("status", 2);
        st.videos.add(0, v);
        return null;
    }

    // =========================================================== messages, farm tools

    private Object notices(Req r) {
        int type = r.i(1, "type");
        String me = type == 2 ? need(r).get("userId").getAsString() : r.me;
        List<JsonObject> ns = filter(st.notices, n -> type == 2 ? s(n, "_userId").equals(me) : !n.has("_userId"));
        JsonArray out = page(ns, r, Store::pub);
        if (type == 2) {
            ns.forEach(n -> n.addProperty("_read", true));
        }
        return list(out);
    }

    private Object deleteNotice(Req r) {
        String me = need(r).get("userId").getAsString();
        JsonObject n = exists(find(st.notices, "noticeId", r.s("noticeId", "id")));
        if (!s(n, "_userId").equals(me)) {
            throw new Fail(403, "只能删除自己的消息");
        }
        st.notices.remove(n);
        return null;
    }

    void notify(String to, String from, String title, String content, int type, String contentId) {
        if (to.isEmpty() || to.equals(from) || st.user(to) == null) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", st.newId("m"));
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("time", System.currentTimeMillis());
        n.addProperty("type", type);
        n.addProperty("contentId", contentId);
        n.addProperty("_userId", to);
        st.notices.add(0, n);
    }

    /** Name of a farming type: the type's name for contentType 1, else the custom text sent. */
    private String workTypeName(Req r) {
        String workType = r.s("workType");
        JsonObject t = find(arr(seedArray("types", "4")), "typeId", workType);
        return r.i(1, "contentType") == 1 && t != null ? s(t, "name") : workType;
    }

    private Object tally(Req r) {
        need(r);
        double money = r.d("money");
        if (Double.isNaN(money) || money == 0) {
            throw new Fail(400, "请输入金额");
        }
        JsonObject t = new JsonObject();
        t.addProperty("tallyId", st.newId("b"));
        t.addProperty("workTime", r.l(System.currentTimeMillis(), "time", "workTime"));
        t.addProperty("money", Math.round(money * 100) / 100.0);
        t.addProperty("name", workTypeName(r));
        t.addProperty("remark", r.s("remark"));
        t.addProperty("workType", r.s("workType"));
        t.addProperty("contentType", r.i(1, "contentType"));
        t.addProperty("_userId", r.me);
        st.tallies.add(0, t);
        return null;
    }

    private Object myTally(Req r) {
        String me = need(r).get("userId").getAsString();
        long[] range = r.has("endTime") && r.l(0, "endTime") > 0
                ? new long[]{dayStart(r.l(0, "startTime"), 0), dayStart(r.l(0, "endTime"), 1)}
                : month(r.l(System.currentTimeMillis(), "startTime"));
        return list(page(inRange(st.tallies, me, range), r, Store::pub));
    }

    private Object workLog(Req r) {
        need(r);
        if (r.s("content").isEmpty() && r.s("images").isEmpty()) {
            throw new Fail(400, "请输入日志内容");
        }
        JsonObject g = new JsonObject();
        g.addProperty("logId", st.newId("g"));
        g.addProperty("workTime", r.l(System.currentTimeMillis(), "workTime", "time"));
        g.addProperty("name", workTypeName(r));
        g.addProperty("content", r.s("content"));
        g.addProperty("images", r.s("images"));
        g.addProperty("workType", r.s("workType"));
        g.addProperty("contentType", r.i(1, "contentType"));
        g.addProperty("_userId", r.me);
        st.logs.add(0, g);
        return null;
    }

    private Object myLog(Req r) {
        String me = need(r).get("userId").getAsString();
        return list(page(inRange(st.logs, me, month(r.l(System.currentTimeMillis(), "workTime", "startTime"))), r, Store::pub));
    }

    private static List<JsonObject> inRange(List<JsonObject> items, String me, long[] range) {
        List<JsonObject> out = filter(items, o -> s(o, "_userId").equals(me) && l(o, "workTime") >= range[0] && l(o, "workTime") < range[1]);
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "workTime")).reversed());
        return out;
    }

    private static long dayStart(long time, int plusDays) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate d = Instant.ofEpochMilli(time).atZone(zone).toLocalDate().plusDays(plusDays);
        return d.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /** [first day, first day of next month) of the month containing the time. */
    private static long[] month(long time) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate first = Instant.ofEpochMilli(time).atZone(zone).toLocalDate().withDayOfMonth(1);
        return new long[]{first.atStartOfDay(zone).toInstant().toEpochMilli(),
                first.plusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    // =========================================================== helpers

    /** The signed-in caller, or a refusal. */
    private JsonObject need(Req r) {
        JsonObject u = st.user(r.me);
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private static <T> T exists(T o) {
        if (o == null) {
            throw new Fail(404, "内容不存在或已删除");
        }
        return o;
    }

    private JsonArray seedArray(String key, String sub) {
        JsonElement e = st.seed.getAsJsonObject(key).get(sub);
        if (e == null) {
            throw new Fail(400, "类型错误");
        }
        return e.getAsJsonArray();
    }

    private static List<JsonObject> arr(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> items, Req r, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        int from = r.offset();
        int to = (int) Math.min(items.size(), (long) from + r.count());
        for (int k = from; k < to; k++) {
            a.add(f.apply(items.get(k)));
        }
        return a;
    }

    private static JsonObject list(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    /** Stored passwords are MD5 hex; a sent value that is already MD5 hex is kept as it is. */
    static String md5Hex(String text) {
        if (text.matches("[0-9a-fA-F]{32}")) {
            return text.toLowerCase();
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
