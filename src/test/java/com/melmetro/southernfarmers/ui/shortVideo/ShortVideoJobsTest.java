/*
 * Runs the short-video flows end to end under Robolectric: recording and releasing with a draft,
 * picking a clip from the gallery, feed and swipe-list actions, and the user's release list.
 * Screens started for a result are not launched by themselves. The test takes each intent with
 * started(), builds the screen with Host.start, acts on it, then returns its result with giveBack,
 * innermost screen first. Sign-in goes through the login screen, and api posts form requests to
 * the same server to seed data or check it.
 */
package com.melmetro.southernfarmers.ui.shortVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnorio.library.activity.VideoClipActivity;
import com.calnorio.library.activity.VideoCoverActivity;
import com.calnorio.library.activity.VideoGalleryActivity;
import com.calnorio.library.activity.VideoPreviewActivity;
import com.calnorio.library.activity.VideoRecordActivity;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.me.collect.CollectActivity;
import com.melmetro.southernfarmers.ui.me.release.ReleaseActivity;
import com.melmetro.southernfarmers.ui.shortVideo.view.list.ShortVideoDetailListActivity;
import com.melmetro.southernfarmers.ui.shortVideo.view.release.ReleaseShortVideoActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * Short-video jobs with the library screens, against the replacement server.
 * The recorder stand-in writes no clip, so the test writes the file the recorder named.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoJobsTest {

    /**
     * The same four permissions are granted to the application and reported to
     * onRequestPermissionsResult; the new int[4] there is all zeros, which is PERMISSION_GRANTED
     * for each one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs once before any test in the class, so the server that Host.server provides is up before
     * the first screen or api call needs it.
     */
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void clicks() {
        // Runs before every test, so each test starts with Host's click handling enabled.
        Host.enableClicks();
    }

    /** Record, refused without a cover, kept as draft, continued, cover, topic, preview, release. */
    @Test
    public void recordDraftCoverAndRelease() throws Exception {
        // Signs in before the main activity is built, so its login-gated buttons find a session.
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tvShortVideo);
        // The release button first asks for camera, audio and storage permissions.
        tap(main, R.id.ivRelease);
        // Accepts the dialog that explains the request; the system's permission answer is then
        // delivered by hand with the given request code.
        dialogClick("申请");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        main.onRequestPermissionsResult(ShortVideoFragment.SHORT_VIDEO_REQUEST_CODE, PERMISSIONS, new int[4]);
        ShadowActivity.IntentForResult toRecord = started(main, VideoRecordActivity.class);
        Activity record = Host.start(toRecord.intent);
        ViewGroup recordView = record.findViewById(com.calnorio.library.R.id.alivc_recordView);
        // The second child of the record view is clicked to start recording and, after the looper
        // idles 4 seconds, clicked again to stop; the time label then reads 00:04.
        recordView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        recordView.getChildAt(1).performClick();
        Host.run(200);
        assertTrue(Host.texts(record).contains("00:04"));
        // The preview view holds the path the recorder chose, and writeFile creates the file there
        // so the later steps find a clip.
        String clip = shadowOf((VideoView) record.findViewById(com.calnorio.library.R.id.alivc_previewView)).getVideoPath();
        writeFile(clip);
        // "下一步": the clip is copied to the gallery off the main thread, then the clip screen opens.
        record.findViewById(com.calnorio.library.R.id.tvConfirm).performClick();
        // A wall-clock sleep rather than looper time, since the copy runs on another thread and
        // must finish before the clip screen is looked for.
        Thread.sleep(1500);
        ShadowActivity.IntentForResult toClip = started(record, VideoClipActivity.class);
        Activity clipScreen = Host.start(toClip.intent);
        click(clipScreen.getWindow().getDecorView(), "确定");
        // Results go back innermost first: the clip screen to the recorder, then the recorder to
        // main, which then starts the release screen.
        giveBack(record, toClip, clipScreen);
        giveBack(main, toRecord, record);
        Activity release = Host.start(started(main, ReleaseShortVideoActivity.class).intent);

        // A description without a cover is refused; back keeps it as a draft.
        ((EditText) release.findViewById(R.id.et_content)).setText("春耕整地");
        tap(release, R.id.tv_release);
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        // Back with unsaved text raises the save dialog; choosing save stores the draft and
        // finishes the screen.
        release.onBackPressed();
        dialogClick("保存");
        assertEquals("草稿已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());

        // The release button now offers the draft; continuing restores it.
        tap(main, R.id.ivRelease);
        dialogClick("继续编辑");
        release = Host.start(started(main, ReleaseShortVideoActivity.class).intent);
        assertEquals("春耕整地", ((EditText) release.findViewById(R.id.et_content)).getText().toString());

        tap(release, R.id.iv_cover);
        ShadowActivity.IntentForResult toCover = started(release, VideoCoverActivity.class);
        Activity cover = Host.start(toCover.intent);
        // Gives the cover screen 800 ms to fill its frame strip; frame 1 is picked, so more than
        // one frame must exist.
        Host.run(800);
        RecyclerView frames = cover.findViewById(com.calnorio.library.R.id.aliyun_video_tailor_image_list);
        assertTrue(frames.getAdapter().getItemCount() > 1);
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        tap(cover, com.calnorio.library.R.id.tvConfirm);
        giveBack(release, toCover, cover);
        // After a cover is set, the cover control's label changes to the edit wording.
        assertTrue(Host.texts(release).contains("修改封面"));

        tap(release, R.id.tv_topic_title);
        Host.run(500);
        RecyclerView topics = release.findViewById(R.id.rv_topic);
        // The server offers three topics; picking position 1 fills the topic field with "#水稻".
        assertEquals(3, topics.getAdapter().getItemCount());
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("#水稻", ((EditText) release.findViewById(R.id.et_topic)).getText().toString().trim());

        tap(release, R.id.tv_preview_video);
        Activity preview = Host.start(started(release, VideoPreviewActivity.class).intent);
        // The preview gets the recorded clip's path, ending in "-record.mp4", which shows the clip
        // survived the draft round trip.
        assertTrue(preview.getIntent().getStringExtra("path").endsWith("-record.mp4"));

        tap(release, R.id.tv_release);
        Host.run(2500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        // Searches the feed by the description and checks that the topic was stored as a JSON
        // array without the '#'.
        String feed = api("short_video/recommend", "{\"index\":\"0\",\"length\":\"20\",\"keyword\":\"春耕整地\"}");
        assertTrue(feed, feed.contains("\"topics\":[\"水稻\"]"));
        tap(main, R.id.tvShortVideo);
        Host.run(800);
        assertTrue(Host.texts(main).contains("春耕整地"));
    }

    /** "Record again" on a draft, then the clip is picked from the gallery instead. */
    @Test
    public void draftDiscardedAndClipPickedFromGallery() throws Exception {
        login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Stores a draft in Preferences as JSON that points to a file which exists, so the release
        // button offers the draft dialog.
        File old = new File(RuntimeEnvironment.getApplication().getFilesDir(), "old.mp4");
        writeFile(old.getPath());
        com.melmetro.southernfarmers.utils.Preferences.get().putString("short_video_draft",
                "{\"videoPath\":\"" + old.getPath() + "\",\"content\":\"旧草稿\"}");
        // A 5-second clip on the device.
        ContentValues values = new ContentValues();
        // Inserts a 5000 ms video row, then reads its DATA column to learn the file path the
        // provider reports, and writes the file there so the gallery lists a real clip.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "field.mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies");
        values.put(MediaStore.Video.Media.DURATION, 5000);
        android.net.Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String movie;
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            movie = c.getString(0);
        }
        new File(movie).getParentFile().mkdirs();
        writeFile(movie);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tvShortVideo);
        tap(main, R.id.ivRelease);
        // Choosing to record again drops the draft; the recorder is started with type 2, and the
        // release screen later gets the draft flag 2 as well.
        dialogClick("重新录制");
        ShadowActivity.IntentForResult toRecord = started(main, VideoRecordActivity.class);
        assertEquals(2, toRecord.intent.getIntExtra("type", 0));
        Activity record = Host.start(toRecord.intent);
        click(record.getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult toGallery = started(record, VideoGalleryActivity.class);
        Activity gallery = Host.start(toGallery.intent);
        // Both a wall-clock sleep and looper time pass before the gallery list is read, so its
        // loading can finish.
        Thread.sleep(500);
        Host.run(500);
        RecyclerView videos = gallery.findViewById(com.calnorio.library.R.id.rvVideo);
        assertEquals(1, videos.getAdapter().getItemCount());
        RecyclerView.ViewHolder item = videos.findViewHolderForAdapterPosition(0);
        item.itemView.performClick();
        ShadowActivity.IntentForResult toClip = started(gallery, VideoClipActivity.class);
        // The picked movie's path passes unchanged from the gallery to the clip screen and then to
        // the release screen as short_video_url.
        assertEquals(movie, toClip.intent.getStringExtra("path"));
        Activity clipScreen = Host.start(toClip.intent);
        click(clipScreen.getWindow().getDecorView(), "确定");
        giveBack(gallery, toClip, clipScreen);
        giveBack(record, toGallery, gallery);
        giveBack(main, toRecord, record);
        Intent toRelease = started(main, ReleaseShortVideoActivity.class).intent;
        assertEquals(movie, toRelease.getStringExtra("short_video_url"));
        assertEquals(2, toRelease.getIntExtra("short_video_is_draft", -1));
    }

    /** The feed's like/unlike and search, the swipe list's like, collect, refresh and reward, collections. */
    @Test
    public void feedSwipeListAndCollections() throws Exception {
        // Another user has published a video.
        api("short_video/release", "{\"token\":\"u3\",\"userId\":\"u3\",\"url\":\"upload/orchard.mp4\","
                + "\"cover\":\"http://media.example/static/orchard.jpg\",\"description\":\"果园除草\",\"topics\":\"[\\\"果园\\\"]\"}");
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tvShortVideo);
        Host.run(600);
        // The first shown RecyclerView in the main window is the feed; hidden ones are skipped by
        // first().
        RecyclerView feed = first(main.getWindow().getDecorView(), RecyclerView.class);
        View card = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("果园除草", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        TextView like = card.findViewById(R.id.tvLike);
        // Liking sets the count to 1 and selects the view; a second tap brings the count back to
        // 0.
        tap(like);
        assertEquals("1", like.getText().toString());
        assertTrue(like.isSelected());
        tap(like);
        assertEquals("0", like.getText().toString());
        tap(main, R.id.tvSearch);
        started(main, SearchActivity.class);

        card.performClick();
        Activity list = Host.start(started(main, ShortVideoDetailListActivity.class).intent);
        // The coin balance is read before any time is spent on the video, so the later check needs
        // it to have grown.
        int coin = UserSessionManager.getInstance().getUserInfo().getCoin();
        Host.run(300);
        RecyclerView pages = first(list.getWindow().getDecorView(), RecyclerView.class);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        // Unfolding the description reveals the topic, written with a leading '#'.
        tap(page.findViewById(com.elronix.library.R.id.tv_unfold));
        assertTrue(Host.texts(list).contains("#果园"));
        TextView pageLike = page.findViewById(com.elronix.library.R.id.tv_like);
        tap(pageLike);
        assertEquals("1", pageLike.getText().toString());
        TextView collect = page.findViewById(com.elronix.library.R.id.tv_collection);
        tap(collect);
        assertTrue(collect.isSelected());
        // A refresh must keep the same video at position 0.
        tap(page.findViewById(com.elronix.library.R.id.tvRefresh));
        assertEquals("果园除草", ((TextView) pages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.elronix.library.R.id.tv_desc)).getText().toString());
        // Five seconds on a video earn coins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.run(800);
        assertTrue(UserSessionManager.getInstance().getUserInfo().getCoin() > coin);

        tap(main, R.id.tvMe);
        tap(main, R.id.tvCollect);
        Activity collections = Host.start(started(main, CollectActivity.class).intent);
        // Switches the collections pager to index 5, the page where this test expects the
        // collected video.
        first(collections.getWindow().getDecorView(), ViewPager.class).setCurrentItem(5);
        Host.run(800);
        assertTrue(Host.texts(collections).contains("果园除草"));
    }

    /** My released videos with their audit status. */
    @Test
    public void myReleasesShowAuditStatus() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tvMe);
        tap(main, R.id.tvRelease);
        Activity mine = Host.start(started(main, ReleaseActivity.class).intent);
        Host.run(600);
        List<String> texts = Host.texts(mine);
        // The full text list is the failure message, so a missing status shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.contains("审核中") && texts.contains("审核未通过"));
        assertTrue(texts.contains("秧苗长势记录") && texts.contains("田间随拍"));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in through the login screen, as the app's login-gated buttons lead a guest to do. */
    static void login(String phone) {
        // Builds the login screen from its own createIntent, as a guest would reach it, and types
        // the credentials.
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        tap(login, R.id.btnLogin);
        Host.run(1000);
        // Waits 1 s for the login call and fails unless the session manager then holds a user.
        assertTrue(UserSessionManager.getInstance().hasUser());
    }

    /** A form call to the replacement server, as the app sends it; returns the reply text. */
    private static String api(String path, String json) throws Exception {
        // Builds the URL as server url + "/api/" + path + ".action". For example, "utils/tally"
        // becomes .../api/utils/tally.action.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "/api/" + path + ".action").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The whole JSON goes URL-encoded in a single requestBody form field.
            out.write(("requestBody=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Fails with the reply text as the message unless the reply contains a code of 200.
        assertTrue(reply, reply.contains("\"code\":200"));
        return reply;
    }

    /** Hands the finished callee's result to the caller that started it for a result. */
    private static void giveBack(Activity caller, ShadowActivity.IntentForResult request, Activity callee) {
        // The callee must have called finish, or its result code and intent are not final yet.
        assertTrue(callee.isFinishing());
        // Passes the original request intent, so the caller's onActivityResult sees the request
        // code it used.
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Host.run(200);
    }

    /** The last activity the given one started of that class (the started list is drained). */
    private static ShadowActivity.IntentForResult started(Activity activity, Class<?> cls) {
        ShadowActivity.IntentForResult next;
        ShadowActivity.IntentForResult found = null;
        // Drains the whole started queue and keeps the last match, so earlier starts of any class
        // are gone for later calls. Intents without a component are skipped.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(cls.getName())) {
                found = next;
            }
        }
        // Fails with the class's simple name when nothing of that class was started.
        assertNotNull(cls.getSimpleName(), found);
        return found;
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** A click, then a moment for the looper (bound clicks ignore a second one in the same frame). */
    private static void tap(View view) {
        view.performClick();
        Host.run(200);
    }

    private static void dialogClick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing; a dismissed one fails here instead of clicking
        // into nothing.
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        tap(v);
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first view in child order whose whole text equals
        // the given text exactly; it returns null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> cls) {
        // Only a view that is shown counts, so hidden pages and gone views are passed over,
        // although their children are still searched.
        if (cls.isInstance(view) && view.isShown()) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = first(g.getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void writeFile(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Creates or overwrites the file with 4096 zero bytes, enough for the screens to find
            // a non-empty file at that path.
            out.write(new byte[4096]);
        }
    }
}
