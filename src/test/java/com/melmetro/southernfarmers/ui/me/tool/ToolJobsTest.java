/*
 * Drives the Me tool screens (tally book, bill, work log and farm types) under Robolectric against
 * the server that Host starts, and checks the toasts, totals and rows the app shows. Each test
 * enters through tool(), which starts from the main screen that Steps.me gives for a phone, opens
 * the tools page and taps one entry. The calendar helpers find day cells in the header grid by
 * their tagged text, and pickType and record fill the publish screen. Dates come from the device
 * clock through Calendar, so the days that are tapped and asserted follow the real current date.
 */
package com.melmetro.southernfarmers.ui.me.tool;

import static com.melmetro.southernfarmers.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.me.tool.farmtype.EditFarmTypeActivity;
import com.melmetro.southernfarmers.ui.me.tool.farmtype.FarmTypeActivity;
import com.melmetro.southernfarmers.ui.me.tool.log.publish.PublishLogActivity;
import com.melmetro.southernfarmers.ui.me.tool.log.view.WorkLogActivity;
import com.melmetro.southernfarmers.ui.me.tool.tally.bill.BillActivity;
import com.melmetro.southernfarmers.ui.me.tool.tally.publish.PublishTallyActivity;
import com.melmetro.southernfarmers.ui.me.tool.tally.view.TallyActivity;
import com.melmetro.southernfarmers.widget.RecyclerRefreshLayout;
import com.yongchun.library.view.MediaSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The farm tools under Me (tally book, bill, work log, farm work types).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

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

    /**
     * Taps from the Me page to the tools row and then to the given entry, each tap expecting the
     * named activity class, and returns the entry's screen.
     */
    static Activity tool(String phone, int entry, Class<?> cls) {
        Activity main = me(phone);
        Activity tools = tapMe(main, R.id.tvTool, ToolActivity.class);
        return tap(tools, entry, cls);
    }

    /** The position of a day of the shown month in the calendar header. */
    static int cell(Activity a, int day) {
        // Builds every cell fresh with getView(i, null, grid) instead of reading the grid's
        // children, because children exist only for laid-out cells. A cell matches only when its
        // tx_day tag is "yes" and the first line of its text equals the day. So "15\n•" still
        // matches day 15, while an untagged cell that reads "15" is skipped.
        GridView grid = a.findViewById(R.id.gv_calendar);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView number = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tx_day);
            if ("yes".equals(number.getTag()) && number.getText().toString().split("\n")[0].equals(String.valueOf(day))) {
                return i;
            }
        }
        // Fails the test instead of returning an index when no tagged cell carries that number.
        throw new AssertionError("no day " + day);
    }

    static String dayText(Activity a, int day) {
        GridView grid = a.findViewById(R.id.gv_calendar);
        // Reads a freshly built cell, so the text includes any second line the adapter adds after
        // the number, such as the dot that tallyBook expects.
        return ((TextView) grid.getAdapter().getView(cell(a, day), null, grid).findViewById(R.id.tx_day)).getText().toString();
    }

    /** Taps a day of the shown month in the calendar header, as laid out on the screen. */
    static void day(Activity a, int day) {
        GridView grid = a.findViewById(R.id.gv_calendar);
        int i = cell(a, day);
        // Child indices start at the first visible position, so the adapter index is shifted; a
        // null child means the cell is not laid out.
        View shown = grid.getChildAt(i - grid.getFirstVisiblePosition());
        // Demands that the whole cell lie within the grid's height, so a day cut off at the bottom
        // fails here rather than being clicked unseen.
        assertTrue("day " + day + " is not shown", shown != null && shown.getBottom() <= grid.getHeight());
        grid.performItemClick(shown, i, i);
        Host.run(200);
    }

    /** Shows the month before in the calendar header and taps its last day, a day of its last week. */
    static void lastDayOfMonthBefore(Activity a) {
        // The month before is computed from the device clock, so the header is assumed to start on
        // the current month. For example, on 15 March this goes back to February and taps day 28
        // or 29, whichever getActualMaximum gives for that year.
        press(a, R.id.ibtn_before);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        day(a, before.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Pull to refresh. */
    static void refresh(Activity a) {
        ((RecyclerRefreshLayout) a.findViewById(R.id.refreshLayout)).onRefresh();
    }

    static void pickType(Activity publish, String name) {
        // Waits up to 5 s for the "自定义" entry as the sign that the type list has loaded, then
        // clicks the text of the wanted type inside the screen that forResult opens.
        press(publish, R.id.rlFarmType);
        forResult(publish, FarmTypeActivity.class, types -> {
            until(() -> shows(types, "自定义"), 5000);
            click(types.getWindow().getDecorView(), name);
        });
    }

    /** Records an entry on the day the tally book has selected; pay when earn is false. */
    static void record(Activity tally, boolean earn, String amount, String type) {
        // The earn tab is pressed only for an earning, so a pay entry relies on the pay field the
        // publish screen shows by default; the same flag chooses which amount field gets the text.
        Activity publish = tap(tally, R.id.tvActionRight, PublishTallyActivity.class);
        if (earn) {
            press(publish, R.id.tvEarn);
        }
        pickType(publish, type);
        ((EditText) publish.findViewById(earn ? R.id.etEarn : R.id.etPay)).setText(amount);
        press(publish, R.id.tvActionRight);
        // Waits up to 5 s for the publish screen to finish and then checks the success toast, so a
        // refused or failed upload fails the caller here.
        until(publish::isFinishing, 5000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Records with a listed type and a custom one, an empty amount refused; the last day of the month before has its own records; the day totals follow the sign. */
    @Test
    public void tallyBook() {
        Activity tally = tool("13800000002", R.id.tvTallyBook, TallyActivity.class);
        Activity publish = tap(tally, R.id.tvActionRight, PublishTallyActivity.class);
        // Saving with nothing filled in must be refused for the missing type first, and only once
        // a type is picked for the missing amount.
        press(publish, R.id.tvActionRight);
        assertEquals("农事类型不能为空", ShadowToast.getTextOfLatestToast());
        pickType(publish, "施肥");
        press(publish, R.id.tvActionRight);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.etPay)).setText("12.346");
        ((EditText) publish.findViewById(R.id.etRemark)).setText("复合肥");
        // The pay amount 12.346 is later listed as -12.35: rounded to two decimals and signed
        // negative as a payment.
        press(publish, R.id.tvActionRight);
        until(publish::isFinishing, 5000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // A second entry, this time an earning, whose type is created on the edit screen and then
        // picked from the refreshed type list.
        Activity earn = tap(tally, R.id.tvActionRight, PublishTallyActivity.class);
        press(earn, R.id.tvEarn);
        press(earn, R.id.rlFarmType);
        forResult(earn, FarmTypeActivity.class, types -> {
            until(() -> shows(types, "自定义"), 5000);
            click(types.getWindow().getDecorView(), "自定义");
            forResult(types, EditFarmTypeActivity.class, edit -> {
                ((EditText) edit.findViewById(R.id.etText)).setText("卖西瓜");
                edit.findViewById(R.id.tvActionRight).performClick();
            });
            // Gives the type list time to show the newly added name before it is clicked.
            Host.run(200);
            click(types.getWindow().getDecorView(), "卖西瓜");
        });
        assertEquals("卖西瓜", text(earn, R.id.tvFarmType));
        ((EditText) earn.findViewById(R.id.etEarn)).setText("100");
        press(earn, R.id.tvActionRight);
        until(earn::isFinishing, 5000);

        // Today is read before the header moves, so the later tap returns to the real current day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        lastDayOfMonthBefore(tally);
        record(tally, false, "30", "打药");

        refresh(tally);
        // After the refresh, only the last day of the month before is listed: the spraying record
        // is there and today's fertiliser record is not.
        until(() -> shows(tally, "打药") && !shows(tally, "施肥"), 5000);
        assertTrue(shows(tally, "-30.00") && !shows(tally, "施肥"));
        // Moves the header forward one month, back to the current month, before tapping today.
        press(tally, R.id.ibtn_after);
        day(tally, today);
        until(() -> shows(tally, "卖西瓜"), 3000);
        // Walks up from the calendar grid to the RecyclerView that holds it, then scrolls that
        // list by its own height so that the rows below the header are laid out.
        View list = tally.findViewById(R.id.gv_calendar);
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        list.scrollBy(0, list.getHeight());
        Host.run(100);
        // Both of today's records are listed: the pay of 12.346 as -12.35 and the earning of 100
        // as 100.00. The day totals carry the same signs and formatting.
        assertTrue(shows(tally, "施肥") && shows(tally, "-12.35") && shows(tally, "100.00"));
        assertEquals("收入：100.00", text(tally, R.id.tvEarn));
        assertEquals("支出：-12.35", text(tally, R.id.tvPay));
        // Once a day has records, its cell shows a dot on a second line under the number.
        assertEquals(today + "\n•", dayText(tally, today));
    }

    static void date(Activity bill, int field, Calendar when) {
        press(bill, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and DatePickerDialog both count months from zero, so the fields pass
        // straight through.
        picker.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
    }

    /** A bill for a date range with its totals and the pay / earn lists; a reversed range is refused; a second query lists only its own range. */
    @Test
    public void bill() throws Exception {
        // Seeds two records through the server: an earning of 260.5 yesterday and a payment of -40
        // now. The sign of money separates earn from pay.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        api("utils/tally", "{\"token\":\"u4\",\"time\":" + yesterday.getTimeInMillis() + ",\"workType\":\"ft5\",\"contentType\":1,\"money\":260.5,\"remark\":\"\"}");
        api("utils/tally", "{\"token\":\"u4\",\"time\":" + System.currentTimeMillis() + ",\"workType\":\"ft4\",\"contentType\":1,\"money\":-40,\"remark\":\"电费\"}");
        Activity tally = tool("13800000004", R.id.tvTallyBook, TallyActivity.class);
        Activity bill = tap(tally, R.id.tvBill, BillActivity.class);
        // A start of today and an end of yesterday make a reversed range, which must be refused
        // with a toast before any query.
        date(bill, R.id.tvStartTime, Calendar.getInstance());
        date(bill, R.id.tvEndTime, yesterday);
        press(bill, R.id.tvSearch);
        assertEquals("开始时间不得大于结束时间", ShadowToast.getTextOfLatestToast());
        date(bill, R.id.tvStartTime, yesterday);
        date(bill, R.id.tvEndTime, Calendar.getInstance());
        press(bill, R.id.tvSearch);
        until(() -> bill.findViewById(R.id.llResult).getVisibility() == View.VISIBLE, 5000);
        // Bill totals use one decimal (260.5, -40.0), unlike the two decimals in the tally book.
        assertEquals("总收入：260.5", text(bill, R.id.tvAllEarn));
        assertEquals("总支出：-40.0", text(bill, R.id.tvAllPay));
        // The pay list is shown first; pressing the earn tab swaps it for the earn list.
        assertTrue(shows(bill, "电费") && !shows(bill, "收获"));
        press(bill, R.id.tvEarn);
        assertTrue(shows(bill, "收获") && !shows(bill, "电费"));

        date(bill, R.id.tvStartTime, Calendar.getInstance());
        date(bill, R.id.tvEndTime, Calendar.getInstance());
        press(bill, R.id.tvSearch);
        // A today-only range drops yesterday's earning, so the earn total becomes 0.0.
        until(() -> text(bill, R.id.tvAllEarn).equals("总收入：0.0") && !shows(bill, "收获"), 5000);
        assertFalse(shows(bill, "收获"));
        press(bill, R.id.tvPay);
        // Exactly one copy of the pay remark shows that the second query replaced the earlier rows
        // instead of adding to them.
        assertEquals(1, java.util.Collections.frequency(Host.texts(bill), "电费"));
    }

    /** A log for the last day of the month before needs text and a type; its picture is uploaded first, then that day's log lists it. */
    @Test
    public void workLog() throws Exception {
        // Grants the audio and storage permissions and mounts external storage, so the photo path
        // on the publish screen is not blocked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity log = tool("13800000002", R.id.tvWorkLog, WorkLogActivity.class);
        // Selects the last day of the month before first, so the new log belongs to that day.
        lastDayOfMonthBefore(log);
        Activity write = tap(log, R.id.tvActionRight, PublishLogActivity.class);
        press(write, R.id.tvActionRight);
        assertEquals("日志内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.etContent)).setText("东片地块滴灌两小时");
        press(write, R.id.tvActionRight);
        assertEquals("农事类型不能为空", ShadowToast.getTextOfLatestToast());
        pickType(write, "灌溉");
        press(write, R.id.ivAddPhoto);
        // Writes a real 80×60 JPEG into the cache directory, so the upload has a readable image
        // file.
        java.io.File photo = new java.io.File(app().getCacheDir(), "field.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The selector returns the file path as a one-item "outputList" string list, which the
        // publish screen turns into one image row.
        forResult(write, MediaSelectorActivity.class, picker -> {
            picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("outputList",
                    new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
            picker.finish();
        });
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) write.findViewById(R.id.rvImage)).getAdapter().getItemCount());
        press(write, R.id.tvActionRight);
        // Waits up to 8 s, longer than the tally waits, because the picture is uploaded before the
        // log is saved.
        until(write::isFinishing, 8000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        refresh(log);
        until(() -> shows(log, "东片地块滴灌两小时"), 5000);
        assertTrue(shows(log, "灌溉"));
        // The image grid sits next to the log text under the same parent, and it must be visible
        // for a log that has a picture.
        View row = find(log.getWindow().getDecorView(), "东片地块滴灌两小时");
        assertEquals(View.VISIBLE, ((View) row.getParent()).findViewById(R.id.gvImage).getVisibility());
    }
}
