/*
 * Robolectric tests that drive the app's home screen as a user would, against the server obtained
 * from Host.server() before the class's tests run. home() walks the launcher from policy consent
 * through the guide pager to the main screen, and each test starts there or at a single screen,
 * then taps, waits and checks shown texts and started intents. The static helpers next, find, tap,
 * click, await and signIn run the main looper through Host.run between steps; they are public, and
 * ExpertJobsTest uses await. Signed-in state lives in the UserSessionManager singleton and is
 * reset by reflection before each test; the city property is cleared after each.
 */
package com.melmetro.southernfarmers.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.LoadingActivity;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.index.icon.base.OtherURLActivity;
import com.melmetro.southernfarmers.ui.index.icon.base.ServiceBaseActivity;
import com.melmetro.southernfarmers.ui.index.view.IndexFragment;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Home jobs: from the launcher (consent, guide pages) to the home tab and the screens its taps open,
 * against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * System property read as the located city: the weather test sets it empty, then to 南京市, and
     * defaultCity clears it after every test so its value never reaches the next one.
     */
    private static final String CITY = "southernfarmers.location.city";

    @BeforeClass
    public static void server() {
        Host.server();
    }

    /**
     * Each test is a fresh start of the program: no signed-in user kept in memory from an earlier test, and
     * taps not held back by the debouncing of a tap that ended an earlier test.
     */
    @Before
    public void freshStart() throws Exception {
        freshProcess();
    }

    /**
     * Public so other test classes can start from the same state: taps are re-enabled first, then
     * the singleton's private fields are overwritten through reflection, userInfo with null and
     * isLoad with false.
     */
    public static void freshProcess() throws Exception {
        Host.enableClicks();
        for (String name : new String[]{"userInfo", "isLoad"}) {
            Field field = UserSessionManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(UserSessionManager.getInstance(), name.equals("isLoad") ? (Object) false : null);
        }
    }

    @After
    public void defaultCity() {
        System.clearProperty(CITY);
    }

    /** Launcher → "同意" → storage allowed → guide pages → last page's button → main screen on its home tab. */
    public static Activity home() {
        // Storage permissions are granted before the launcher is built, so the run takes the path
        // with storage allowed rather than a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Tapping consent makes the launcher start the guide screen; next() gives it up to 15 s,
        // far longer than the other waits here.
        loading.findViewById(R.id.policy_confirm).performClick();
        Activity guide = Host.start(next(loading, 15000));
        ViewPager pages = guide.findViewById(R.id.viewp_01);
        // Jumps to the third guide page and runs the looper 200 ms so the pager lays that page out
        // before its button is looked for.
        pages.setCurrentItem(2);
        Host.run(200);
        // The pager holds several page views at once, so the button is clicked only on the page
        // where it is actually shown.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.pageBut);
            if (button.isShown()) {
                button.performClick();
            }
        }
        Activity main = Host.start(next(guide, 1000));
        // Waits at most 50 × 100 ms = 5 s for the view rltLive to be shown, which marks the home
        // tab as loaded; the extra 300 ms lets follow-up work finish.
        for (int i = 0; i < 50 && !main.findViewById(R.id.rltLive).isShown(); i++) {
            Host.run(100);
        }
        Host.run(300);
        // Each getNextStartedActivity call removes one recorded intent, so this drains every
        // intent started so far; later next() calls on main then see only what the test's own taps
        // start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login screen the first run offers is left with back
        }
        return main;
    }

    /** The next activity the given one starts, waiting up to maxMillis. */
    public static Intent next(Activity activity, long maxMillis) {
        // Polls the shadow's started-intent queue, running the looper 100 ms between tries; an
        // intent with no component is consumed and skipped, so an implicit intent does not end the
        // wait.
        long end = System.currentTimeMillis() + maxMillis;
        Intent intent;
        while (((intent = shadowOf(activity).getNextStartedActivity()) == null || intent.getComponent() == null)
                && System.currentTimeMillis() < end) {
            Host.run(100);
        }
        // Fails with the activity's name when the deadline passes with nothing started.
        assertNotNull("nothing started by " + activity, intent);
        return intent;
    }

    /** The shown text view with exactly this text, below root. */
    public static TextView find(View root, String text) {
        // Only shown views match, and the text is compared after trim(); the search is depth-first
        // and returns the first match in child order.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the nearest view that handles the tap (a list or grid cell, a button). */
    public static void tap(Activity activity, String text) {
        // Runs the looper first so pending layout and data binding have produced the text before
        // it is searched for.
        Host.run(100);
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + activity, view);
        // Climbs from the text view toward the root: a view with its own click listener gets
        // performClick; otherwise the first ancestor whose parent is an AdapterView is delivered
        // as an item click with its adapter position and id, as a finger tap on a list or grid row
        // would be.
        while (true) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            view = parent;
        }
        // Lets the tap's work run and the click debouncing settle before the next step.
        Host.run(150);
    }

    /** Taps the view with this id and lets the tap's work run. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.run(150);
    }

    /** Lets the program run until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier condition) {
        // At most 50 polls of 100 ms; it does not fail on timeout, so the caller's assertion
        // afterwards reports the failure. One more 100 ms run lets work that followed the change
        // finish.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Host.run(100);
        }
        Host.run(100);
    }

    /** Signs in on the login screen the app opens, as the user types it. */
    public static void signIn(Activity from, String phone) {
        // Opens the login screen straight from the given activity; every account these tests sign
        // in with uses the password 123456.
        Activity login = Host.start(LoginActivity.createIntent(from));
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // Waits until the login screen finishes, then checks that the session singleton holds a
        // user.
        await(login::isFinishing);
        assertTrue(UserSessionManager.getInstance().hasUser());
    }

    /**
     * Finds the home fragment among the main activity's support fragments so a test can call its
     * refresh directly; fails the test when none is attached.
     */
    private static IndexFragment indexFragment(Activity main) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return (IndexFragment) fragment;
            }
        }
        throw new AssertionError("no home fragment");
    }

    /**
     * Plain HTTP GET used to check that the server really serves a page the app loaded; any status
     * but 200 fails before the body is read, and the body is decoded as UTF-8.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Banner, icon grid, hot-news ticker, sections; reading an item and pulling to refresh shows the new read count. */
    @Test
    public void homeFeedShowsSectionsAndRefreshes() {
        Activity main = home();
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("当前农事", "积分商城", "全部", "资讯", "早稻育秧期注意防寒保温",
                "果树春季修剪现场教学", "王丽华", "水稻绿色高产栽培", "市场资讯", "本周蔬菜批发价格小幅回落", "池塘养鱼春季管理技术")));
        // Read count before an article is opened; after reading one and refreshing, it must be
        // exactly one higher.
        int read = readCount(main);
        // The ticker item is checked only through the news_id extra of the intent it starts; that
        // intent is not launched.
        tap(main, "高标准农田建设持续推进");
        assertEquals("n7", next(main, 500).getStringExtra("news_id"));

        tap(main, "早稻育秧期注意防寒保温");
        Activity article = Host.start(next(main, 500));
        // The article has loaded once its WebView has received HTML through loadDataWithBaseURL.
        await(() -> shadowOf((WebView) article.findViewById(R.id.newsWebView)).getLastLoadDataWithBaseURL() != null);
        // Calls the fragment's refresh as a pull-to-refresh would, then waits for the count to
        // change.
        indexFragment(main).onRefresh();
        await(() -> readCount(main) != read);
        assertEquals(read + 1, readCount(main));
    }

    private static int readCount(Activity main) {
        List<String> texts = Host.texts(main);
        // The count is the entry two places after the item's title in the list Host.texts returns;
        // if that entry is not a number, parseInt throws NumberFormatException.
        return Integer.parseInt(texts.get(texts.indexOf("早稻育秧期注意防寒保温") + 2));
    }

    /** A link banner opens the link page, a news banner the article. */
    @Test
    public void bannerTapsOpenByType() {
        Activity main = home();
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < banner.getViewPager().getChildCount(); i++) {
            banner.getViewPager().getChildAt(i).performClick();
            Intent intent = next(main, 500);
            opened.add(intent.getComponent().getShortClassName() + " " + intent.getExtras().keySet().size()
                    + " " + (intent.hasExtra("url") ? intent.getStringExtra("url") : intent.getStringExtra("news_id")));
        }
        assertTrue(opened.toString(), opened.contains(".ui.index.icon.base.OtherURLActivity 2 http://www.farm.example/static/about.html"));
        assertTrue(opened.toString(), opened.contains(".ui.index.icon.news.detail.NewsDeatilActivity 1 n1"));
    }

    /** Each icon opens its screen; the mall asks a guest to sign in first. */
    @Test
    public void iconTapsOpenByType() {
        Activity main = home();
        // Each icon label is paired with the simple class name its tap must start; the mall maps
        // to LoginActivity because the test runs as a guest.
        String[][] icons = {{"当前农事", "NewsActivity"}, {"实用技术", "TabsNewsActivity"}, {"农资交易", "FarmActivity"},
                {"问专家", "ExpertTypeActivity"}, {"服务基地", "ServiceBaseActivity"}, {"农技课堂", "CourseActivity"},
                {"积分商城", "LoginActivity"}, {"全部", "ChangeIconActivity"}};
        for (String[] icon : icons) {
            tap(main, icon[0]);
            Intent intent = next(main, 500);
            // Matching on "." plus the simple name checks the class without spelling out its
            // package.
            assertTrue(icon[0], intent.getComponent().getClassName().endsWith("." + icon[1]));
        }
    }

    /** The location setting names no city (no fix): tap to refresh once a city is known → weather → details. */
    @Test
    public void weatherFromLocationCity() {
        // With an empty city, home must show the refresh link and hide the weather block.
        System.setProperty(CITY, "");
        Activity main = home();
        assertTrue(main.findViewById(R.id.tvRefreshWeather).isShown());
        assertFalse(main.findViewById(R.id.llWeatherInfo).isShown());

        // The city is set before refresh is tapped so the retry finds it; the weather block then
        // shows it as the address.
        System.setProperty(CITY, "南京市");
        main.findViewById(R.id.tvRefreshWeather).performClick();
        await(() -> main.findViewById(R.id.llWeatherInfo).isShown());
        assertEquals("南京市", ((TextView) main.findViewById(R.id.tvAddress)).getText().toString());
        main.findViewById(R.id.llWeatherInfo).performClick();
        Activity weather = Host.start(next(main, 500));
        List<String> texts = Host.texts(weather);
        assertTrue(texts.toString(), texts.contains("南京市") && texts.size() >= 10);
    }

    /** The sections' "more" links and their items. */
    @Test
    public void sectionLinksAndItems() {
        Activity main = home();
        int[] more = {R.id.btnNewsMore, R.id.btnMarketMore, R.id.btnScienceMore, R.id.btnExpertMore, R.id.btnCourseMore};
        List<String> opened = new ArrayList<>();
        for (int id : more) {
            main.findViewById(id).performClick();
            Host.run(100);
            Intent intent = next(main, 500);
            // replaceAll(".*\\.", "") drops everything up to the last dot, e.g.
            // ".ui.index.icon.news.detail.NewsDeatilActivity" becomes "NewsDeatilActivity"; the
            // title extra follows, or "null" when the intent has none.
            opened.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + intent.getStringExtra("title"));
        }
        assertEquals("[NewsActivity:当前农事, NewsActivity:市场资讯, NewsActivity:实用技术, ExpertTypeActivity:农业专家, "
                + "CourseActivity:null]", opened.toString());
        for (String item : new String[]{"王丽华", "果园病虫害防治答疑", "水稻绿色高产栽培", "生猪价格企稳回升"}) {
            tap(main, item);
            opened.add(next(main, 500).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        // Entries 0 to 4 are the five "more" links, so the four item taps appended after them are
        // entries 5 to 8.
        assertEquals(Arrays.asList("ExpertDetailActivity", "LiveDetailActivity", "CourseDetailActivity", "NewsDeatilActivity"),
                opened.subList(5, 9));
    }

    /** As a guest: pick labels, kept locally; the strip filters the sections and an empty section is hidden. */
    @Test
    public void guestPicksLabels() {
        Activity main = home();
        // A guest who has picked no labels has no label strip on home.
        assertFalse(main.findViewById(R.id.rlLabel).isShown());
        main.findViewById(R.id.ivAdd).performClick();
        Activity labels = Host.start(next(main, 500));
        // Waits until the label list has loaded before tapping labels in it.
        await(() -> find(labels.getWindow().getDecorView(), "生猪") != null);
        tap(labels, "生猪");
        tap(labels, "水稻");
        labels.findViewById(R.id.btnFinish).performClick();
        // With 生猪 and 水稻 picked, the news section is hidden until 水稻 is tapped in the strip, which
        // brings it back with a rice item.
        await(() -> !main.findViewById(R.id.lltNews).isShown());
        assertTrue(labels.isFinishing());
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("生猪", "水稻", "生猪价格企稳回升", "生猪健康养殖")));
        assertFalse(main.findViewById(R.id.lltNews).isShown());

        tap(main, "水稻");
        await(() -> main.findViewById(R.id.lltNews).isShown());
        assertTrue(main.findViewById(R.id.lltNews).isShown());
        assertTrue(Host.texts(main).contains("早稻育秧期注意防寒保温"));
    }

    /** Signed in: the choice is saved on the server (label/setMyLabel) and on the user. */
    @Test
    public void signedInUserSavesLabels() {
        Activity main = home();
        signIn(main, "13800000003");
        main.findViewById(R.id.ivAdd).performClick();
        Activity labels = Host.start(next(main, 500));
        await(() -> find(labels.getWindow().getDecorView(), "茶叶") != null);
        // The tea label's state is read first, since the server may already hold it as chosen; the
        // tap toggles it and the later checks expect the opposite.
        boolean tea = chosen(labels, "茶叶");
        tap(labels, "茶叶");
        labels.findViewById(R.id.btnFinish).performClick();
        await(labels::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The saved label is a comma-separated id list; "l5" must be in it exactly when tea ended
        // up chosen.
        assertEquals(!tea, Arrays.asList(UserSessionManager.getInstance().getUserInfo().getLabel().split(",")).contains("l5"));
        // Reopening the label screen with its own intent reloads the choice, which must match what
        // was saved.
        Activity again = Host.start(labels.getIntent());
        await(() -> find(again.getWindow().getDecorView(), "茶叶") != null);
        assertEquals(!tea, chosen(again, "茶叶"));
    }

    private static boolean chosen(Activity labels, String name) {
        // The picked state is the selection of the ivLabelOne view inside the parent of the
        // label's name.
        return ((View) find(labels.getWindow().getDecorView(), name).getParent()).findViewById(R.id.ivLabelOne).isSelected();
    }

    /** Drag the mall icon to the front and take one off; the home grid follows. */
    @Test
    public void rearrangeIcons() {
        Activity main = home();
        tap(main, "全部");
        Activity change = Host.start(next(main, 500));
        GridView shown = change.findViewById(R.id.gvSHow);
        // Child 7 holds the mall icon; a long click starts the drag, and an ACTION_UP one pixel
        // inside the first cell's top-left corner drops it there.
        View mall = shown.getChildAt(7);
        shown.getOnItemLongClickListener().onItemLongClick(shown, mall, 7, 7);
        View first = shown.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        shown.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, first.getLeft() + 1, first.getTop() + 1, 0));
        Host.run(200);
        // Tapping 问专家 in the editor takes it off; the expected home grid has the mall first and no
        // 问专家.
        tap(change, "问专家");
        Host.run(500);

        GridView grid = main.findViewById(R.id.gvMenu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Home grid names are read from each cell's tvName in child order.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        assertEquals(Arrays.asList("积分商城", "当前农事", "实用技术", "农资交易", "服务基地", "农技课堂", "农业直播", "全部"), names);
    }

    /** A guest who taps "发布" is sent to sign in; signed in, a buy/sell post is published and the hall lists it. */
    @Test
    public void farmTradeHall() {
        Activity main = home();
        tap(main, "农资交易");
        Activity farm = Host.start(next(main, 500));
        // The hall's list is complete once its end-of-list text appears; the new post must not be
        // in it yet.
        await(() -> Host.texts(farm).contains("没有更多数据了"));
        assertFalse(Host.texts(farm).contains("出售今年新收的优质稻谷五吨"));
        tap(farm, "发布");
        // As a guest, 发布 starts the login screen instead of the publish screen.
        assertEquals(LoginActivity.class.getName(), next(farm, 500).getComponent().getClassName());

        signIn(farm, "13800000003");
        tap(farm, "发布");
        Intent publishIntent = next(farm, 500);
        assertEquals(PublishActivity.class.getName(), publishIntent.getComponent().getClassName());
        Activity publish = Host.start(publishIntent);
        ((EditText) publish.findViewById(R.id.etContent)).setText("出售今年新收的优质稻谷五吨");
        ((EditText) publish.findViewById(R.id.etContactPerson)).setText("李大山");
        ((EditText) publish.findViewById(R.id.etContactTel)).setText("13800000001");
        click(publish, R.id.rbSell);
        click(publish, R.id.tvAddTag);
        Intent tagIntent = next(publish, 500);
        Activity tags = Host.start(tagIntent);
        await(() -> find(tags.getWindow().getDecorView(), "水稻") != null);
        tap(tags, "水稻");
        click(tags, R.id.btnFinish);
        // Hands the tag screen's result intent to the publish screen as the result for tagIntent,
        // then runs the looper so the chosen tag is applied.
        shadowOf(publish).receiveResult(tagIntent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        Host.run(200);
        // Publishing; the hall, still open, must then list the post with its contact line.
        publish.findViewById(R.id.tvActionRight).performClick();
        await(() -> Host.texts(farm).contains("出售今年新收的优质稻谷五吨"));
        List<String> texts = Host.texts(farm);
        assertTrue(texts.toString(), texts.contains("出售今年新收的优质稻谷五吨") && texts.contains("联系人：李大山  电话：13800000001"));
    }

    /** The service-base page is loaded and the replacement server serves it. */
    @Test
    public void serviceBasePage() throws Exception {
        // Started straight from its factory, without going through home.
        Activity base = Host.start(ServiceBaseActivity.createIntent(RuntimeEnvironment.getApplication()));
        assertEquals("三农百科", ((TextView) base.findViewById(R.id.tvTitle)).getText().toString());
        // The URL the WebView was told to load is fetched over HTTP to check that the server
        // serves that page.
        String url = shadowOf((WebView) base.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(get(url).contains("服务基地"));
    }

    /** A link page loads its url; a link with no address loads nothing. */
    @Test
    public void otherUrlPage() throws Exception {
        String url = "http://www.farm.example/static/about.html";
        Activity page = Host.start(OtherURLActivity.createIntent(RuntimeEnvironment.getApplication(), "链接", url));
        assertEquals("链接", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(get(url).contains("关于我们"));

        // With an empty address no URL is loaded, so the shadow reports null.
        Activity empty = Host.start(OtherURLActivity.createIntent(RuntimeEnvironment.getApplication(), "链接", ""));
        assertEquals(null, shadowOf((WebView) empty.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
