/*
 * Drives the question screens under Robolectric against a running test server, signing in as one
 * of two seeded phone accounts and checking each outcome both on screen and through direct HTTP
 * calls to that server. The static helpers work as a toolkit: login and ask drive the real
 * screens, click, find and row locate and press views across windows and scrolled lists, and api,
 * coin and item read server state back as JSON. Host prepares the server once per class, enables
 * clicks before each test and advances time through run. Most actions are followed by a run so
 * that asynchronous work finishes before anything is asserted, and question texts end in
 * System.nanoTime() so each run finds its own rows among earlier data.
 */
package com.melmetro.southernfarmers.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.ask.view.AskFragment;
import com.melmetro.southernfarmers.ui.ask.view.detail.AskDetailActivity;
import com.melmetro.southernfarmers.ui.comment.view.rate.RateActivity;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.common.report.view.ReportActivity;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.me.ask.AskActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.lib.common.tool.RxManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Question jobs against the replacement server, with two users: the asker (u1) and the
 * answerer (u3). The static helpers are shared with the shared-actions test.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {
    /**
     * Phone numbers of the two seeded accounts; login types them with one shared password, and its
     * asserts fail the test if the server does not accept them.
     */
    public static final String ASKER = "13800000001";
    public static final String ANSWERER = "13800000003";

    /**
     * Runs once before the class's tests, so the server is ready before any login or api call
     * reaches it.
     */
    @BeforeClass
    public static void server() {
        Host.server();
    }

    /**
     * Runs before every test rather than once per class, so each test starts from the click state
     * that Host.enableClicks sets.
     */
    @Before
    public void clicks() {
        Host.enableClicks();
    }

    // ------------------------------------------------------------------ helpers

    public static Context ctx() {
        // The Robolectric application serves as the context for every createIntent call in these
        // tests.
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the login screen with the seeded password. */
    public static void login(String phone) {
        // A fresh login screen is started on each call, so a test switches account simply by
        // calling login again; the session singleton then holds the newer user.
        Activity login = Host.start(LoginActivity.createIntent(ctx()));
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        // The 1200 ms run lets the login request return; the two asserts fail the test if the
        // screen stayed open or the session holds another account.
        Host.run(1200);
        assertTrue(login.isFinishing());
        assertEquals(phone, UserSessionManager.getInstance().getUserInfo().getAccount());
    }

    /** Asks a quick question through PublishActivity(1) and returns its id from the server's list. */
    public static String ask(String text) {
        // Type 1 opens the quick-question form; tvActionRight submits it, and the screen closing
        // is taken as success.
        Activity pub = Host.start(PublishActivity.createIntent(ctx(), 1));
        ((EditText) pub.findViewById(R.id.etContent)).setText(text);
        click(pub.findViewById(R.id.tvActionRight));
        Host.run(1500);
        assertTrue(pub.isFinishing());
        // The screen hands back no id, so it is looked up in the server's question list by exact
        // content, as a guest with an empty token. The unique text keeps the match to one
        // question; if none matches, item returns null and the get call throws a
        // NullPointerException.
        return item(api("question/getList", "", "{}").getAsJsonObject().getAsJsonArray("list"), "content", text)
                .get("questionId").getAsString();
    }

    /** The phone has its storage mounted and has granted storage and microphone to the app. */
    public static void device() {
        // Mounted storage and both grants are set on the shadow application and last for the rest
        // of the test; tests call this before opening the media pickers or the fab.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Clicks and lets the click debouncer of the bindings reset. */
    public static void click(View v) {
        // A null view fails here with a clear assertion, rather than a NullPointerException, when
        // the id is not in the searched window.
        assertNotNull(v);
        v.performClick();
        // Every click is followed by 250 ms, so two clicks in a row never fall inside the debounce
        // window.
        Host.run(250);
    }

    /** The shown view with the id in the topmost window that has one (popup, dialog, then the activity). */
    public static View find(Activity a, int id) {
        // Window roots come from Robolectric's shadow window manager and are searched from the
        // last added, so a popup or dialog shown over the activity wins over a hidden view with
        // the same id.
        ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
        List<View> roots = wm.getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        // The fallback is the activity's own lookup, which can return a hidden view, or null when
        // no window holds the id at all.
        return a.findViewById(id);
    }

    /** The list row (child of a RecyclerView) showing exactly this text. */
    public static View row(View root, String text) {
        // A match needs the exact text on a shown view; its row is then found by climbing parents
        // up to the direct child of a RecyclerView. For example, a TextView inside a LinearLayout
        // inside a RecyclerView yields that LinearLayout.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View v = root;
            ViewParent p = v.getParent();
            while (p != null && !(p instanceof RecyclerView)) {
                v = (View) p;
                p = v.getParent();
            }
            // Matching text outside any list, such as a title, gives null here, and the caller's
            // loop goes on to the next sibling.
            return p == null ? null : v;
        }
        // Depth-first in child index order, so the first matching row in layout order is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The row showing this text, scrolling the activity's lists to find it. */
    public static View row(Activity a, String text) {
        // The rows laid out at the moment are tried first; scrolling only starts when they hold no
        // match.
        View r = row(a.getWindow().getDecorView(), text);
        List<RecyclerView> lists = new java.util.ArrayList<>();
        lists(a.getWindow().getDecorView(), lists);
        for (RecyclerView rv : lists) {
            // Each list is scrolled one position at a time with a 60 ms run for layout, and the
            // whole window is searched again after each step. The r == null test stops the search
            // at the first hit, so a list of 10 items costs at most 10 scrolls and 600 ms.
            for (int p = 0; r == null && p < rv.getAdapter().getItemCount(); p++) {
                rv.scrollToPosition(p);
                Host.run(60);
                r = row(a.getWindow().getDecorView(), text);
            }
        }
        return r;
    }

    /**
     * Collects shown RecyclerViews that have an adapter without looking inside them, because the
     * scrolling loop calls getAdapter().getItemCount() on each.
     */
    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static String text(View v) {
        // The cast throws ClassCastException for a view that is not a TextView, which fails the
        // test at that step.
        return ((TextView) v).getText().toString();
    }

    /** Writes a comment through the comment bar and its bottom sheet. */
    public static void comment(Activity detail, String text) {
        // The comment bar opens a bottom sheet dialog; getLatestDialog picks it up, so no other
        // dialog may appear between the click and this read.
        click(find(detail, R.id.ll_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText(text);
        click(sheet.findViewById(R.id.tvSendComment));
        // 1500 ms lets the post return and the list refresh, so callers can look up the new row
        // straight away.
        Host.run(1500);
    }

    /** The payload of a form call as the server answers it to the given user ("" = guest). */
    public static JsonElement api(String path, String token, String json) {
        // The token is written into the caller's JSON body and replaces any token key it already
        // had; an empty token asks as a guest.
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        body.addProperty("token", token);
        // The URL is built from the server property as <server>/api/<path>.action; for example,
        // question/getList becomes <server>/api/question/getList.action.
        JsonObject reply = JsonParser.parseString(http(System.getProperty("southernfarmers.server") + "/api/" + path + ".action",
                body.toString())).getAsJsonObject();
        // Any code other than 200 fails the test with the whole reply as its message; otherwise
        // only the data member is returned.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.get("data");
    }

    /** The coin total the coin service reports for a user. */
    public static int coin(String userId) {
        // The coin total is read from a path outside /api/ with a plain GET, because http sends no
        // body when json is null.
        return JsonParser.parseString(http(System.getProperty("southernfarmers.server") + "/coin/getUserInfo/" + userId, null))
                .getAsJsonObject().getAsJsonObject("data").get("coin").getAsInt();
    }

    /**
     * Linear search on the string value of one key that returns the first match, or null for none.
     * Every element must be an object holding that key, otherwise the lookup throws before the
     * comparison.
     */
    public static JsonObject item(Iterable<JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String http(String url, String json) {
        try {
            // NO_PROXY sends the request straight to the server and ignores any proxy settings on
            // the machine running the tests.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(java.net.Proxy.NO_PROXY);
            // A non-null body turns the request into a JSON POST; null leaves it a GET with
            // nothing written.
            if (json != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws IOException from getInputStream on an error status, so such
            // a reply ends up in the catch below.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // The IOException is wrapped as unchecked so the helpers need no throws clause, and
            // the test fails with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Id of whichever account logged in last.
     */
    static String uid() {
        return UserSessionManager.getInstance().getUserId();
    }

    // ------------------------------------------------------------------ jobs

    /**
     * Nothing in the program creates AskFragment (MainActivity only declares it), so it is hosted
     * directly: the answerer sees the asker's questions, praises one, collects another, and the
     * search and ask buttons open their screens.
     */
    @Test
    public void quickQuestionList() {
        // The asker posts both questions and the answerer views them, so the praise and collect
        // checks run as a user other than the author.
        login(ASKER);
        String ta = "小麦倒伏后怎么补救？" + System.nanoTime();
        String tb = "葡萄裂果如何预防？" + System.nanoTime();
        String a = ask(ta);
        String b = ask(tb);
        login(ANSWERER);
        // A bare FragmentActivity hosts the fragment; commitNow attaches it at once, and the 1500
        // ms run lets its list load.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AskFragment.newInstance()).commitNow();
        Host.run(1500);
        List<String> shown = Host.texts(host);
        assertTrue(shown.contains(ta) && shown.contains(tb));

        // Rows are looked up again after each wait instead of being kept, so the checks read
        // whatever view shows the row after the list updates.
        click(row(host, tb).findViewById(R.id.llPraise));
        Host.run(800);
        assertEquals("1", text(row(host, tb).findViewById(R.id.tvPraiseCount)));
        // ivEdit opens a menu window over the screen; find takes tvCollect from that topmost
        // window.
        click(row(host, ta).findViewById(R.id.ivEdit));
        click(find(host, R.id.tvCollect));
        Host.run(800);
        // The collection query with type 1 must now hold question a, which is the one just
        // collected.
        JsonElement collected = api("my/myCollection", uid(), "{\"type\":1}").getAsJsonObject().get("list");
        assertNotNull(item(collected.getAsJsonArray(), "questionId", a));
        // The praise on question b is confirmed on the server through its isPraise flag, read with
        // the answerer's token.
        assertEquals(1, item(api("question/getList", uid(), "{}").getAsJsonObject().getAsJsonArray("list"), "questionId", b)
                .get("isPraise").getAsInt());

        // In this fragment btnNewsShare starts the search screen; the intent is only recorded by
        // Robolectric, not started.
        click(host.findViewById(R.id.btnNewsShare));
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // device runs before the fab click so that storage and the permission grants are in place
        // when its handler runs.
        device();
        click(host.findViewById(R.id.fab));
        Intent publish = shadowOf(host).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // publish_type must carry the same 1 that ask passes to PublishActivity.createIntent; the
        // default of -1 would show a missing extra.
        assertEquals(1, publish.getIntExtra("publish_type", -1));
    }

    /** Asking with a recorded video; an empty text is refused first. */
    @Test
    public void askWithVideo() {
        login(ASKER);
        device();
        Activity pub = Host.start(PublishActivity.createIntent(ctx(), 1));
        // Publishing before any text is typed must only raise the refusal toast, leaving the
        // screen open for the real attempt below.
        click(pub.findViewById(R.id.tvActionRight));
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        String text = "秧苗发黄，视频请专家看看" + System.nanoTime();
        ((EditText) pub.findViewById(R.id.etContent)).setText(text);
        click(pub.findViewById(R.id.ivAddVideo));
        // Robolectric only records the recorder intent, so it is started by hand and its result is
        // fed back through receiveResult.
        Intent record = shadowOf(pub).getNextStartedActivity();
        Activity recorder = Host.start(record);
        // row0 matches by text alone, because the record button is not inside a list.
        click(row0(recorder, "录制"));
        shadowOf(pub).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        click(pub.findViewById(R.id.tvActionRight));
        // The longer wait covers a post that carries a video, whose stored paths are checked
        // below.
        Host.run(2500);
        assertTrue(pub.isFinishing());
        // Type 1 in myQuestion lists quick questions, the same type the publish screen was opened
        // with.
        JsonObject q = item(api("my/myQuestion", uid(), "{\"type\":1}").getAsJsonObject().getAsJsonArray("list"), "content", text);
        // The server must store the video under an upload/ key ending in .mp4, with a .jpg cover.
        assertTrue(q.get("video").getAsString().startsWith("upload/") && q.get("video").getAsString().endsWith(".mp4"));
        assertTrue(q.get("videoCover").getAsString().endsWith(".jpg"));
    }

    /** A shown view with exactly this text. */
    static View row0(Activity a, String text) {
        // Unlike row, the match need not be shown or inside a list; the first matching TextView in
        // depth-first order is returned as it is.
        return byText(a.getWindow().getDecorView(), text);
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = byText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * The answerer reads the asker's question, praises and collects it and answers it; the
     * screen broadcasts "support_question", and staying 5 s earns the view reward.
     */
    @Test
    public void questionThread() {
        login(ASKER);
        String text = "玉米苗期叶片有白条是什么病？" + System.nanoTime();
        String id = ask(text);
        login(ANSWERER);
        // The coin is read before any action so that the final check counts only the rewards this
        // test earns.
        int before = coin(uid());
        // A one-element array lets the lambda store the event; each later event overwrites the
        // earlier one.
        final Change[] change = new Change[1];
        RxManager bus = new RxManager();
        // The payload is cast to Change; change[0] stays null until the screen posts, so the later
        // getSupport call throws if no event arrived.
        bus.on("support_question", o -> change[0] = (Change) o);
        Activity detail = Host.start(AskDetailActivity.createIntent(ctx(), id));
        Host.run(1200);
        // The question itself is shown as a list row, so row finds its header by its text.
        View head = row(detail, text);
        click(head.findViewById(R.id.llPraise));
        Host.run(800);
        assertEquals("1", text(row(detail, text).findViewById(R.id.tvPraiseCount)));
        click(row(detail, text).findViewById(R.id.ivEdit));
        click(find(detail, R.id.tvCollect));
        Host.run(800);
        String answer = "可能是缺锌，叶面喷施硫酸锌试试。";
        comment(detail, answer);
        assertNotNull(row(detail, answer));
        // The waits since the screen opened add up to 1200 + 800 + 800 + 1500 + 4000 ms plus five
        // click waits of 250 ms, 9550 ms in all, which is past the 5 s the view reward needs.
        Host.run(4000);

        JsonObject q = api("question/getQuestionDetail", uid(), "{\"questionId\":\"" + id + "\"}").getAsJsonObject();
        assertEquals(1, q.get("isPraise").getAsInt());
        assertEquals(1, q.get("isCollection").getAsInt());
        assertEquals(1, q.get("commentCount").getAsInt());
        // The broadcast must carry the same praise state and comment count that the server detail
        // reports.
        assertEquals(1, change[0].getSupport());
        assertEquals(1, change[0].getCommentCount());
        // praise (18) 1 + answer (6) 3 + view for 5 s (7) 1 + the answer's score 2
        assertEquals(before + 7, coin(uid()));
        // The session's cached user must show the same total as the coin service, so the app has
        // to refresh it after the rewards.
        assertEquals(before + 7, UserSessionManager.getInstance().getUserInfo().getCoin());
        bus.clear();
    }

    /** The asker cannot pick an own answer, picks the answerer's and rates it 4 stars. */
    @Test
    public void bestAnswer() {
        login(ASKER);
        String id = ask("苹果树腐烂病怎么治？" + System.nanoTime());
        login(ANSWERER);
        Activity detail = Host.start(AskDetailActivity.createIntent(ctx(), id));
        Host.run(1200);
        String answer = "刮除病斑后涂抹甲基硫菌灵。";
        comment(detail, answer);
        // Switching back to the asker starts a new detail screen, because the earlier one was
        // loaded as the answerer.
        login(ASKER);
        detail = Host.start(AskDetailActivity.createIntent(ctx(), id));
        Host.run(1200);
        String own = "补充：病斑已经扩展到主干。";
        comment(detail, own);
        // Set-best is tried on the asker's own reply first and must only toast, so the next
        // started activity read below is the rating screen for the answerer's reply.
        click(row(detail, own).findViewById(R.id.ivEdit));
        click(find(detail, R.id.tvSetBest));
        assertEquals("不可设置自己的回答为最佳", ShadowToast.getTextOfLatestToast());
        click(row(detail, answer).findViewById(R.id.ivEdit));
        click(find(detail, R.id.tvSetBest));
        Intent rateIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), rateIntent.getComponent().getClassName());
        Activity rate = Host.start(rateIntent);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        assertEquals("4分", text(rate.findViewById(R.id.tvScore)));
        click(rate.findViewById(R.id.tvActionRight));
        Host.run(1500);
        assertTrue(rate.isFinishing());
        // The detail screen must reflect the rating once it closes, so the row is found again to
        // read the best badge and its 4 stars.
        View best = row(detail, answer);
        assertEquals(View.VISIBLE, best.findViewById(R.id.ivBestComment).getVisibility());
        assertEquals(4f, ((RatingBar) best.findViewById(R.id.rbCommentScore)).getRating(), 0.01);
        JsonObject c = item(api("comment/getCommentList", uid(), "{\"type\":3,\"contentId\":\"" + id + "\"}")
                .getAsJsonObject().getAsJsonArray("list"), "content", answer);
        assertEquals(1, c.get("isBest").getAsInt());
        assertEquals(4, c.get("score").getAsInt());
        // isBase is read as a guest with an empty token and must be 1 after a best answer is set.
        assertEquals(1, api("question/getQuestionDetail", "", "{\"questionId\":\"" + id + "\"}").getAsJsonObject().get("isBase").getAsInt());
    }

    /** Me › 我的提问 lists the asker's questions in two tabs; one is deleted, another opened. */
    @Test
    public void myQuestions() {
        login(ASKER);
        String keep = "茶树修剪的时间？" + System.nanoTime();
        String gone = "鱼塘水发绿要紧吗？" + System.nanoTime();
        String keepId = ask(keep);
        String goneId = ask(gone);
        // The Me tab's tvAsk entry only records the start of the my-questions screen, which is
        // then started by hand from that intent.
        Activity main = Host.start(MainActivity.createIntent(ctx()));
        Host.run(1500);
        click(main.findViewById(R.id.tvMe));
        click(main.findViewById(R.id.tvAsk));
        Activity mine = Host.start(shadowOf(main).getNextStartedActivity());
        Host.run(1500);
        List<String> shown = Host.texts(mine);
        // Both tab titles must show, and both new questions must be listed in the first tab.
        assertTrue(shown.contains("快速提问") && shown.contains("专家提问"));
        assertTrue(shown.contains(keep) && shown.contains(gone));
        // Deleting through the row menu must remove the row from the screen and the question from
        // the server list, while the other question stays.
        click(row(mine, gone).findViewById(R.id.ivEdit));
        click(find(mine, R.id.tvDelete));
        Host.run(1000);
        assertFalse(Host.texts(mine).contains(gone));
        JsonElement list = api("my/myQuestion", uid(), "{\"type\":1}").getAsJsonObject().get("list");
        assertNotNull(item(list.getAsJsonArray(), "questionId", keepId));
        assertEquals(null, item(list.getAsJsonArray(), "questionId", goneId));
        // Tapping a row must start the detail with the question id as request_id; the intent is
        // only recorded, not started.
        click(row(mine, keep));
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(keepId, open.getStringExtra("request_id"));
        // Clicking the second tab title must move the pager to index 1.
        click(row0(mine, "专家提问"));
        Host.run(1000);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.vpFragment)).getCurrentItem());
    }

    /** The answerer reports a question with a reason loaded from common/getTypes. */
    @Test
    public void report() {
        login(ASKER);
        String text = "出售高产稻种，加微信" + System.nanoTime();
        String id = ask(text);
        login(ANSWERER);
        Activity detail = Host.start(AskDetailActivity.createIntent(ctx(), id));
        Host.run(1200);
        click(row(detail, text).findViewById(R.id.ivEdit));
        click(find(detail, R.id.tvReport));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        Activity report = Host.start(intent);
        Host.run(1000);
        // The four reasons are loaded from the server after the screen opens, hence the 1000 ms
        // run before its texts are read.
        assertTrue(Host.texts(report).containsAll(java.util.Arrays.asList("广告信息", "内容不实", "低俗信息", "其他")));
        // The reasons sit in a list, so row selects one; choosing it must submit at once, toast
        // success and close the screen.
        click(row(report, "广告信息"));
        Host.run(1000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }
}
