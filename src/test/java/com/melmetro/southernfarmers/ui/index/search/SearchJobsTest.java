/*
 * Robolectric tests for the search screen: its entries, hot tags, history and each kind of result
 * tab. Seed posts, a question and a short video are added through the API once, before any test,
 * on top of the server that Host.server starts. A search sets the word in the box and fires the
 * keyboard search action. Checks then read the visible texts of the result fragment of the wanted
 * kind, waiting for them through the until helper from Steps. The navigation and sign-in steps
 * also come from Steps.
 */
package com.melmetro.southernfarmers.ui.index.search;

import static com.melmetro.southernfarmers.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants.SearchTypeView;
import com.melmetro.southernfarmers.ui.index.search.fragment.ask.AskFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.course.CourseFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.exchange.ExchangeFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.expert.ExpertFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.live.LiveFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.news.NewsFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.shortVideo.SearchShortVideoFragment;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.index.view.IndexFragment;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen from each entry, its hot tags and history, and each kind of result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @BeforeClass
    public static void content() throws Exception {
        Host.server();
        // In the assertions, the type 2 post shows up among exchange results and the type 1 post
        // among question results.
        api("common/public", "{\"token\":\"u1\",\"type\":2,\"des\":\"番茄叶片发黄卷曲怎么处理\"}");
        api("common/public", "{\"token\":\"u1\",\"type\":1,\"des\":\"番茄苗期浇水多少合适\"}");
        // The short video's description holds the word that the short-video test searches for.
        api("short_video/release", "{\"token\":\"u3\",\"userId\":\"u3\",\"url\":\"video/duck.mp4\",\"cover\":\"video/duck.jpg\","
                + "\"description\":\"稻田养鸭除草\",\"topics\":\"[\\\"水稻\\\"]\"}");
    }

    @Before
    public void clicks() {
        Host.enableClicks();
    }

    /** Types a word in the search box and presses the keyboard's search key. */
    static void submit(Activity search, String word) {
        EditText box = search.findViewById(R.id.etSearchContent);
        // The box takes focus before the text is set, as it would when a user taps it.
        box.requestFocus();
        box.setText(word);
        // Firing IME_ACTION_SEARCH on the box acts like the keyboard's search key, which is what
        // runs the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(300);
    }

    /** The search screen opened from an entry (the intent the entry builds), with a word searched. */
    static Activity search(int entry, String word) {
        Activity search = Host.start(SearchActivity.createIntent(app(), entry));
        submit(search, word);
        return search;
    }

    /** The result tab of the given kind (null while there is none). */
    static View tab(Activity search, Class<? extends Fragment> kind) {
        // Returns the view of the first attached fragment of that kind. The result is null if none
        // is attached, and also if the fragment has no view yet.
        for (Fragment f : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so none of its texts are collected;
        // null gives an empty list.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Texts are gathered depth first in child order, and empty TextViews are skipped, so a
        // list row's title comes before the texts of the rows after it.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    static boolean has(Activity search, Class<? extends Fragment> kind, String text) {
        // Waits for a match, then checks again, so the result reflects the view at return time.
        // Matching is by substring, so "设施番茄" matches the full news title.
        until(() -> texts(tab(search, kind)).stream().anyMatch(t -> t.contains(text)), 5000);
        return texts(tab(search, kind)).stream().anyMatch(t -> t.contains(text));
    }

    static List<String> tags(Activity search, int id) {
        return texts(search.findViewById(id));
    }

    /** From home; hot tags, a word found in news, posts and questions, history kept and cleared, and a word found nowhere. */
    @Test
    public void searchScreen() {
        Activity main = enter();
        View home = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                home = f.getView();
            }
        }
        drain(main);
        home.findViewById(R.id.tvSearch).performClick();
        Activity search = opened(main, SearchActivity.class, 2000);
        // The hot tags load after the screen opens, so the test waits for one of them before
        // checking the rest.
        until(() -> tags(search, R.id.tcvLabel).contains("水稻"), 5000);
        assertTrue(tags(search, R.id.tcvLabel).containsAll(java.util.Arrays.asList("水稻", "施肥", "病虫害", "蔬菜")));
        submit(search, "番茄");
        // One word searches every result tab at once; the expert and course tabs show their empty
        // message for it.
        assertTrue(has(search, NewsFragment.class, "设施番茄水肥一体化技术要点"));
        assertTrue(has(search, ExchangeFragment.class, "番茄叶片发黄卷曲怎么处理"));
        assertTrue(has(search, AskFragment.class, "番茄苗期浇水多少合适"));
        assertTrue(has(search, ExpertFragment.class, "暂无数据"));
        assertTrue(has(search, CourseFragment.class, "暂无数据"));
        // A word with no matches must empty every tab, including the news tab that matched the
        // previous word.
        submit(search, "榴莲");
        for (Class<? extends Fragment> kind : java.util.Arrays.asList(NewsFragment.class, ExchangeFragment.class,
                AskFragment.class, ExpertFragment.class, CourseFragment.class)) {
            assertTrue(kind.getSimpleName(), has(search, kind, "暂无数据"));
        }
        assertFalse(has(search, NewsFragment.class, "设施番茄"));
        // Focusing the box shows the history, newest first: the later word comes before the
        // earlier one.
        search.findViewById(R.id.etSearchContent).requestFocus();
        Host.run(100);
        assertEquals(java.util.Arrays.asList("榴莲", "番茄"), tags(search, R.id.tcvHistory));
        // Clearing removes every history tag.
        press(search, R.id.tvClearHistory);
        assertTrue(tags(search, R.id.tcvHistory).isEmpty());
        // A hot tag runs a search on its word, but the history must stay empty after it.
        click(search.findViewById(R.id.tcvLabel), "水稻");
        assertTrue(has(search, NewsFragment.class, "高标准农田建设持续推进"));
        assertTrue(tags(search, R.id.tcvHistory).isEmpty());
    }

    /** News results open the article. */
    @Test
    public void news() {
        Activity search = search(SearchTypeView.INDEX.value(), "水稻");
        assertTrue(has(search, NewsFragment.class, "早稻育秧期注意防寒保温"));
        // A news row opens the article screen.
        click(tab(search, NewsFragment.class), "高标准农田建设持续推进");
        assertNotNull(opened(search, com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity.class, 2000));
    }

    /** Exchange posts found by a word are praised and collected from the list and open their thread. */
    @Test
    public void exchangePosts() {
        signIn(Host.start(LoginActivity.createIntent(app())), "13800000004");
        Activity search = search(SearchTypeView.EXCHANGE.value(), "番茄");
        assertTrue(has(search, ExchangeFragment.class, "番茄叶片发黄卷曲怎么处理"));
        // Praise on the first result row sets its count to 1 and selects the icon.
        tab(search, ExchangeFragment.class).findViewById(R.id.llPraise).performClick();
        until(() -> "1".equals(((TextView) tab(search, ExchangeFragment.class).findViewById(R.id.tvPraiseCount)).getText().toString()), 5000);
        assertEquals("1", ((TextView) tab(search, ExchangeFragment.class).findViewById(R.id.tvPraiseCount)).getText().toString());
        assertTrue(tab(search, ExchangeFragment.class).findViewById(R.id.ivPraise).isSelected());
        tab(search, ExchangeFragment.class).findViewById(R.id.ivEdit).performClick();
        // The row's menu offers collect; once collected, the same menu offers the cancel item
        // instead.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "收藏");
        Host.run(1000);
        tab(search, ExchangeFragment.class).findViewById(R.id.ivEdit).performClick();
        assertNotNull(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "取消收藏"));
        click(tab(search, ExchangeFragment.class), "番茄叶片发黄卷曲怎么处理");
        assertNotNull(opened(search, com.melmetro.southernfarmers.ui.exchange.view.detail.ExchangeDetailActivity.class, 2000));
    }

    /** Questions found by a word are praised and collected from the list and open their thread. */
    @Test
    public void questions() {
        signIn(Host.start(LoginActivity.createIntent(app())), "13800000004");
        Activity search = search(SearchTypeView.ASK.value(), "番茄");
        assertTrue(has(search, AskFragment.class, "番茄苗期浇水多少合适"));
        // Questions follow the same praise and collect steps as exchange posts, on the question
        // tab.
        tab(search, AskFragment.class).findViewById(R.id.llPraise).performClick();
        until(() -> "1".equals(((TextView) tab(search, AskFragment.class).findViewById(R.id.tvPraiseCount)).getText().toString()), 5000);
        assertEquals("1", ((TextView) tab(search, AskFragment.class).findViewById(R.id.tvPraiseCount)).getText().toString());
        assertTrue(tab(search, AskFragment.class).findViewById(R.id.ivPraise).isSelected());
        tab(search, AskFragment.class).findViewById(R.id.ivEdit).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "收藏");
        Host.run(1000);
        tab(search, AskFragment.class).findViewById(R.id.ivEdit).performClick();
        assertNotNull(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "取消收藏"));
        click(tab(search, AskFragment.class), "番茄苗期浇水多少合适");
        assertNotNull(opened(search, com.melmetro.southernfarmers.ui.ask.view.detail.AskDetailActivity.class, 2000));
    }

    /** Experts found by their field open their profile. */
    @Test
    public void experts() {
        Activity search = search(SearchTypeView.INDEX.value(), "水稻");
        assertTrue(has(search, ExpertFragment.class, "王丽华"));
        // The expert search matches on field: one expert is found for the word and the other is
        // not.
        assertFalse(has(search, ExpertFragment.class, "陈志远"));
        click(tab(search, ExpertFragment.class), "王丽华");
        assertNotNull(opened(search, com.melmetro.southernfarmers.ui.index.icon.expert.view.detail.ExpertDetailActivity.class, 2000));
    }

    /** Courses found by a word open the course. */
    @Test
    public void courses() {
        Activity search = search(SearchTypeView.INDEX.value(), "水稻");
        assertTrue(has(search, CourseFragment.class, "水稻绿色高产栽培"));
        click(tab(search, CourseFragment.class), "水稻绿色高产栽培");
        assertNotNull(opened(search, com.melmetro.southernfarmers.ui.course.view.detail.CourseDetailActivity.class, 2000));
    }

    /** Lives found by a word in the title, each opening its page; another word finds none. */
    @Test
    public void lives() {
        Activity search = search(SearchTypeView.LIVE.value(), "果树");
        assertTrue(has(search, LiveFragment.class, "果树春季修剪现场教学"));
        assertTrue(has(search, LiveFragment.class, "果树施肥技术讲座"));
        // Only titles containing the word are listed, so the live without it must be absent.
        assertFalse(has(search, LiveFragment.class, "果园病虫害防治答疑"));
        click(tab(search, LiveFragment.class), "果树施肥技术讲座");
        // The live row's click is checked through the request helper rather than opened.
        assertNotNull(request(search, com.melmetro.southernfarmers.ui.index.icon.live.view.detail.LiveDetailActivity.class));
        submit(search, "榴莲");
        assertTrue(has(search, LiveFragment.class, "暂无数据"));
    }

    /** Short videos found by a word are liked and unliked with the new count and open the swipe list. */
    @Test
    public void shortVideos() {
        signIn(Host.start(LoginActivity.createIntent(app())), "13800000001");
        Activity search = search(SearchTypeView.SHORT_VIDEO.value(), "养鸭");
        assertTrue(has(search, SearchShortVideoFragment.class, "稻田养鸭除草"));
        TextView like = tab(search, SearchShortVideoFragment.class).findViewById(R.id.tvLike);
        // Like is a toggle: the count goes 0 to 1 with the icon selected, then back to 0 and
        // unselected.
        like.performClick();
        until(() -> "1".equals(((TextView) tab(search, SearchShortVideoFragment.class).findViewById(R.id.tvLike)).getText().toString()), 5000);
        assertTrue(((TextView) tab(search, SearchShortVideoFragment.class).findViewById(R.id.tvLike)).isSelected());
        // A short run between the two clicks, so the second click comes after the first has been
        // handled.
        Host.run(100);
        tab(search, SearchShortVideoFragment.class).findViewById(R.id.tvLike).performClick();
        until(() -> "0".equals(((TextView) tab(search, SearchShortVideoFragment.class).findViewById(R.id.tvLike)).getText().toString()), 5000);
        assertFalse(((TextView) tab(search, SearchShortVideoFragment.class).findViewById(R.id.tvLike)).isSelected());
        // Tapping the video's description opens the swipeable short-video list.
        click(tab(search, SearchShortVideoFragment.class), "稻田养鸭除草");
        assertNotNull(opened(search, com.melmetro.southernfarmers.ui.shortVideo.view.list.ShortVideoDetailListActivity.class, 2000));
    }
}
