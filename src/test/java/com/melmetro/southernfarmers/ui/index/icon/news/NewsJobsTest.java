/*
 * Robolectric tests for the news screens: a module's news list with paging and a retry on error,
 * the tabbed channel and the article page. Each screen starts from the intent the home screen
 * builds, and the app talks to the server that Host.server starts once for the class. The shared
 * steps come from HomeJobsTest: await waits for a condition, tap and click press views, next reads
 * the intent a screen started, and signIn logs in. coin comes from QuestionJobsTest and gives the
 * coin service's total for a user. The article test begins as a guest and then signs in within the
 * same test.
 */
package com.melmetro.southernfarmers.ui.index.icon.news;

import static com.melmetro.southernfarmers.ui.ask.QuestionJobsTest.coin;
import static com.melmetro.southernfarmers.ui.index.HomeJobsTest.await;
import static com.melmetro.southernfarmers.ui.index.HomeJobsTest.click;
import static com.melmetro.southernfarmers.ui.index.HomeJobsTest.next;
import static com.melmetro.southernfarmers.ui.index.HomeJobsTest.signIn;
import static com.melmetro.southernfarmers.ui.index.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.index.HomeJobsTest;
import com.melmetro.southernfarmers.ui.index.IndexConstants;
import com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.view.NewsActivity;
import com.melmetro.southernfarmers.ui.index.icon.tabs.TabsNewsActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * News jobs, each started with the intent the home screen builds, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void freshStart() throws Exception {
        // Runs before every test. The article test's first step expects a guest, so it relies on
        // whatever state this leaves.
        HomeJobsTest.freshProcess();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A module's news, newest first; pulling up past the last page asks for nothing more; an item opens the article. */
    @Test
    public void newsListOfAModule() {
        NewsActivity list = (NewsActivity) Host.start(NewsActivity.createIntent(app(), "当前农事", IndexConstants.Id.CURRENT.value()));
        // The list is only checked once the last page has loaded and the end-of-data footer shows.
        await(() -> Host.texts(list).contains("没有更多数据了"));
        List<String> texts = Host.texts(list);
        // Newest first: the earlier article must appear before the older one in view-tree order.
        assertTrue(texts.toString(), texts.indexOf("早稻育秧期注意防寒保温") < texts.indexOf("小麦赤霉病防治正当时"));
        assertTrue(texts.contains("没有更多数据了"));

        // Asking for more after the last page must leave the shown texts exactly as they were.
        list.onLoadMore();
        Host.run(500);
        assertEquals(texts, Host.texts(list));
        tap(list, "小麦赤霉病防治正当时");
        assertEquals("n2", next(list, 500).getStringExtra("news_id"));
    }

    /** List base: an unreachable server shows the retry message; a tap on it loads the list once the server answers. */
    @Test
    public void listErrorOffersRetry() {
        String server = System.getProperty("southernfarmers.server");
        // Port 1 on the loopback address has nothing listening, so every request the list makes
        // fails and the error view appears.
        System.setProperty("southernfarmers.server", "http://127.0.0.1:1");
        NewsActivity list = (NewsActivity) Host.start(NewsActivity.createIntent(app(), "当前农事", IndexConstants.Id.CURRENT.value()));
        await(() -> Host.texts(list).contains("网络不给力，点击重新加载"));
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("网络不给力，点击重新加载"));

        // The server address is restored before retrying, so the retry reaches the real server.
        // System.setProperty throws on a null value, so the property must have been set before the
        // test.
        System.setProperty("southernfarmers.server", server);
        tap(list, "网络不给力，点击重新加载");
        await(() -> Host.texts(list).contains("小麦赤霉病防治正当时"));
        assertTrue(Host.texts(list).contains("小麦赤霉病防治正当时"));
    }

    /** One tab per child module, each listing its own news. */
    @Test
    public void tabbedNewsChannel() {
        Activity tabs = Host.start(TabsNewsActivity.createIntent(app(), "实用技术", IndexConstants.Id.SCIENCE.value()));
        await(() -> Host.texts(tabs).contains("设施番茄水肥一体化技术要点"));
        List<String> texts = Host.texts(tabs);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("实用技术", "种植技术", "养殖技术", "设施番茄水肥一体化技术要点")));

        // Tapping the second tab's label must move the pager to index 1, which lists that child
        // module's news.
        tap(tabs, "养殖技术");
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.vpFragment)).getCurrentItem());
        tap(tabs, "池塘养鱼春季管理技术");
        assertEquals("n6", next(tabs, 500).getStringExtra("news_id"));
    }

    /**
     * A guest who collects is sent to sign in; signed in, reading shows the score toast and leaves the
     * user's coin at the coin service's total; collect, praise (only once), share, a related expert and the page's script calls.
     */
    @Test
    public void readNewsArticle() {
        Activity guest = Host.start(NewsDeatilActivity.createIntent(app(), "n7"));
        // The article HTML goes into the WebView through loadDataWithBaseURL; the wait ends once
        // that call has happened.
        await(() -> shadowOf((WebView) guest.findViewById(R.id.newsWebView)).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((WebView) guest.findViewById(R.id.newsWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("高标准农田建设持续推进"));
        click(guest, R.id.btnNewsCollect);
        // The greedy pattern strips everything through the last dot, so
        // ".ui.user.login.LoginActivity" becomes "LoginActivity".
        assertEquals("LoginActivity", next(guest, 500).getComponent().getShortClassName().replaceAll(".*\\.", ""));

        // Signs in from the guest screen; a new detail screen then opens with the session.
        signIn(guest, "13800000004");
        Activity news = Host.start(NewsDeatilActivity.createIntent(app(), "n7"));
        await(() -> news.findViewById(R.id.btnNewsCollect).isShown());
        // Opening the article while signed in shows the reading-score toast.
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().startsWith("阅读资讯"));
        assertEquals(coin("u4"), UserSessionManager.getInstance().getUserInfo().getCoin());
        View collect = news.findViewById(R.id.btnNewsCollect);
        // The collect state left on the server is not fixed, so the test records it and expects
        // the click to flip it.
        boolean collected = collect.isSelected();
        click(news, R.id.btnNewsCollect);
        await(() -> collect.isSelected() != collected);
        assertEquals(!collected, collect.isSelected());
        click(news, R.id.btnNewsPraise);
        await(() -> news.findViewById(R.id.btnNewsPraise).isSelected());
        assertTrue(news.findViewById(R.id.btnNewsPraise).isSelected());
        // A second praise click must not undo the praise: the reopened page still shows it
        // selected.
        click(news, R.id.btnNewsPraise);
        Host.run(500);
        Activity again = Host.start(NewsDeatilActivity.createIntent(app(), "n7"));
        await(() -> again.findViewById(R.id.btnNewsCollect).isShown());
        assertEquals(!collected, again.findViewById(R.id.btnNewsCollect).isSelected());
        assertTrue(again.findViewById(R.id.btnNewsPraise).isSelected());

        // The coin total before sharing, so the share reward can be checked as a rise.
        int coin = UserSessionManager.getInstance().getUserInfo().getCoin();
        click(again, R.id.btnNewsShare);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvWechat).performClick();
        await(() -> UserSessionManager.getInstance().getUserInfo().getCoin() > coin);
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertTrue(UserSessionManager.getInstance().getUserInfo().getCoin() > coin);

        tap(again, "王丽华");
        assertEquals("u2", next(again, 500).getStringExtra("expert_id"));
        // The WebView registers its script bridge under this name. Calling it directly stands in
        // for the page's own script calls.
        Object bridge = shadowOf((WebView) again.findViewById(R.id.newsWebView)).getJavascriptInterface("imagelistner");
        ((NewsDeatilActivity.JavascriptInterface) bridge).openImage("http://media.example/static/news7.jpg");
        assertEquals("ImageShowActivity", next(again, 500).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        ((NewsDeatilActivity.JavascriptInterface) bridge).closePage();
        assertTrue(again.isFinishing());
    }
}
