/*
 * Robolectric tests that drive the live-stream screens against the server that Host.server starts
 * once for the class. Each test opens screens from the intents the app builds and clicks real
 * views. Between steps it calls Host.run, then reads shown texts, selected states, toasts and the
 * intents the screen started. Server data and the signed-in session carry over from one test to
 * the next. The signed-in viewer test swaps the RxJava computation scheduler for a test clock, and
 * the @After hook puts it back.
 */
package com.melmetro.southernfarmers.ui.index.icon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.pusher.AlivcLivePusher;
import com.elronix.library.live.AliLiveShiftPlayer;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.index.icon.live.view.LivesFragments;
import com.melmetro.southernfarmers.ui.index.icon.live.view.detail.LiveDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.live.view.host.LiveHostActivity;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.me.live.MyLiveActivity;
import com.melmetro.southernfarmers.ui.me.live.push.LivePushActivity;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Live jobs against the replacement server. Seed: 张晓农 (13800000003, isAnchor 2) hosts live1 notice,
 * live2 live, live3 replay, live4 replay still uploading. The anchor's test starts and ends live1, so its name sorts last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveJobsTest {

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void clicks() {
        Host.enableClicks();
    }

    @After
    public void clock() {
        // Undoes the computation-scheduler hook from the signed-in viewer test, so later tests do
        // not schedule on a TestScheduler that nobody advances.
        RxJavaHooks.reset();
    }

    private static Activity open(Intent intent) {
        // Returns the screen only after a Host.run(1500) step, so its first requests have answered
        // before the caller reads texts or clicks.
        Activity activity = Host.start(intent);
        Host.run(1500);
        return activity;
    }

    /**
     * Signs in by typing the phone and the shared seed password into the real login form. No
     * sign-out happens anywhere, so the session stays for every later step until another login.
     */
    private static void login(String phone) {
        Activity login = Host.start(LoginActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // The wait lets the login request finish and store the session before the caller opens a
        // screen that depends on it.
        Host.run(1500);
    }

    private static Activity detail(String liveId) {
        return open(LiveDetailActivity.createIntent(RuntimeEnvironment.getApplication(), liveId));
    }

    private static int viewers(Activity detail) {
        String text = ((TextView) detail.findViewById(R.id.tvViewCount)).getText().toString();
        // Takes the digits before the first '人', so "35人观看" gives 35. If the text has no '人',
        // indexOf returns -1 and substring throws instead of returning a count.
        return Integer.parseInt(text.substring(0, text.indexOf('人')));
    }

    /** The Lives tab lists every live by status; search and an item open their screens. */
    @Test
    public void everyLiveListedOnTheLivesTabAndOneOpened() {
        Activity main = open(MainActivity.createIntent(RuntimeEnvironment.getApplication()));
        // Switches the main screen to the Lives tab, whose list loads during the following run.
        main.findViewById(R.id.tvLives).performClick();
        Host.run(1500);
        List<String> texts = Host.texts(main);
        // The status labels and titles must all be present among the visible texts, one title for
        // each seeded live, with the viewer count shown for the live one.
        assertTrue(texts.containsAll(Arrays.asList("预告", "果树春季修剪现场教学", "35人观看", "果园病虫害防治答疑",
                "回放", "果树施肥技术讲座", "果品采后保鲜")));

        View lives = null;
        // If more than one LivesFragments is attached, the last one's view wins; if none is
        // attached, lives stays null and the search click below throws.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LivesFragments) {
                lives = fragment.getView();
            }
        }
        // Empties the queue of started activities, so the next getNextStartedActivity returns the
        // search intent and not something the main screen opened on start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        lives.findViewById(R.id.tvSearch).performClick();
        Host.run(200);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen must be opened with the live search type, so it searches lives only.
        assertEquals(4, search.getIntExtra("type", -1)); // SearchTypeView.LIVE
        ((RecyclerView) main.findViewById(R.id.rvLive)).getChildAt(1).performClick();
        // The second child row of the list must start the detail screen for live2.
        Intent item = shadowOf(main).getNextStartedActivity();
        assertEquals("live2", item.getStringExtra("live_id"));
    }

    /** As a guest, one live of each status; collect sends a guest to the login screen. */
    @Test
    public void guestSeesEachStatus() throws Exception {
        // live1 is the notice, so the detail shows its description and a start-time line rather
        // than a player.
        List<String> notice = Host.texts(detail("live1"));
        assertTrue(notice.contains("现场演示桃树、梨树的春季修剪方法。"));
        // The fourth visible text, counted in view-tree order, must be the start-time label.
        assertTrue(notice.get(3).startsWith("开播时间："));

        Activity live = detail("live2");
        // getDeclaredField finds only fields declared on the view's own runtime class, not on its
        // superclasses; reading the player shows which stream URL the detail handed it.
        Field player = live.findViewById(R.id.liveView).getClass().getDeclaredField("mPlayer");
        player.setAccessible(true);
        assertEquals("rtmp://live.farm.example/live_app/live2",
                ((AliLiveShiftPlayer) player.get(live.findViewById(R.id.liveView))).getDataSource().getUrl());

        Activity replay = detail("live3");
        // For a replay, the playback controller must be shown.
        assertEquals(View.VISIBLE, replay.findViewById(R.id.include_controller).getVisibility());
        assertFalse(replay.findViewById(R.id.btnPlay).isSelected()); // the replay player started

        Activity uploading = detail("live4");
        // live4's replay is still uploading, so the screen shows the waiting message and a refresh
        // button instead of a player.
        assertTrue(Host.texts(uploading).containsAll(Arrays.asList("回放上传中，请稍后观看", "刷新")));

        // Collecting while no one is signed in must start the login screen rather than call the
        // server.
        uploading.findViewById(R.id.btnCollect).performClick();
        Host.run(200);
        assertEquals(LoginActivity.class.getName(), shadowOf(uploading).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed in: collect / cancel, like / unlike with the new count, share, the 2-minute refresh, title -> the host's page. */
    @Test
    public void signedInViewerCollectsLikesSharesAndRefreshes() {
        TestScheduler clock = new TestScheduler();
        // Must be hooked before the detail opens, so its periodic refresh is scheduled on this
        // clock and fires only when the test advances it.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        login("13800000001");
        Activity live = detail("live2");
        View collect = live.findViewById(R.id.btnCollect);
        TextView like = live.findViewById(R.id.btnLike);
        // The like count at the start is kept, so each toggle can be checked against it.
        int likes = Integer.parseInt(like.getText().toString());

        // Collect is a toggle: the first click selects it with a success toast, the second clears
        // it.
        collect.performClick();
        Host.run(800);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collect.isSelected());
        collect.performClick();
        Host.run(800);
        assertFalse(collect.isSelected());

        // Like is a toggle too, and the number shown follows it: 10 becomes 11 on the first click
        // and goes back to 10 on the second.
        like.performClick();
        Host.run(800);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(likes + 1), like.getText().toString());
        like.performClick();
        Host.run(800);
        assertEquals(String.valueOf(likes), like.getText().toString());

        live.findViewById(R.id.btnShare).performClick();
        Host.run(200);
        // Share opens a popup window; its WeChat item completes the share.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvWechat).performClick();
        Host.run(800);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        int seen = viewers(live);
        // Two minutes on the test clock trigger one refresh of the detail.
        clock.advanceTimeBy(2, TimeUnit.MINUTES);
        Host.run(1000);
        // With one refresh, a count of 35 must now read 36.
        assertEquals(seen + 1, viewers(live)); // each detail request counts a viewer

        // Tapping the title opens the host's page, with the host's name passed in the intent.
        live.findViewById(R.id.lltTitle).performClick();
        Host.run(200);
        Intent host = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveHostActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("张晓农", host.getStringExtra("live_host_name"));
    }

    /** The host's page, opened from a live's title, lists the host's lives. */
    @Test
    public void hostPageListsTheHostsLives() {
        Activity live = detail("live3");
        live.findViewById(R.id.lltTitle).performClick();
        Host.run(200);
        // The started intent is opened as a real activity, so its list loads and can be read.
        Activity host = open(shadowOf(live).getNextStartedActivity());
        assertTrue(Host.texts(host).containsAll(Arrays.asList("张晓农", "果树春季修剪现场教学", "果园病虫害防治答疑",
                "果树施肥技术讲座", "果品采后保鲜")));
    }

    /** "My lives" on the Me tab is offered to an anchor only and lists the anchor's own lives. */
    @Test
    public void onlyAnAnchorIsOfferedMyLives() {
        // A viewer account that is not an anchor.
        login("13800000001");
        Activity main = open(MainActivity.createIntent(RuntimeEnvironment.getApplication()));
        main.findViewById(R.id.tvMe).performClick();
        Host.run(1000);
        // For a non-anchor, the entry must be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tvLive).getVisibility());

        // The second login replaces the session, and a fresh main screen reads it.
        login("13800000003");
        main = open(MainActivity.createIntent(RuntimeEnvironment.getApplication()));
        main.findViewById(R.id.tvMe).performClick();
        Host.run(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvLive).getVisibility());
        // Clears the activities started so far, so the next one read is the one the My lives click
        // opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        main.findViewById(R.id.tvLive).performClick();
        Host.run(200);
        Activity mine = open(shadowOf(main).getNextStartedActivity());
        assertTrue(mine instanceof MyLiveActivity);
        // The anchor's list shows its own lives, with live1 still marked as not started.
        assertTrue(Host.texts(mine).containsAll(Arrays.asList("我的直播", "未开始", "果树春季修剪现场教学", "果品采后保鲜")));
    }

    /** The anchor starts live1 (push URL for it), pauses, shares and ends it after confirming; my lives follow. */
    @Test
    public void theAnchorStartsPausesSharesAndEndsALive() throws Exception {
        login("13800000003");
        Activity mine = open(MyLiveActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Host.run(200);
        // Permissions are granted before the push screen opens, so it can start the camera without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        Activity push = open(shadowOf(mine).getNextStartedActivity());
        assertTrue(push instanceof LivePushActivity);
        assertTrue(Host.texts(push).contains("开始直播"));

        // The centre button starts the live on the server; tvBegin then starts pushing the stream.
        push.findViewById(R.id.btnCenter).performClick(); // live/start, then the camera preview
        Host.run(1000);
        push.findViewById(R.id.tvBegin).performClick();
        Host.run(300);
        // The pusher is private, so reflection reads it to check its state and the push URL.
        Field field = LivePushActivity.class.getDeclaredField("mAlivcLivePusher");
        field.setAccessible(true);
        AlivcLivePusher pusher = (AlivcLivePusher) field.get(push);
        assertTrue(pusher.isPushing());
        assertEquals("rtmp://livepush.farmlive.example/live_app/live1", pusher.getPushUrl());
        // My lives is still alive behind the push screen and must no longer list live1 as not
        // started.
        assertFalse(Host.texts(mine).contains("未开始")); // start_live: my lives show it live

        // Pausing stops the push and shows the paused text. Resuming takes the same two clicks as
        // starting.
        push.findViewById(R.id.tvPause).performClick();
        Host.run(300);
        assertFalse(pusher.isPushing());
        assertTrue(Host.texts(push).containsAll(Arrays.asList("直播已暂停", "继续直播")));
        push.findViewById(R.id.btnCenter).performClick();
        Host.run(1000);
        push.findViewById(R.id.tvBegin).performClick();
        Host.run(300);
        assertTrue(pusher.isPushing());

        push.findViewById(R.id.ivShare).performClick();
        Host.run(200);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvWechat).performClick();
        Host.run(800);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        push.findViewById(R.id.tvEnd).performClick();
        Host.run(300);
        // Ending asks for confirmation first; only the positive button ends the live.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定结束直播吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(1000);
        assertTrue(push.isFinishing());
        assertFalse(pusher.isPushing());
        // After live1 ends, the My lives list must show exactly three replay labels.
        assertEquals(Arrays.asList("回放", "回放", "回放"), Host.texts(mine).stream().filter("回放"::equals).collect(java.util.stream.Collectors.toList()));
    }
}
