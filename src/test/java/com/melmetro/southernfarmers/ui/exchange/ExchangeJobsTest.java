/*
 * Drives the exchange (post) features from the screens a user taps, against the stub server: the
 * post tab of the main screen, publishing with text and an image or as a farm-supply offer, a
 * post's thread, and the user's own posts. The helpers give a tap-and-wait vocabulary. login()
 * signs in through the login screen, tap() clicks then waits, find() and row() locate list rows by
 * their text, popup() taps an item of the latest PopupWindow, and next() takes the next recorded
 * activity Intent and checks its target. post() writes posts directly to the server, so each test
 * seeds its own data before opening a list. The session that login() leaves in UserSessionManager
 * serves every screen started later in the same test.
 */
package com.melmetro.southernfarmers.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.RxManager;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.common.publish.tag.AddTagActivity;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.common.report.view.ReportActivity;
import com.melmetro.southernfarmers.ui.exchange.view.ExchangeFragment;
import com.melmetro.southernfarmers.ui.exchange.view.detail.ExchangeDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.farm.view.list.FarmActivity;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.me.exchange.ExchangeActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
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
import java.util.List;

/**
 * Exchange jobs against the replacement server, driven as a user taps them (ExchangeHomeActivity
 * has no caller). Seeded users: u1 13800000001, u2 13800000002, u3 13800000003.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test so the stub server answers the screens' requests.
        Host.server();
    }

    @Before
    public void clicks() {
        // Runs before each test, ahead of every tap in the test bodies.
        Host.enableClicks();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void login(String phone) {
        // Signs in with the shared test password and fails unless the success toast appears.
        Activity login = Host.start(LoginActivity.createIntent(app()));
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        tap(login.findViewById(R.id.btnLogin));
        Host.run(1500);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    private static void tap(View view) {
        // Each click is followed by a short Host.run, so listeners and posted work finish before
        // the next step.
        view.performClick();
        Host.run(150);
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the string; null
     * when none does.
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

    /** The list row (child of the RecyclerView) showing this text. */
    private static View row(RecyclerView list, String text) {
        // Climbs from the matching text to the list's direct child, the row view holding the
        // item's other controls; fails with a message when the text is not listed.
        View v = find(list, text);
        assertNotNull(text + " not listed", v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps an item of the popup window on top. */
    private static void popup(int id) {
        // Uses the latest PopupWindow the shadow application recorded, so it must come right after
        // the tap that opened the menu.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Pops the next recorded start; when nothing was started the failure message carries the
        // latest toast text.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, toast " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Posts an exchange as that user straight on the server (list data). */
    private static String post(String userId, String text) throws Exception {
        // Builds the JSON body by string concatenation with the user id as token and type 2, so
        // text must hold no quotes or backslashes; the text is returned for later lookups.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url() + "/api/common/public.action").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"token\":\"" + userId + "\",\"type\":2,\"des\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        return text;
    }

    /** Main screen -> post/AI tab -> mode "post": the exchange fragment's list. */
    private static RecyclerView exchangeTab(Activity main) {
        // Taps the tab and picks the first entry of the mode dialog, then returns the list of the
        // visible ExchangeFragment; throws when none is visible.
        tap(main.findViewById(R.id.tvAI));
        AlertDialog mode = (AlertDialog) ShadowDialog.getLatestDialog();
        mode.getListView().performItemClick(mode.getListView().getChildAt(0), 0, 0);
        Host.run(1500);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExchangeFragment && f.isVisible()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("exchange list not shown");
    }

    private static File jpeg(String name) throws Exception {
        // Writes a 64x48 JPEG into the cache dir to hand back as a picked photo; the same name
        // overwrites the earlier file.
        File image = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return image;
    }

    /** The post tab: list; a guest's praise asks to log in, the list reloads on log-in; praise, copy, collect, report, search, publish button. */
    @Test
    public void exchangeTab() throws Exception {
        // Seeds the post before the main screen opens so the first load lists it.
        String text = post("u2", "今年早稻品种大家选的什么？");
        Activity main = Host.start(MainActivity.createIntent(app()));
        Host.run(1000);
        RecyclerView list = exchangeTab(main);
        // As a guest, praise on the seeded post starts the login screen instead of praising.
        tap(row(list, text).findViewById(R.id.llPraise));
        next(main, LoginActivity.class);

        login("13800000001");
        Host.run(1000);
        // After login the list reloads, so the row is looked up afresh; the same is done after
        // praising.
        View row = row(list, text);
        tap(row.findViewById(R.id.llPraise));
        Host.run(1000);
        row = row(list, text);
        assertEquals("1", ((TextView) row.findViewById(R.id.tvPraiseCount)).getText().toString());

        // The edit icon opens the row's popup menu; copy puts the post text on the system
        // clipboard.
        tap(row.findViewById(R.id.ivEdit));
        popup(R.id.tvCopy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(text, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tap(row.findViewById(R.id.ivEdit));
        popup(R.id.tvCollect);
        Host.run(1000);
        assertEquals("收藏/取消成功", ShadowToast.getTextOfLatestToast());
        // Reopening the menu after collecting shows the cancel-collect item.
        tap(row(list, text).findViewById(R.id.ivEdit));
        assertEquals(View.VISIBLE, shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCancelCollect).getVisibility());
        popup(R.id.tvReport);
        assertEquals(2, next(main, ReportActivity.class).getIntExtra("report_type", -1));

        tap(main.findViewById(R.id.btnNewsShare));
        next(main, SearchActivity.class);
        // Storage and microphone permissions are granted before the fab tap, as publishExchange
        // also does.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        tap(main.findViewById(R.id.fab));
        assertEquals(2, next(main, PublishActivity.class).getIntExtra("publish_type", -1));
    }

    /** Publish from the post tab: the 201st character refused, an image uploaded, the list reloads with the post. */
    @Test
    public void publishExchange() throws Exception {
        login("13800000003");
        Activity main = Host.start(MainActivity.createIntent(app()));
        Host.run(1000);
        RecyclerView list = exchangeTab(main);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        tap(main.findViewById(R.id.fab));
        Intent publishIntent = next(main, PublishActivity.class);
        Activity publish = Host.start(publishIntent);
        assertEquals("发布交流", ((TextView) publish.findViewById(R.id.tvTitle)).getText().toString());

        EditText content = publish.findViewById(R.id.etContent);
        // Builds text of exactly 200 characters and puts the cursor at the end; the counter then
        // shows zero left.
        StringBuilder full = new StringBuilder("今天插秧，分享一下田里的情况。");
        while (full.length() < 200) {
            full.append('好');
        }
        content.setText(full);
        content.setSelection(200);
        assertEquals("剩余0字", ((TextView) publish.findViewById(R.id.tvCount)).getText().toString());
        // Inserting a 201st character is refused with a toast and the text stays as it was.
        content.getText().insert(200, "多");
        assertEquals("最多输入200字", ShadowToast.getTextOfLatestToast());
        assertEquals(full.toString(), content.getText().toString());

        // External storage is reported mounted before the photo is added.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(publish.findViewById(R.id.ivAddPhoto));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        // Answers the picker Intent by hand with an outputList extra holding the path of a freshly
        // written JPEG.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(jpeg("field.jpg").getPath()))));
        // Publishing uploads the image and text; the screen finishes on success, and otherwise the
        // assertion message is the latest toast.
        tap(publish.findViewById(R.id.tvActionRight));
        Host.run(3000);
        assertTrue(ShadowToast.getTextOfLatestToast(), publish.isFinishing());

        Host.run(1000);
        // The tab's list reloads and shows the new post with its image grid visible.
        View row = row(list, full.toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.gvImage).getVisibility());
    }

    /** The thread: comment, praise, collect, the 5-second view reward, "support_exchange" to the lists. */
    @Test
    public void exchangeThread() throws Exception {
        String text = post("u2", "稻田养鸭效果怎么样？");
        login("13800000001");
        Activity main = Host.start(MainActivity.createIntent(app()));
        Host.run(1000);
        tap(row(exchangeTab(main), text));
        Activity detail = Host.start(next(main, ExchangeDetailActivity.class));
        final List<Change> changes = new ArrayList<>();
        // Subscribed before the detail's load has run, so every Change posted to support_exchange
        // is collected.
        new RxManager().on("support_exchange", o -> changes.add((Change) o));
        Host.run(1500);
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains(text));
        // The balance before the view reward, compared after the later wait.
        int coins = UserSessionManager.getInstance().getUserInfo().getCoin();

        tap(detail.findViewById(R.id.ll_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The comment sheet hides its consult section for exchange posts.
        assertEquals(View.GONE, sheet.findViewById(R.id.llConsult).getVisibility());
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("效果不错，除草又增肥");
        tap(sheet.findViewById(R.id.tvSendComment));
        Host.run(1500);
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("效果不错，除草又增肥"));

        RecyclerView thread = detail.findViewById(R.id.recyclerView);
        // The post itself is adapter position 0; its view is fetched again after each reload.
        View header = thread.findViewHolderForAdapterPosition(0).itemView;
        tap(header.findViewById(R.id.llPraise));
        Host.run(1000);
        header = thread.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) header.findViewById(R.id.tvPraiseCount)).getText().toString());
        tap(header.findViewById(R.id.ivEdit));
        popup(R.id.tvCollect);
        Host.run(1000);
        assertEquals("收藏/取消成功", ShadowToast.getTextOfLatestToast());
        // The latest Change carries collect, praise and comment count of one each, the values the
        // lists are told to show.
        Change last = changes.get(changes.size() - 1);
        assertEquals(1, last.getCollect());
        assertEquals(1, last.getSupport());
        assertEquals(1, last.getCommentCount());

        // This further wait carries the time on the detail past the 5-second view reward, so the
        // session's coins grow.
        Host.run(4000);
        assertTrue(UserSessionManager.getInstance().getUserInfo().getCoin() > coins);

        // A thread whose post is gone does not load; its 5-second view reward still goes out, without a crash.
        Activity missing = Host.start(ExchangeDetailActivity.createIntent(app(), "deleted-post"));
        // Waits past the 5-second reward and checks the screen is still open.
        Host.run(5500);
        assertFalse(missing.isFinishing());
    }

    /** My posts: only mine are listed; deleting one removes it here and on the server. */
    @Test
    public void myExchangesDelete() throws Exception {
        // Two posts by u4 and one by u1; after this login only the first two may be listed.
        String keep = post("u4", "大棚通风几点开合适？");
        String gone = post("u4", "求购二手插秧机");
        post("u1", "别人的帖子");
        login("13800000004");
        Activity mine = Host.start(ExchangeActivity.createIntent(app()));
        Host.run(1500);
        assertTrue(Host.texts(mine).containsAll(Arrays.asList(keep, gone)));
        assertFalse(Host.texts(mine).contains("别人的帖子"));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Delete from the row's menu removes the post from the screen.
        tap(row(list, gone).findViewById(R.id.ivEdit));
        popup(R.id.tvDelete);
        Host.run(1000);
        assertFalse(Host.texts(mine).contains(gone));

        // Opening the screen anew reloads from the server, showing the deletion was stored there.
        mine = Host.start(ExchangeActivity.createIntent(app()));
        Host.run(1500);
        assertTrue(Host.texts(mine).contains(keep));
        assertFalse(Host.texts(mine).contains(gone));
    }

    /** Farm-supply post from the trade hall: a bad phone refused, buy/sell and a tag, listed after publishing. */
    @Test
    public void farmSupplyPost() throws Exception {
        login("13800000001");
        Activity hall = Host.start(FarmActivity.createIntent(app(), "农资交易"));
        Host.run(1000);
        // The hall's right action starts the farm-supply publish form.
        tap(hall.findViewById(R.id.tvActionRight));
        Activity publish = Host.start(next(hall, PublishActivity.class));
        assertEquals("发布农资", ((TextView) publish.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) publish.findViewById(R.id.etContent)).setText("出售有机稻谷五千斤");
        ((EditText) publish.findViewById(R.id.etContactPerson)).setText("李大山");
        ((EditText) publish.findViewById(R.id.etContactTel)).setText("1380000");

        tap(publish.findViewById(R.id.tvAddTag));
        Intent tagIntent = next(publish, AddTagActivity.class);
        Activity tags = Host.start(tagIntent);
        Host.run(1500);
        // The tag text is climbed to its clickable container, tapped, and Finish sets the result.
        View rice = find(tags.getWindow().getDecorView(), "水稻");
        while (!rice.isClickable()) {
            rice = (View) rice.getParent();
        }
        tap(rice);
        tap(tags.findViewById(R.id.btnFinish));
        // The tag screen's result Intent is delivered to the publish screen by hand, as
        // Robolectric does not hand results between activities.
        shadowOf(publish).receiveResult(tagIntent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

        // Submit checks in order: the seven-digit phone is refused first, then the missing
        // buy/sell choice.
        tap(publish.findViewById(R.id.tvActionRight));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.etContactTel)).setText("13800000011");
        tap(publish.findViewById(R.id.tvActionRight));
        assertEquals("购买出售不能为空", ShadowToast.getTextOfLatestToast());
        // Choosing sell fills the last required field, so this submit publishes and finishes the
        // form.
        tap(publish.findViewById(R.id.rbSell));
        tap(publish.findViewById(R.id.tvActionRight));
        Host.run(2000);
        assertTrue(ShadowToast.getTextOfLatestToast(), publish.isFinishing());

        Host.run(1000);
        // After a reload the hall lists the new post.
        assertTrue(Host.texts(hall).toString(), Host.texts(hall).contains("出售有机稻谷五千斤"));
    }
}
