/*
 * Exercises actions that several screens share (commenting, set-best, collecting, praising,
 * sharing, image upload, tags and the coin display), each through one screen that uses it, and
 * confirms the result both in the views and in the server's lists. The static helpers of
 * QuestionJobsTest do the login, posting, clicking, view lookup and server calls, and this class
 * adds an answer-list query, a search for shown text and a generator of large JPEG files. As in
 * that test, the server is prepared once per class, clicks are enabled before each test, and
 * nanoTime suffixes tie every check to the question posted in this run.
 */
package com.melmetro.southernfarmers.ui.comment;

import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.ANSWERER;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.ASKER;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.api;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.ask;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.click;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.coin;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.comment;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.ctx;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.device;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.find;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.item;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.login;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.row;
import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.ask.view.detail.AskDetailActivity;
import com.melmetro.southernfarmers.ui.comment.view.CommentActivity;
import com.melmetro.southernfarmers.ui.comment.view.rate.RateActivity;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity;
import com.melmetro.southernfarmers.ui.me.ask.AskActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * Shared actions, each through a screen that uses it, checked on screen and in what the
 * replacement server then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedActionsJobsTest {

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void clicks() {
        Host.enableClicks();
    }

    private static String uid() {
        return UserSessionManager.getInstance().getUserId();
    }

    /**
     * Type 3 with the question id as contentId lists that question's answers, queried with the
     * current user's token.
     */
    private static JsonArray comments(String questionId) {
        return api("comment/getCommentList", uid(), "{\"type\":3,\"contentId\":\"" + questionId + "\"}").getAsJsonObject().getAsJsonArray("list");
    }

    /**
     * Unlike the byText in the ask test, this one also requires the view to be shown, so hidden
     * copies of a label are skipped.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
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

    /** Answer thread of a question (type 3): empty text refused, post, reply, praise, delete own. */
    @Test
    public void commentThread() {
        login(ASKER);
        String id = ask("大棚黄瓜霜霉病怎么防？" + System.nanoTime());
        login(ANSWERER);
        Activity detail = Host.start(AskDetailActivity.createIntent(ctx(), id));
        Host.run(1200);
        click(find(detail, R.id.ll_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Sending from an empty sheet must keep the sheet open and post nothing, which the
        // server's empty answer list confirms.
        click(sheet.findViewById(R.id.tvSendComment));
        assertTrue(sheet.isShowing());
        assertEquals(0, comments(id).size());
        // The sheet is cancelled so that comment() opens a fresh one and finds it through
        // getLatestDialog.
        click(sheet.findViewById(R.id.tvCancelComment));

        String first = "通风降湿，发病初期喷烯酰吗啉。";
        comment(detail, first);
        assertNotNull(row(detail, first));
        // The grade the server reports for this user must equal the session's cached grade after
        // the answer is posted.
        int grade = api("user/userInfo", uid(), "{\"userId\":\"" + uid() + "\"}").getAsJsonObject().get("grade").getAsInt();
        assertEquals(grade, UserSessionManager.getInstance().getUserInfo().getGrade());

        // Tapping an answer row turns the comment bar into a reply to that answer's author, which
        // shows in its hint.
        click(row(detail, first));
        assertEquals("回复 张晓农", ((TextView) find(detail, R.id.tv_comment)).getHint().toString());
        String reply = "另外注意轮换用药。";
        comment(detail, reply);
        View replyRow = row(detail, reply);
        // A reply row must show the replied-to user through llByUser and tvByUesr.
        assertEquals(View.VISIBLE, replyRow.findViewById(R.id.llByUser).getVisibility());
        assertEquals("张晓农", text(replyRow.findViewById(R.id.tvByUesr)));

        click(row(detail, first).findViewById(R.id.llPraise));
        Host.run(800);
        assertEquals("1", text(row(detail, first).findViewById(R.id.tvPraiseCount)));

        // The reply is deleted through its own row menu; the first answer keeps its single praise,
        // so the server lists exactly one answer, with praiseNum 1.
        click(replyRow.findViewById(R.id.ivEdit));
        click(find(detail, R.id.deleteComment));
        Host.run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(row(detail, reply));
        JsonArray listed = comments(id);
        assertEquals(1, listed.size());
        assertEquals(1, item(listed, "content", first).get("praiseNum").getAsInt());
    }

    /** The plain comment screen on a question's answers: set-best on a row opens the rating of that comment. */
    @Test
    public void commentScreenSetBest() {
        login(ASKER);
        String id = ask("水稻稻飞虱怎么防？" + System.nanoTime());
        login(ANSWERER);
        String answer = "用吡蚜酮喷稻丛基部。";
        comment(Host.start(AskDetailActivity.createIntent(ctx(), id)), answer);
        login(ASKER);
        // The comment screen is opened with an explicit intent: comment_type 3 for a question's
        // answers and request_id for the question id.
        Activity screen = Host.start(new Intent(ctx(), CommentActivity.class).putExtra("comment_type", 3).putExtra("request_id", id));
        Host.run(1200);
        click(row(screen, answer).findViewById(R.id.ivEdit));
        click(find(screen, R.id.tvSetBest));
        // Only the recorded intent is checked: it must carry the comment id the server lists for
        // that answer and the question id.
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(item(comments(id), "content", answer).get("commentId").getAsString(), rate.getStringExtra("comment_id"));
        assertEquals(id, rate.getStringExtra("question_id"));
    }

    /** Collect and uncollect a news article; the server's collection list follows each tap. */
    @Test
    public void collectToggle() {
        login(ANSWERER);
        Activity news = Host.start(NewsDeatilActivity.createIntent(ctx(), "n4"));
        Host.run(1200);
        View collect = news.findViewById(R.id.btnNewsCollect);
        // Two passes toggle the collect button on and then off, or the reverse if it started
        // collected. After each tap the selected state must flip, and the type 3 collection list
        // must hold n4 exactly when the button is selected.
        for (int i = 0; i < 2; i++) {
            boolean was = collect.isSelected();
            click(collect);
            Host.run(800);
            assertNotEquals(was, collect.isSelected());
            JsonArray listed = api("my/myCollection", uid(), "{\"type\":3}").getAsJsonObject().getAsJsonArray("list");
            assertEquals(collect.isSelected(), item(listed, "newsId", "n4") != null);
        }
    }

    /** Praise one's own quick question in 我的提问; the count and the server's flag follow. */
    @Test
    public void praise() {
        login(ASKER);
        String text = "稻田福寿螺怎么治？" + System.nanoTime();
        String id = ask(text);
        Activity mine = Host.start(AskActivity.createIntent(ctx()));
        Host.run(1500);
        // The asker praises their own question from the my-questions list; the count must read 1,
        // the icon must be selected and the server flags must follow.
        click(row(mine, text).findViewById(R.id.llPraise));
        Host.run(800);
        assertEquals("1", text(row(mine, text).findViewById(R.id.tvPraiseCount)));
        assertTrue(row(mine, text).findViewById(R.id.ivPraise).isSelected());
        JsonObject q = api("question/getQuestionDetail", uid(), "{\"questionId\":\"" + id + "\"}").getAsJsonObject();
        assertEquals(1, q.get("praiseCount").getAsInt());
        assertEquals(1, q.get("isPraise").getAsInt());
    }

    /** Sharing an article reports share/shareSuccess (grade from its score) and earns the share coin. */
    @Test
    public void shareReport() {
        // A third seeded account does the sharing; the coin is read before anything is opened.
        login("13800000004");
        int before = coin(uid());
        Activity news = Host.start(NewsDeatilActivity.createIntent(ctx(), "n6"));
        Host.run(1200);
        click(news.findViewById(R.id.btnNewsShare));
        // tvWechat sits in the share window over the article, hence find rather than the
        // activity's own lookup.
        click(find(news, R.id.tvWechat));
        Host.run(1200);
        assertTrue(ShadowToast.showedToast("分享成功"));
        int grade = api("user/userInfo", uid(), "{\"userId\":\"" + uid() + "\"}").getAsJsonObject().get("grade").getAsInt();
        assertEquals(grade, UserSessionManager.getInstance().getUserInfo().getGrade());
        // The extra 2500 ms brings the reading time past 5 s: 1200 + 250 + 250 + 1200 + 2500 =
        // 5400 ms of waits since the article opened.
        Host.run(2500);
        // share (15) 2 + reading the article 5 s (14) 1 + the scores of reading 1 and sharing 2
        assertEquals(before + 6, coin(uid()));
        // The coin service and the session's cached coin must both show the +6.
        assertEquals(before + 6, UserSessionManager.getInstance().getUserInfo().getCoin());
    }

    /** Two pictures picked for a question are compressed, uploaded and published as its images. */
    @Test
    public void uploadImages() throws Exception {
        login(ASKER);
        device();
        Activity pub = Host.start(PublishActivity.createIntent(ctx(), 1));
        String text = "看看这两株番茄是什么病？" + System.nanoTime();
        ((EditText) pub.findViewById(R.id.etContent)).setText(text);
        click(pub.findViewById(R.id.ivAddPhoto));
        // The picker is never started; its result is built directly, with the outputList extra
        // holding both file paths.
        Intent pick = shadowOf(pub).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        // original sums the sizes of the files on disk, to compare with the bytes that end up
        // uploaded.
        long original = 0;
        for (int i = 0; i < 2; i++) {
            File f = photo(pub, i);
            photos.add(f.getAbsolutePath());
            original += f.length();
        }
        Intent picked = new Intent().putStringArrayListExtra("outputList", photos);
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, picked);
        click(pub.findViewById(R.id.tvActionRight));
        // Polls up to 20 × 500 ms = 10 s and stops as soon as the screen finishes, since
        // compressing and uploading two pictures takes a varying time.
        for (int i = 0; i < 20 && !pub.isFinishing(); i++) {
            Host.run(500);
        }
        assertTrue(pub.isFinishing());
        JsonObject q = item(api("my/myQuestion", uid(), "{\"type\":1}").getAsJsonObject().getAsJsonArray("list"), "content", text);
        // img holds the stored keys joined by commas; each key is fetched from the server root.
        String[] keys = q.get("img").getAsString().split(",");
        assertEquals(2, keys.length);
        long uploaded = 0;
        for (String key : keys) {
            try (InputStream in = new URL(System.getProperty("southernfarmers.server") + "/" + key).openConnection(java.net.Proxy.NO_PROXY).getInputStream()) {
                byte[] b = in.readAllBytes();
                // Each stored file must start with the JPEG start-of-image marker FF D8, and
                // together the files must be smaller than the originals, which shows they were
                // recompressed.
                assertEquals((byte) 0xFF, b[0]);
                assertEquals((byte) 0xD8, b[1]);
                uploaded += b.length;
            }
        }
        assertTrue(uploaded < original);
    }

    /** A large, noisy photo as a camera would leave it. */
    private static File photo(Activity a, int n) throws Exception {
        // A 1600×1200 bitmap gets a random colour on every fourth pixel in each direction, 400 ×
        // 300 = 120000 dots, which keeps the JPEG large. Seeding Random with n gives each picture
        // fixed noise that differs from the other's.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        Random random = new Random(n);
        for (int y = 0; y < 1200; y += 4) {
            for (int x = 0; x < 1600; x += 4) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        File f = new File(a.getExternalFilesDir(null), "IMG_" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 100 keeps the file as large as possible, so the app's own compression shows
            // up in the size check.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    /** Asking an expert needs tags; AddTagActivity returns two picked labels, sent with the question. */
    @Test
    public void addTags() {
        login(ASKER);
        device();
        // Type 3 with an expert id opens the expert-question form; the first submit without tags
        // must be refused, and u2 must come back from the server as expertId.
        Activity pub = Host.start(PublishActivity.createIntent(ctx(), 3, "u2"));
        String text = "晚稻抽穗不整齐怎么回事？" + System.nanoTime();
        ((EditText) pub.findViewById(R.id.etContent)).setText(text);
        click(pub.findViewById(R.id.tvActionRight));
        assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
        click(pub.findViewById(R.id.tvAddTag));
        Intent tagIntent = shadowOf(pub).getNextStartedActivity();
        Activity tags = Host.start(tagIntent);
        Host.run(1000);
        for (String name : new String[]{"水稻", "蔬菜"}) {
            // Each label's text is found, then its ancestors are climbed to the llLabel container,
            // which is what gets clicked.
            View v = byText(tags.getWindow().getDecorView(), name);
            while (v.getId() != R.id.llLabel) {
                v = (View) v.getParent();
            }
            click(v);
        }
        click(tags.findViewById(R.id.btnFinish));
        assertTrue(tags.isFinishing());
        // The tag screen's result is handed back by hand, after which both chosen labels must
        // appear in the selected-tag grid.
        shadowOf(pub).receiveResult(tagIntent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        Host.run(300);
        View grid = pub.findViewById(R.id.gvSelectedTag);
        assertNotNull(byText(grid, "水稻"));
        assertNotNull(byText(grid, "蔬菜"));
        click(pub.findViewById(R.id.tvActionRight));
        Host.run(1500);
        assertTrue(pub.isFinishing());
        JsonObject q = item(api("my/myQuestion", uid(), "{\"type\":2}").getAsJsonObject().getAsJsonArray("list"), "content", text);
        // The server must store both labels joined by a comma.
        assertEquals("水稻,蔬菜", q.get("label").getAsString());
        assertEquals("u2", q.get("expertId").getAsString());
    }

    /** The Me tab shows the coin the coin service holds, and the publish reward (+5) and score (+5) after coming back. */
    @Test
    public void coinOnMeTab() {
        login(ANSWERER);
        Activity main = Host.start(MainActivity.createIntent(ctx()));
        Host.run(1500);
        click(main.findViewById(R.id.tvMe));
        Host.run(800);
        // The coin is read after the Me tab has loaded, and the tab must show that same value.
        int before = coin(uid());
        assertEquals(String.valueOf(before), text(main.findViewById(R.id.tvCoin)));
        // ask starts its own publish screen, while the MainActivity started above stays in place.
        ask("牛羊春季驱虫用什么药？" + System.nanoTime());
        // Leaving the Me tab and coming back must make it show the new total, before + 10, which
        // the coin service must also report.
        click(main.findViewById(R.id.tvIndex));
        click(main.findViewById(R.id.tvMe));
        Host.run(800);
        assertEquals(before + 10, coin(uid()));
        assertEquals(String.valueOf(before + 10), text(main.findViewById(R.id.tvCoin)));
    }
}
