/*
 * Exercises the course screens against the stub server's seeded courses: the course home reached
 * from the main screen, the per-type course list, and the course detail as guest and as a
 * signed-in user. Screens are started through Host.start or Robolectric and given time with
 * Host.run before any assertion. Navigation is followed by reading the Intents each shadow
 * activity recorded rather than letting them launch. open() pairs start and wait, and withText()
 * turns visible text into the clickable view a finger would reach. The signed-in test logs in
 * first through the login screen, and its coin checks read both the server, via
 * QuestionJobsTest.coin, and UserSessionManager.
 */
package com.melmetro.southernfarmers.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.ask.QuestionJobsTest;
import com.melmetro.southernfarmers.ui.course.view.CourseActivity;
import com.melmetro.southernfarmers.ui.course.view.detail.CourseDetailActivity;
import com.melmetro.southernfarmers.ui.course.view.list.CourseListActivity;
import com.melmetro.southernfarmers.ui.index.view.IndexFragment;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Course jobs against the replacement server (ui.course.view.CourseFragment is reached by nothing).
 * Seed: 种植技术 has two courses, 养殖技术 one, 农机农艺 none.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test so the stub server answers the screens' requests.
        Host.server();
    }

    @Before
    public void clicks() {
        // Runs before each test, ahead of every click in the test bodies.
        Host.enableClicks();
    }

    private static Activity open(Intent intent) {
        // Starts the screen and waits long enough for its first server calls to fill it.
        Activity activity = Host.start(intent);
        Host.run(1500);
        return activity;
    }

    /** The view a tap on the given text reaches: the text's nearest clickable view. */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, so a partial title also
        // matches; found.get(0) throws when nothing does.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs from the matched text to the nearest clickable ancestor, the view whose listener
        // a tap would hit.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Home "more" of the course section -> course home: ad banner, sections only for types with courses. */
    @Test
    public void courseHomeShowsTypesWithCoursesAndOpensThem() {
        Activity main = open(MainActivity.createIntent(RuntimeEnvironment.getApplication()));
        // The more button may start other activities first, so recorded starts are drained until
        // the CourseActivity Intent appears; if it never does, a null Intent ends the test with an
        // error.
        main.findViewById(R.id.btnCourseMore).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!intent.getComponent().getClassName().equals(CourseActivity.class.getName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        Activity home = open(intent);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The seed gives 农机农艺 no courses, so only two type sections follow the banner header.
        assertEquals(3, list.getAdapter().getItemCount()); // header + 种植技术 + 养殖技术 (农机农艺 hidden)
        assertTrue(Host.texts(home).containsAll(Arrays.asList("种植技术", "更多 >", "水稻绿色高产栽培", "设施蔬菜病虫害防治")));

        // The banner is the first child of the header row, which is the list's first child;
        // clicking its pager's first page is the ad tap.
        ConvenientBanner<?> banner = (ConvenientBanner<?>) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getViewPager().getChildAt(0).performClick(); // the course ad points at c1
        assertEquals("c1", shadowOf(home).getNextStartedActivity().getStringExtra("course_id"));

        // Tapping a course title reaches its row through withText and starts the detail for course
        // c2.
        withText(home, "设施蔬菜病虫害防治").performClick();
        assertEquals("c2", shadowOf(home).getNextStartedActivity().getStringExtra("course_id"));
    }

    /** After the system recreates the main screen, the home page it restores still opens the course home. */
    @Test
    public void restoredHomeOpensCourseHome() {
        // setup() brings the main screen to resumed; recreate() then destroys and rebuilds it as a
        // configuration change does, restoring its fragments.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.run(1500);
        controller.recreate();
        Host.run(1500);
        MainActivity main = controller.get();
        int pages = 0;
        // Checks every restored IndexFragment; the pages count keeps the test from passing when
        // none was found.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof IndexFragment) {
                pages++;
                QuestionJobsTest.click(page.getView().findViewById(R.id.btnCourseMore));
                Intent intent = shadowOf(main).getNextStartedActivity();
                // Same draining as the first test: other starts may come before the course home.
                while (!intent.getComponent().getClassName().equals(CourseActivity.class.getName())) {
                    intent = shadowOf(main).getNextStartedActivity();
                }
            }
        }
        assertTrue(pages > 0);
    }

    /** A section's "more" opens that type's course list; an item opens the course. */
    @Test
    public void moreOpensTheCoursesOfOneType() {
        // withText takes the first "更多 >" link; the list it opens must begin with that type's
        // name, its first course title and that course's author.
        Activity home = open(CourseActivity.createIntent(RuntimeEnvironment.getApplication()));
        withText(home, "更多 >").performClick();
        Activity list = open(shadowOf(home).getNextStartedActivity());
        assertTrue(list instanceof CourseListActivity);
        assertEquals(Arrays.asList("种植技术", "水稻绿色高产栽培", "王丽华"), Host.texts(list).subList(0, 3));
        assertTrue(Host.texts(list).contains("设施蔬菜病虫害防治"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("c1", shadowOf(list).getNextStartedActivity().getStringExtra("course_id"));
    }

    /** As a guest: the course plays, then "register to watch" leads to the login screen; praise asks to log in. */
    @Test
    public void guestIsAskedToRegisterToWatch() {
        // As a guest the detail still loads episode 1's URL into the player.
        Activity detail = open(CourseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "c1"));
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("水稻绿色高产栽培", "作者：王丽华", "全2集", "第二讲 田间管理")));
        JCVideoPlayerStandard player = detail.findViewById(R.id.jc_video);
        assertEquals("http://videos.example/course/c1-1.mp4", player.url);

        // The latest dialog is the register prompt over the player; its positive button leads to
        // the login screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(detail).contains("注册后可免费观看"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(200);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // As a guest, praise also opens login and leaves the icon unselected.
        detail.findViewById(R.id.ivPraise).performClick();
        Host.run(200);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(detail.findViewById(R.id.ivPraise).isSelected());
    }

    /** Signed in: no dialog, episodes switch, praise, collect and uncollect, share, 3-minute coin reward. */
    @Test
    public void signedInUserWatchesEpisodesPraisesCollectsAndShares() {
        // Logging in through the screen leaves the signed-in user in UserSessionManager for the
        // rest of the test.
        Activity login = Host.start(LoginActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000004");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        Host.run(1500);

        Activity detail = open(CourseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "c3"));
        assertFalse(Host.texts(detail).contains("注册后可免费观看"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // player: go on with mobile data
        Host.run(300);
        JCVideoPlayerStandard player = detail.findViewById(R.id.jc_video);
        // Once mobile data is accepted, the player starts preparing the first episode.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);

        RecyclerView episodes = detail.findViewById(R.id.rvVideo);
        // The second episode row switches the player URL; tapping it again only toasts that it is
        // already current.
        episodes.getChildAt(1).performClick();
        Host.run(500);
        assertEquals("http://videos.example/course/c3-2.mp4", player.url);
        episodes.getChildAt(1).performClick();
        assertEquals("已是当前选集", ShadowToast.getTextOfLatestToast());

        // Praise is tapped twice; the second tap must not produce the already-praised toast, and
        // the icon ends selected.
        detail.findViewById(R.id.ivPraise).performClick();
        Host.run(800);
        detail.findViewById(R.id.ivPraise).performClick();
        Host.run(800);
        assertNotEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        // Collect toggles: selected after the first tap, cleared after the second.
        detail.findViewById(R.id.ivCollect).performClick();
        Host.run(800);
        assertTrue(detail.findViewById(R.id.ivPraise).isSelected());
        assertTrue(detail.findViewById(R.id.ivCollect).isSelected());
        detail.findViewById(R.id.ivCollect).performClick();
        Host.run(800);
        assertFalse(detail.findViewById(R.id.ivCollect).isSelected());

        // Share opens a popup window; its WeChat item is taken from the latest popup, and success
        // is toasted after the request.
        detail.findViewById(R.id.ivShare).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvWechat).performClick();
        Host.run(800);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Reads the server balance, advances the main looper's clock by three minutes so the watch
        // timer fires, then expects three more coins on the server and in the session's user.
        int coin = QuestionJobsTest.coin("u4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        Host.run(1500);
        assertEquals(coin + 3, QuestionJobsTest.coin("u4"));
        assertEquals(coin + 3, UserSessionManager.getInstance().getUserInfo().getCoin());
    }
}
