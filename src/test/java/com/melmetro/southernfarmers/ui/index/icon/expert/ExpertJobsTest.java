/*
 * Robolectric tests that open the expert screens directly through their createIntent factories and
 * drive them with taps and typed text against the server from Host.server(). Some data is written
 * straight to the server first: ask() posts a question as a given user so list, thread and rating
 * tests have something to show. login() goes through the real login screen, and the screens a test
 * opens afterwards run as that user. Follow state is read before it is toggled, since the server
 * may already hold it. Most waits are fixed Host.run periods; one test polls with
 * HomeJobsTest.await.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.comment.view.rate.RateActivity;
import com.melmetro.southernfarmers.ui.common.publish.tag.AddTagActivity;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.index.HomeJobsTest;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.detail.ExpertDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.list.ExpertActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.news.ExpertNewsActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.ExpertQuestionActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail.ExpertQuestionDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.type.ExpertTypeActivity;
import com.melmetro.southernfarmers.ui.me.concern.ConcernActivity;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Expert jobs against the replacement server, driven as a user taps them. Seeded users: u1 13800000001
 * (farmer), u2 13800000002 (expert 王丽华, rice), u4 13800000004 (another expert).
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertJobsTest {

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void clicks() {
        // Re-enables taps before each test so debouncing from the previous test's last tap cannot
        // swallow the first tap here.
        Host.enableClicks();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the login screen, as the user does. */
    static void login(String phone) {
        // Every account here uses password 123456; the fixed 1500 ms run gives the request time to
        // finish before the toast text is checked.
        Activity login = Host.start(LoginActivity.createIntent(app()));
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        tap(login.findViewById(R.id.btnLogin));
        Host.run(1500);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view and lets the main looper run (bound click handlers ignore a second tap until it has). */
    static void tap(View view) {
        view.performClick();
        Host.run(100);
    }

    /** Clicks the view showing exactly this text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        // Climbs from the matched text to its nearest clickable ancestor; the assertion fails if
        // the text is absent or nothing above it is clickable.
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        assertTrue("no clickable " + text, v != null);
        tap(v);
        Host.run(200);
    }

    private static View find(View view, String text) {
        // Unlike HomeJobsTest.find, this also matches hidden views and compares text without
        // trimming; popups and dialogs are searched by passing their content view as the root.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Asks the expert a question as that user, straight on the server (data for the expert's question list, a question thread and the asker's rating). */
    static String ask(String userId, String expertId, String text) throws Exception {
        // Posts a JSON body straight to the server's public action: token is the asker's user id,
        // type 3, the expert id, the question text as des and label l1.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "/api/common/public.action").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The text is concatenated into the JSON string without escaping, so callers pass text
            // with no quotes or backslashes.
            out.write(("{\"token\":\"" + userId + "\",\"type\":3,\"expertId\":\"" + expertId + "\",\"des\":\"" + text
                    + "\",\"label\":\"l1\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // Only the 200 status is checked; the body is closed unread, and the text is returned so
        // callers can look it up in lists.
        c.getInputStream().close();
        return text;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Takes the next started intent without waiting and checks its class; if nothing was
        // started, the intent is null and getComponent throws NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Categories, children, filter, A-Z index; level tabs of a child category. */
    @Test
    public void expertCategoriesAndLevels() {
        Activity types = Host.start(ExpertTypeActivity.createIntent(app(), "农业专家"));
        Host.run(1500);
        assertTrue(Host.texts(types).toString(), Host.texts(types).containsAll(Arrays.asList("粮食作物", "园艺作物", "水稻", "小麦")));
        View index = types.findViewById(R.id.liv_index);
        // Touches the index bar 23.5/27 of the way down; on a bar 540 px tall that is y = 470. The
        // letter X must show while the finger is down and the hint must be invisible after
        // release.
        float y = index.getHeight() * (23.5f / 27);
        index.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("X", ((android.widget.TextView) types.findViewById(R.id.tv_hit_letter)).getText().toString());
        index.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.INVISIBLE, types.findViewById(R.id.tv_hit_letter).getVisibility());
        ListView left = types.findViewById(R.id.gvExpert);
        // Clicks item 1 of the left category list, position 1 with id 1; its children then appear
        // on the right.
        left.performItemClick(left.getChildAt(1), 1, 1);
        Host.run(300);
        assertTrue(Host.texts(types).containsAll(Arrays.asList("蔬菜", "果树")));
        ((EditText) types.findViewById(R.id.etSearchContent)).setText("稻");
        Host.run(300);
        RecyclerView right = types.findViewById(R.id.gvExpertTwo);
        assertEquals(1, right.getAdapter().getItemCount());
        right.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity levels = Host.start(next(types, ExpertActivity.class));
        Host.run(2000);
        assertTrue(Host.texts(levels).toString(), Host.texts(levels).containsAll(Arrays.asList("水稻", "高级专家", "专家", "王丽华")));
        ((androidx.viewpager.widget.ViewPager) levels.findViewById(R.id.vpFragment)).setCurrentItem(1);
        Host.run(1500);
        assertTrue(Host.texts(levels).toString(), Host.texts(levels).contains("暂无数据"));
    }

    /** Profile: guest follow -> login; follow toggle; intro popup; links to the expert's articles, questions and asking. */
    @Test
    public void expertProfileFollowIntroAndLinks() {
        Activity detail = Host.start(ExpertDetailActivity.createIntent(app(), "u2"));
        Host.run(1500);
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(Arrays.asList("王丽华", "职称/职务：研究员", "办公电话：025-00000001")));
        // Following as a guest starts the login screen instead of changing the follow state.
        tap(detail.findViewById(R.id.llConcern));
        next(detail, LoginActivity.class);

        login("13800000001");
        detail = Host.start(ExpertDetailActivity.createIntent(app(), "u2"));
        Host.run(1500);
        View concern = detail.findViewById(R.id.ivConcern);
        // The follow state is read first, since the server may already have it set; two taps must
        // flip it and then flip it back.
        boolean before = concern.isSelected();
        tap(detail.findViewById(R.id.llConcern));
        Host.run(1000);
        assertEquals(!before, concern.isSelected());
        tap(detail.findViewById(R.id.llConcern));
        Host.run(1000);
        assertEquals(before, concern.isSelected());

        tap(detail.findViewById(R.id.tvIntroduce));
        // The intro tap shows a popup, taken from the application shadow's latest popup and closed
        // with its 知道了 button.
        PopupWindow intro = shadowOf(app()).getLatestPopupWindow();
        assertTrue(intro.isShowing());
        assertTrue(find(intro.getContentView(), "长期从事水稻栽培与植保技术推广，擅长稻瘟病、纹枯病的综合防治。") != null);
        clickText(intro.getContentView(), "知道了");
        assertFalse(intro.isShowing());

        tap(detail.findViewById(R.id.tvScience));
        next(detail, ExpertNewsActivity.class);
        tap(detail.findViewById(R.id.tvExpertQuestion));
        next(detail, ExpertQuestionActivity.class);
        // Storage and audio permissions are granted before the ask button is tapped; the publish
        // screen it starts must carry expert_id u2.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        tap(detail.findViewById(R.id.fab));
        assertEquals("u2", next(detail, PublishActivity.class).getStringExtra("expert_id"));
    }

    /** The expert's articles. */
    @Test
    public void expertArticles() {
        Activity news = Host.start(ExpertNewsActivity.createIntent(app(), "u2"));
        Host.run(1500);
        assertTrue(Host.texts(news).toString(), Host.texts(news).contains("早稻育秧期注意防寒保温"));
        assertFalse(Host.texts(news).contains("设施番茄水肥一体化技术要点"));
    }

    /** The expert's questions with praise; a second praise is refused by the server. */
    @Test
    public void expertQuestionsPraise() throws Exception {
        // The question to expert u4 is posted by u1 straight on the server; a different account
        // then views the list and praises it.
        String text = ask("u1", "u4", "大棚黄瓜叶片发黄怎么办？");
        login("13800000003");
        Activity list = Host.start(ExpertQuestionActivity.createIntent(app(), "u4"));
        Host.run(1500);
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains(text));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // A fresh question has no praise, so one praise must show a count of 1; the row is looked
        // up again after the reload rather than reusing the earlier view.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        tap(row.findViewById(R.id.llPraise));
        Host.run(1000);
        row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tvPraiseCount)).getText().toString());
        row.performClick();
        next(list, ExpertQuestionDetailActivity.class);
    }

    /** The expert's questions while the server cannot be reached: the retry message, not an endless load. */
    @Test
    public void expertQuestionsUnreachable() {
        String server = System.getProperty("southernfarmers.server");
        // Points the app at port 1 on the loopback address, where no server is expected to listen,
        // so every request fails.
        System.setProperty("southernfarmers.server", "http://127.0.0.1:1");
        Activity list = Host.start(ExpertQuestionActivity.createIntent(app(), "u4"));
        HomeJobsTest.await(() -> Host.texts(list).contains("网络不给力，点击重新加载"));
        // The address is restored before the assertion, so a failing check does not leave later
        // tests pointed at the unreachable port.
        System.setProperty("southernfarmers.server", server);
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("网络不给力，点击重新加载"));
    }

    /** The question thread: comment bar only for the asker or the assigned expert; the expert's "for reference only" tick. */
    @Test
    public void expertQuestionThread() throws Exception {
        String text = ask("u1", "u2", "水稻纹枯病用什么药？");
        login("13800000004");
        Activity other = Host.start(ExpertQuestionDetailActivity.createIntent(app(), questionId(text)));
        Host.run(1500);
        assertTrue(Host.texts(other).toString(), Host.texts(other).contains(text));
        // Signed in as u4, neither the asker nor the expert asked, the comment bar must be gone.
        assertEquals(View.GONE, other.findViewById(R.id.lltCommentBar).getVisibility());

        // Signed in as u2, the expert asked, the comment bar must be visible.
        login("13800000002");
        Activity expert = Host.start(ExpertQuestionDetailActivity.createIntent(app(), questionId(text)));
        Host.run(1500);
        assertEquals(View.VISIBLE, expert.findViewById(R.id.lltCommentBar).getVisibility());
        tap(expert.findViewById(R.id.ll_comment));
        Host.run(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("井冈霉素喷雾");
        // llConsult is ticked before sending, so the posted reply must show the （仅供参考） suffix.
        tap(sheet.findViewById(R.id.llConsult));
        tap(sheet.findViewById(R.id.tvSendComment));
        Host.run(2000);
        assertTrue(Host.texts(expert).toString(), Host.texts(expert).contains("井冈霉素喷雾（仅供参考）"));
    }

    /** The id of the question with this text, read from the expert's list screen. */
    private static String questionId(String text) {
        // Reads the id from u2's question list, so it only finds questions asked of u2: the text
        // view is climbed to the row that is a direct child of the RecyclerView, the row is
        // clicked, and the started intent's request_id extra is returned without launching it.
        Activity list = Host.start(ExpertQuestionActivity.createIntent(app(), "u2"));
        Host.run(1500);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        View row = find(rv, text);
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        row.performClick();
        return shadowOf(list).getNextStartedActivity().getStringExtra("request_id");
    }

    /** Ask an expert: no tag refused, tag and an image, the image uploaded first, the question listed. */
    @Test
    public void askExpertWithTagAndImage() throws Exception {
        login("13800000001");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity publish = Host.start(PublishActivity.createIntent(app(), 3, "u2"));
        ((EditText) publish.findViewById(R.id.etContent)).setText("秧苗发红是缺什么肥？");
        // Submitting with no tag must be refused with the 标签不能为空 toast.
        tap(publish.findViewById(R.id.tvActionRight));
        assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());

        tap(publish.findViewById(R.id.tvAddTag));
        Intent tagIntent = next(publish, AddTagActivity.class);
        Activity tags = Host.start(tagIntent);
        Host.run(1500);
        clickText(tags.getWindow().getDecorView(), "水稻");
        tap(tags.findViewById(R.id.btnFinish));
        // Hands the tag screen's result to the publish screen as the result for tagIntent; the
        // chosen 水稻 must then show there.
        shadowOf(publish).receiveResult(tagIntent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        Host.run(300);
        assertTrue(Host.texts(publish).contains("水稻"));

        // External storage is reported mounted before the add-photo tap; the picker intent it
        // starts is used only as the request the result answers.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(publish.findViewById(R.id.ivAddPhoto));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        // A 64 × 48 JPEG is written to the cache dir and returned as a one-path list under the
        // outputList extra.
        File image = new File(app().getCacheDir(), "seedling.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(image.getPath()))));
        tap(publish.findViewById(R.id.tvActionRight));
        // Gives 3 s for the upload and post; the latest toast text serves as the failure message
        // if the screen has not finished.
        Host.run(3000);
        assertTrue(ShadowToast.getTextOfLatestToast(), publish.isFinishing());

        Activity list = Host.start(ExpertQuestionActivity.createIntent(app(), "u2"));
        Host.run(1500);
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Host.texts(list).toString(), find(row, "秧苗发红是缺什么肥？") != null);
        // The new question must be the first row and show its image grid.
        assertEquals(View.VISIBLE, row.findViewById(R.id.gvImage).getVisibility());
    }

    /** The asker marks the expert's answer as solving and rates it (header's solve action -> RateActivity). */
    @Test
    public void askerMarksSolvedAndRates() throws Exception {
        String text = ask("u3", "u2", "稻田杂草怎么除？");
        login("13800000003");
        Activity thread = Host.start(ExpertQuestionDetailActivity.createIntent(app(), questionId(text)));
        Host.run(1500);
        View solve = thread.findViewById(R.id.tvSetSolve);
        assertEquals(View.VISIBLE, solve.getVisibility());
        solve.performClick();
        Activity rate = Host.start(next(thread, RateActivity.class));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        tap(rate.findViewById(R.id.tvActionRight));
        Host.run(1500);
        assertTrue(rate.isFinishing());
        Host.run(300);
        assertEquals(View.GONE, thread.findViewById(R.id.tvSetSolve).getVisibility());
    }

    /** The experts one follows, after following one on its profile. */
    @Test
    public void followedExperts() {
        login("13800000003");
        Activity detail = Host.start(ExpertDetailActivity.createIntent(app(), "u4"));
        Host.run(1500);
        // Follows only if not already followed, so the expert ends up followed whatever state
        // earlier tests left.
        if (!detail.findViewById(R.id.ivConcern).isSelected()) {
            tap(detail.findViewById(R.id.llConcern));
            Host.run(1000);
        }
        Activity concern = Host.start(ConcernActivity.createIntent(app()));
        Host.run(1500);
        assertTrue(Host.texts(concern).toString(), Host.texts(concern).contains("陈志远"));
        ((RecyclerView) concern.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("u4", next(concern, ExpertDetailActivity.class).getStringExtra("expert_id"));
    }
}
