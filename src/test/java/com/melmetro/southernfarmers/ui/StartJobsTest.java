/*
 * Drives the app's start-up and main-shell flows under Robolectric, against the server that
 * Host.server() starts and points the app at through the southernfarmers.server property. The
 * public static helpers (app, until, signIn, launch, enterFromGuide, shown, started, otherClient)
 * are shared with other test classes, so they can reach a signed-in main screen the same way. The
 * usual path is LoadingActivity, then the consent dialog, then a permission result delivered by
 * the test, then the PageActivity guide, then MainActivity. Each hop is found through the intents
 * the previous activity started. Tests that point the property at an unreachable address restore
 * it in a finally block by calling Host.server(), which rewrites the property on every call.
 */
package com.melmetro.southernfarmers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.exchange.view.detail.ExchangeDetailActivity;
import com.melmetro.southernfarmers.ui.index.chnnel.Icon;
import com.melmetro.southernfarmers.ui.index.icon.live.view.LivesFragments;
import com.melmetro.southernfarmers.ui.index.icon.live.view.detail.LiveDetailActivity;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.me.MeFragment;
import com.melmetro.southernfarmers.ui.me.message.view.MessageActivity;
import com.melmetro.southernfarmers.ui.me.setting.reword.RewordPointActivity;
import com.melmetro.southernfarmers.ui.pointsMall.RNActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.exchange.view.ExchangeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Start jobs: launcher, consent, guide pages, main shell, silent re-login, polling, points-mall
 * return routes, deep link and push routes, driven from the launcher against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Both storage permissions, in the order the launcher's permission results are delivered;
     * every grant-result array passed with them must hold two entries in the same order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set once per class; otherClient and the update offer use it directly, outside the app.
     */
    private static StubServer server;

    /**
     * Host.server() starts the server at most once per JVM, so calling it here for each class only
     * re-points the app at it.
     */
    @BeforeClass
    public static void server() {
        server = Host.server();
    }

    /**
     * Runs before every test, so a debounced click cut short at the end of an earlier test in this
     * JVM cannot leave the bound buttons here dead.
     */
    @Before
    public void clicks() {
        Host.enableClicks();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Checks done between 100 ms slices of Host.run, so the main looper and background work keep
     * moving while it waits. It returns quietly on timeout, which is why callers assert the same
     * condition again afterwards. The wait can run past maxMillis by about one slice.
     */
    public static void until(BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Host.run(100);
        }
    }

    /** Signs in on the login screen with a seeded account (password 123456). */
    public static void signIn(String phone) {
        // The login screen is started directly, without the launcher. Its finishing is taken as
        // the sign that the login call came back, and the final assert stops the test there
        // instead of letting later steps run as a guest.
        Activity login = Host.start(LoginActivity.createIntent(app()));
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        until(login::isFinishing, 10000);
        assertTrue(UserSessionManager.getInstance().hasUser());
    }

    /** The launcher: agree, allow storage (as the system answers), then the guide's last button. */
    public static MainActivity launch() {
        // Host.follow waits until no new activity has started for 4 s (20 s at most), which should
        // leave the guide page that enterFromGuide expects.
        return enterFromGuide(Host.follow(agreeAndAllow(), 4000, 20000));
    }

    static Activity agreeAndAllow() {
        // The consent button and the dialog's positive button must both be clicked before the
        // permission result is delivered. Robolectric shows no system prompt, so the test answers
        // it itself by calling onRequestPermissionsResult.
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        loading.findViewById(R.id.policy_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        // Granting in the shadow application first makes later permission checks agree with the
        // grant array passed below.
        shadowOf(app()).grantPermissions(STORAGE);
        loading.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        return loading;
    }

    public static MainActivity enterFromGuide(Activity page) {
        // Jumps to item 2, the last of the three pages that guidePagesLeadToMain checks, and runs
        // 300 ms so the pager lays its pages out. Pager children need not be in page order, so
        // every child is checked and only a shown pageBut is clicked. Clicking it must finish the
        // guide, and the intent it started is then run for 2 s so the main screen's fragments and
        // first calls can settle.
        ViewPager pager = page.findViewById(R.id.viewp_01);
        pager.setCurrentItem(2);
        Host.run(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.pageBut);
            if (button.isShown()) {
                button.performClick();
            }
        }
        assertTrue(page.isFinishing());
        MainActivity main = (MainActivity) Host.start(shadowOf(page).getNextStartedActivity());
        Host.run(2000);
        return main;
    }

    /** The fragment the main screen shows now. */
    public static Fragment shown(FragmentActivity main) {
        // Fragments are switched by hiding and showing inside fragmentContainer, so the hidden
        // flag picks the current one. If several are visible, the last in the manager's list wins;
        // if none is visible or none was added, null is returned.
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragmentContainer && !f.isHidden()) {
                visible = f;
            }
        }
        return visible;
    }

    /** The activities the given one started, in the order it started them. */
    public static List<Intent> started(Activity activity) {
        // Intents are popped newest first, so each one is put at the front. If A and then B were
        // started, B is popped first, giving [B], then A, giving [A, B]. The queue is left empty,
        // which is why tests call started(main) just to clear older intents.
        List<Intent> list = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            list.add(0, next);
        }
        return list;
    }

    /** A form call from another device (another user's client), as the app sends it. */
    public static void otherClient(String path, String json) throws Exception {
        // Posts to <server>/api/<path>.action with the JSON URL-encoded into one requestBody form
        // field, as the app sends it. For example, path notice/getList gives
        // /api/notice/getList.action. The response is read to the end so the call has fully
        // completed before the test goes on.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + path + ".action").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("requestBody=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    @Test
    public void consentDeniedStorageStillOpensDatabaseFetchesIconsAndShowsGuide() {
        // Storage is denied here, yet the launcher must still reach the guide and create nnyn.db.
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertTrue(Host.texts(loading).contains("同意"));
        loading.findViewById(R.id.policy_confirm).performClick();
        // The consent choice is written to preferences when the button is clicked, before any
        // dialog is answered.
        assertTrue(app().getSharedPreferences("firstRunApp", 0).getBoolean("isConfirmPolicy", false));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(loading).contains("为了保存您的搜索记录等数据，请允许存储权限。"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(loading).getLastRequestedPermission().requestedPermissions[0]);
        // The user denies storage; the system answers so.
        loading.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});
        Activity next = Host.follow(loading, 4000, 20000);
        assertEquals(PageActivity.class, next.getClass());
        assertTrue(app().getDatabasePath("nnyn.db").exists());
        // The server's icons are stored; at most the first 10 are shown (show 0), the rest marked.
        List<Icon> icons = DBUtil.getQueryAll(Icon.class);
        assertFalse(icons.isEmpty());
        // Worked case: with 14 stored icons exactly 10 have show 0; with 6 icons all 6 do.
        assertEquals(Math.min(10, icons.size()), icons.stream().filter(i -> i.getShow() == 0).count());
    }

    @Test
    public void iconFetchFailureOffersRetry() {
        // Points the app at an address nothing answers on before the launcher asks for icons; 15 s
        // leaves room for the connection to fail.
        System.setProperty("southernfarmers.server", "http://127.0.0.1:1");
        Activity loading;
        try {
            loading = agreeAndAllow();
            until(() -> Host.texts(loading).contains("数据请求失败，请检查网络"), 15000);
            assertTrue(Host.texts(loading).contains("数据请求失败，请检查网络"));
        } finally {
            // Restored before the retry button is clicked, so the retry reaches the real server
            // and the launcher goes on to the guide.
            Host.server();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PageActivity.class, Host.follow(loading, 4000, 20000).getClass());
    }

    @Test
    public void guidePagesLeadToMain() {
        Activity page = Host.start(PageActivity.createIntent(app()));
        ViewPager pager = page.findViewById(R.id.viewp_01);
        // Three guide pages; the first one keeps its enter button hidden.
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(pager.getChildAt(0).findViewById(R.id.pageBut).isShown());
        assertTrue(enterFromGuide(page) != null);
    }

    @Test
    public void tabsModeDialogAndDoubleBack() {
        // Starts as a guest, since this test never signs in.
        MainActivity main = launch();
        assertEquals("IndexFragment", shown(main).getClass().getSimpleName());
        main.findViewById(R.id.tvLives).performClick();
        Host.run(500);
        assertEquals(LivesFragments.class, shown(main).getClass());
        main.findViewById(R.id.tvAI).performClick();
        Host.run(300);
        assertEquals(ExchangeFragment.class, shown(main).getClass());
        AlertDialog mode = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(main).contains("AI问答"));
        // Clears older intents, so the next intent popped after the dialog choice is the one it
        // caused.
        started(main);
        // A guest picks the AI chat: the login screen opens and the exchange list stays.
        mode.getListView().performItemClick(mode.getListView().getChildAt(1), 1, 1);
        // As a guest, item 1 of the mode dialog opens login and leaves the exchange list on
        // screen.
        Host.run(300);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ExchangeFragment.class, shown(main).getClass());
        main.findViewById(R.id.tvMe).performClick();
        Host.run(500);
        assertEquals(MeFragment.class, shown(main).getClass());
        // The first back press only shows the toast; the second one finishes the main screen.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedAccountSignsInSilentlyAndSyncsLabels() {
        // Signing in first means the launch starts with a saved account, and the labels then
        // arrive in the background, hence the wait.
        signIn("13800000001");
        launch();
        until(() -> DBUtil.getQueryAll(Label.class).size() > 0, 10000);
        List<String> ids = new ArrayList<>();
        for (Label label : DBUtil.getQueryAll(Label.class)) {
            ids.add(label.getLabelId());
        }
        // The kept labels are the signed-in user's own (isAttention 1, level 1): "l1,l3" for this seeded user.
        java.util.Collections.sort(ids);
        List<String> own = new ArrayList<>(List.of(UserSessionManager.getInstance().getUserInfo().getLabel().split(",")));
        java.util.Collections.sort(own);
        assertEquals(own, ids);
        assertTrue(UserSessionManager.getInstance().hasUser());
        // The expired-login toast must not appear after the silent sign-in.
        assertFalse("登录凭证已过期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pollingEveryThreeMinutesShowsRedDotAndUpdateDialog() throws Exception {
        // Signs in as the user who will receive the question below.
        signIn("13800000002");
        otherClient("notice/getList", "{\"token\":\"u2\",\"type\":2,\"startIndex\":0,\"pageSize\":100}");
        // The update is offered before launch, so the main screen shows its dialog on start.
        server.offerUpdate("9.0.0", "0.0.1", "修复已知问题", server.url() + "/apk/none.apk");
        try {
            MainActivity main = launch();
            // An optional update (minVersion not above the installed one): "later" is offered.
            assertTrue(Host.texts(main).containsAll(List.of("发现新版本 9.0.0\n修复已知问题", "以后再说")));
            assertEquals(View.GONE, main.findViewById(R.id.ivRed).getVisibility());
            // Another farmer asks this expert a question while the app runs.
            otherClient("common/public", "{\"token\":\"u1\",\"type\":3,\"expertId\":\"u2\",\"des\":\"秧苗发黄怎么办\",\"label\":\"l1\"}");
            Host.run(500);
            // Half a second after the question the dot is still hidden, so it can only appear
            // through the timed poll.
            assertEquals(View.GONE, main.findViewById(R.id.ivRed).getVisibility());
            // Moves the main looper's clock past the three-minute poll in one step; the until
            // below gives the poll's network reply time to land and show the dot.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
            until(() -> main.findViewById(R.id.ivRed).getVisibility() == View.VISIBLE, 10000);
            assertEquals(View.VISIBLE, main.findViewById(R.id.ivRed).getVisibility());
        } finally {
            // Resets the offer before later tests in this JVM reuse the same server.
            server.offerUpdate("", "", "", "");
        }
    }

    @Test
    public void pointsMallReturnRoutes() {
        signIn("13800000001");
        MainActivity main = launch();
        started(main);
        GridView grid = main.findViewById(R.id.gvMenu);
        // The mall is found by icon type 8, not by grid position, because the grid is filled from
        // the server's icons.
        int mall = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Icon) grid.getAdapter().getItem(i)).getType() == 8) {
                mall = i;
            }
        }
        grid.performItemClick(grid.getChildAt(mall), mall, mall);
        // The mall must be started for a result with JUMP_RN_RESULT. Robolectric's receiveResult
        // looks up the request code from this intent, so the same intent is passed back for both
        // results.
        org.robolectric.shadows.ShadowActivity.IntentForResult toMall = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RNActivity.class.getName(), toMall.intent.getComponent().getClassName());
        assertEquals(RNActivity.JUMP_RN_RESULT, toMall.requestCode);
        started(main);
        // The mall closes asking for the lives (16), then for the points rules (-1).
        shadowOf(main).receiveResult(toMall.intent, Activity.RESULT_OK, new Intent().putExtra("jumpType", 16));
        Host.run(500);
        assertEquals(LivesFragments.class, shown(main).getClass());
        assertTrue(main.findViewById(R.id.tvLives).isSelected());
        assertTrue(started(main).isEmpty());
        // With jumpType -1, RewordPointActivity is started instead of switching tabs.
        shadowOf(main).receiveResult(toMall.intent, Activity.RESULT_OK, new Intent().putExtra("jumpType", -1));
        assertEquals(RewordPointActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensMainThenTheLive() {
        // The uri parameter names an action in the app's package and data names the live id.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("southernfarmers://router?uri=com.melmetro.southernfarmers.action.live&data=live2"));
        // The router finishes at once after starting the main screen and then the live. The live's
        // title comes from the server, hence the wait.
        Activity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        assertTrue(router.isFinishing());
        List<Intent> next = started(router);
        assertEquals(MainActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertEquals(LiveDetailActivity.class.getName(), next.get(1).getComponent().getClassName());
        Activity live = Host.start(next.get(1));
        until(() -> Host.texts(live).contains("果园病虫害防治答疑"), 10000);
        assertTrue(Host.texts(live).contains("果园病虫害防治答疑"));
        // A link naming another package is dropped.
        Activity foreign = Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("southernfarmers://router?uri=com.other.app.action.live&data=live2"))).setup().get();
        // Nothing is started for a uri naming another package.
        assertNull(shadowOf(foreign).getNextStartedActivity());
    }

    @Test
    public void pushMessagesOpenTheirScreens() {
        // Activities started by the broadcast receiver are read from the application, and they
        // carry FLAG_ACTIVITY_NEW_TASK. Type 6 with a contentId opens the exchange detail, and
        // type 1 opens messages even with an empty contentId.
        push("{\"type\":6,\"contentId\":\"e1\"}");
        Intent exchange = shadowOf(app()).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), exchange.getComponent().getClassName());
        assertTrue((exchange.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        push("{\"type\":1,\"contentId\":\"\"}");
        assertEquals(MessageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // A message without a contentId opens nothing.
        push("{\"type\":6}");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static void push(String extra) {
        // setPackage limits the broadcast to the app's own receivers, and the run afterwards lets
        // the receiver handle it on the main looper before the test reads what it started.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
        Host.run(100);
    }
}
