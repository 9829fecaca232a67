/*
 * Drives two background downloads in Robolectric from the screens that trigger them: the manual
 * update check in settings starts CheckVersionService, and a tap on a question's video cover
 * starts DownloadVideoService. Robolectric records started services and activities instead of
 * running them. Each test therefore pulls the recorded Intent from the shadow application, builds
 * the service itself and calls onStartCommand. It then waits through Host.run before checking
 * files, toasts, notifications and started activities. Both tests depend on files they first put
 * on the StubServer returned by Host.server().
 */
package com.melmetro.southernfarmers.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.RxManager;
import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.common.download.DownloadVideoService;
import com.melmetro.southernfarmers.ui.common.version.view.CheckVersionService;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.ExpertQuestionActivity;
import com.melmetro.southernfarmers.ui.me.setting.SettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * The update download with its signature check and the question video playback, from the screens that start them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Runs once before any test so the stub server is up before any screen sends requests.
     */
    @BeforeClass
    public static void server() {
        Host.server();
    }

    /**
     * Runs before each test, ahead of every performClick in the test bodies.
     */
    @Before
    public void clicks() {
        Host.enableClicks();
    }

    /**
     * The update download from the manual update check: an APK whose signature the host cannot read is deleted with a retry
     * notice; the retry, with an archive declared to carry the installed app's signature, opens the installer.
     */
    @Test
    public void updateDownloadChecksSignature() throws Exception {
        StubServer server = Host.server();
        Application app = RuntimeEnvironment.getApplication();
        // The downloaded apk is expected under StorageUtils.getStorageFile(), so external storage
        // is reported mounted before the service runs.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The served bytes are plain text, so no package signature can be read from them; this
        // forces the failure branch on the first attempt.
        server.putFile("apk/southernfarmers.apk", "not an android package".getBytes(StandardCharsets.UTF_8));
        // Offers a newer version with release notes and a download URL pointing at the file just
        // stored; the finally block withdraws the offer.
        server.offerUpdate("9.9.9", "1.0.0", "修复已知问题", "http://apk.farm.example/apk/southernfarmers.apk");
        try {
            Activity setting = Robolectric.buildActivity(SettingActivity.class, SettingActivity.createIntent(app)).setup().get();
            // The check-version row asks the server; the dialog shows the version line and the
            // notes joined by a newline, as the expected text shows.
            setting.findViewById(R.id.rlCheckVersion).performClick();
            Host.run(1000);
            assertTrue(Host.texts(setting).contains("发现新版本 9.9.9\n修复已知问题"));
            // Confirming in the dialog starts CheckVersionService instead of downloading inside
            // the activity; the next line takes that Intent from the recorded starts.
            clickInDialog("立即更新");
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(CheckVersionService.class.getName(), start.getComponent().getClassName());

            // Robolectric does not run started services, so the service is built from the recorded
            // Intent and onStartCommand is called by hand with start id 1.
            CheckVersionService service = Robolectric.buildService(CheckVersionService.class, start).create().get();
            service.onStartCommand(start, 0, 1);
            Host.run(1500);
            File apk = new File(StorageUtils.getStorageFile(), "nannongyinong/apk/nannongyinong_9.9.9.apk");
            // After the failed signature check the downloaded file must be gone, and the failure
            // is reported both by toast and by a notification.
            assertFalse(apk.exists());
            assertEquals("更新文件下载失败,请检查网络或储存空间", ShadowToast.getTextOfLatestToast());
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            // The failure notification is fetched by the id the service posts it under; its text
            // invites a retry and it belongs to the app_update channel.
            Notification retry = shadowOf(manager).getNotification(559240);
            assertEquals("下载失败,点击重试", retry.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("app_update", retry.getChannelId());

            // The installed app and the archive carry the same signature (declared: the host reads none).
            Signature signature = new Signature("30820122300d06092a864886f70d01010105000382010f00");
            // Writes the signature straight into the shadow package manager's info for the
            // installed package, since no real install gives the app one in the test.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
            PackageInfo archive = new PackageInfo();
            archive.packageName = app.getPackageName();
            archive.signatures = new Signature[]{signature};
            // Registers archive info for the apk's absolute path, so reading the downloaded file
            // yields the installed package name and the same signature while the served bytes stay
            // unchanged.
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
            // Sending the notification's PendingIntent starts the service again; that Intent is
            // taken from the recorded starts and delivered to the same service instance with start
            // id 2.
            retry.contentIntent.send();
            Intent again = shadowOf(app).getNextStartedService();
            service.onStartCommand(again, 0, 2);
            Host.run(1500);
            // With matching signatures the file stays, an ACTION_VIEW for the package-archive type
            // is started through the app's FileProvider authority, and the service stops itself.
            assertTrue(apk.exists());
            Intent installer = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals("com.melmetro.southernfarmers.fileprovider", installer.getData().getAuthority());
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            // Runs even when an assertion fails, so later update checks are offered no newer
            // version.
            server.offerUpdate("1.0.0", "1.0.0", "", "");
        }
    }

    /** The question video playback from an expert's question list: the first tap downloads the video, the second opens the cached file. */
    @Test
    public void questionVideoDownloadedThenCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2048 zero bytes suffice: the test checks only the stored length, not whether the file
        // plays.
        Host.server().putFile("upload/weeds.mp4", new byte[2048]);
        // Publishes a question to expert u4 through the same form endpoint the app uses, with a
        // relative video path and a cover URL, so the expert's list has an item carrying this
        // video.
        api("common/public", "{\"token\":\"u1\",\"type\":3,\"expertId\":\"u4\",\"des\":\"稻田杂草怎么除\",\"label\":\"l1\","
                + "\"video\":\"upload/weeds.mp4\",\"videoCover\":\"http://media.example/static/weeds.jpg\"}");
        // Deleted first so the first tap must download; delete() on a missing file just returns
        // false.
        File cached = new File(StorageUtils.getStorageFile(), "nannongyinong/download/video/weeds.mp4");
        cached.delete();
        Activity list = Robolectric.buildActivity(ExpertQuestionActivity.class,
                ExpertQuestionActivity.createIntent(app, "u4")).setup().get();
        Host.run(800);
        // The first shown RecyclerView found depth-first in the window's view tree.
        RecyclerView rv = first(list.getWindow().getDecorView(), RecyclerView.class);
        View cover = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivVideoCover);
        // A one-element array lets the lambda count; each close_download_service event adds one.
        int[] closed = {0};
        new RxManager().on("close_download_service", o -> closed[0]++);

        // The first tap shows a waiting dialog and starts the download service with the relative
        // video path as the URL extra.
        cover.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("upload/weeds.mp4", start.getStringExtra("URL"));
        // Built and driven by hand, as the update service is.
        ServiceController<DownloadVideoService> first = Robolectric.buildService(DownloadVideoService.class, start).create();
        first.get().onStartCommand(start, 0, 1);
        Host.run(1500);
        // After the download the cache holds all 2048 bytes, a video/mp4 viewer is opened on that
        // path, the waiting dialog is gone and the close event has fired once.
        assertEquals(2048, cached.length());
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("video/mp4", player.getType());
        assertEquals(cached.getPath(), player.getData().getPath());
        assertFalse(wait.isShowing());
        assertEquals(1, closed[0]);

        // The file is cached now, so a short wait lets the service open the same path again
        // without a download; the close event fires a second time.
        cover.performClick();
        start = shadowOf(app).getNextStartedService();
        ServiceController<DownloadVideoService> second = Robolectric.buildService(DownloadVideoService.class, start).create();
        second.get().onStartCommand(start, 0, 1);
        Host.run(200);
        assertEquals(cached.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
        assertEquals(2, closed[0]);
    }

    /**
     * Clicks the view in the latest dialog whose text equals the given text exactly and then runs
     * Host.run(200); fails with the text as message when nothing matches.
     */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        Host.run(200);
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the string; buttons
     * match too since they extend TextView. Returns null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view of the class that is shown; a hidden match is passed
     * over and its children searched next.
     */
    private static <T extends View> T first(View view, Class<T> cls) {
        if (cls.isInstance(view) && view.isShown()) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T f = first(((ViewGroup) view).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A form call to the replacement server, as the app sends it. */
    private static void api(String path, String json) throws Exception {
        // Sends the JSON as a url-encoded requestBody form field to /api/<path>.action and fails,
        // with the reply as message, unless the reply contains "code":200.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "/api/" + path + ".action").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("requestBody=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"code\":200"));
    }
}
