/*
 * Drives the Me tab's screens end to end under Robolectric. Each test signs in a seeded account
 * through the Steps helpers (me, enter, signIn), taps a view of the Me fragment or of a screen it
 * opened, and then waits with until for the server's reply to reach views, toasts or the stored
 * user session. Screens opened by a tap are taken off the shadow start queue by opened, tap or
 * tapMe and launched with Host.start. Screens opened for a result go through forResult, which
 * hands their result back to the caller. The two tests that change server responses put them back
 * in finally blocks, so tests run afterward see the usual values.
 */
package com.melmetro.southernfarmers.ui.me;

import static com.melmetro.southernfarmers.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.react.ReactApplication;
import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.pointsMall.RNActivity;
import com.melmetro.southernfarmers.ui.pointsMall.bridge.PointsModule;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the Me tab, run against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @BeforeClass
    public static void server() {
        // Reached once before the first test; the tests call Host.server() again later to read
        // url() and to change responses.
        Host.server();
    }

    @org.junit.Before
    public void clicks() {
        // Runs before every test, so each one starts with Host.enableClicks applied whatever an
        // earlier test did.
        Host.enableClicks();
    }

    /** Daily sign-in shows the run of days, marks the day signed and adds the sign-in coins. */
    @Test
    public void dailySignIn() {
        Activity main = me("13800000001");
        // The coin count is read before the tap so the expected value is relative: 120 before must
        // read 125 after.
        int coin = Integer.parseInt(text(main, R.id.tvCoin));
        meView(main, R.id.tvsign).performClick();
        // until polls through Host.run in 100 ms steps for up to 5 s and returns quietly on
        // timeout, so the checks below still assert the outcome.
        until(() -> text(main, R.id.tvCoin).equals(String.valueOf(coin + 5)), 5000);
        assertEquals("已连续签到1天", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(main, R.id.tvsign));
        assertEquals("已签到1天", text(main, R.id.tvSignCount));
        assertEquals(String.valueOf(coin + 5), text(main, R.id.tvCoin));
    }

    /** System and personal messages; a personal one opens its question and can be deleted. */
    @Test
    public void messages() throws Exception {
        // Another user (token u1) posts the question through api, a JSON POST to url +
        // "/api/common/public.action", before this account signs in, so the personal message
        // already exists when the message list loads.
        api("common/public", "{\"token\":\"u1\",\"type\":3,\"expertId\":\"u4\",\"des\":\"大棚黄瓜叶片发黄\",\"label\":\"l3\"}");
        Activity main = me("13800000004");
        Activity msg = tapMe(main, R.id.ivMessage, com.melmetro.southernfarmers.ui.me.message.view.MessageActivity.class);
        until(() -> shows(msg, "欢迎加入"), 5000);
        assertTrue(shows(msg, "近期注意早稻育秧防寒保温"));
        // click goes through find, which needs the exact text, full stop included; shows only
        // needs a substring match.
        click(msg.getWindow().getDecorView(), "近期注意早稻育秧防寒保温。");
        // opened skips any other queued starts until it meets one for NewsActivity, then launches
        // it; it throws if none appears within 2 s.
        assertNotNull(opened(msg, com.melmetro.southernfarmers.ui.index.icon.news.view.NewsActivity.class, 2000));
        click(msg.getWindow().getDecorView(), "个人消息");
        until(() -> shows(msg, "大棚黄瓜叶片发黄"), 5000);
        click(msg.getWindow().getDecorView(), "新的提问");
        assertNotNull(opened(msg, com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail.ExpertQuestionDetailActivity.class, 2000));
        // find returns the message TextView itself; climbing its parents to the sllMessage row
        // reaches that row's own tvDelete, since the same ids recur on every row.
        View row = find(msg.getWindow().getDecorView(), "李大山向您提问：大棚黄瓜叶片发黄");
        while (row.getId() != R.id.sllMessage) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvDelete).performClick();
        until(() -> !shows(msg, "大棚黄瓜叶片发黄"), 5000);
        assertTrue(!shows(msg, "大棚黄瓜叶片发黄"));
    }

    /** Push off and on, clear cache, about pages, log out back to a guest. */
    @Test
    public void settings() {
        Activity main = me("13800000001");
        Activity set = tapMe(main, R.id.ivSetting, com.melmetro.southernfarmers.ui.me.setting.SettingActivity.class);
        // The current push state is read first so the test passes from either starting state;
        // after the toggle JPushInterface.isPushStopped must equal the old selected value, so push
        // on before means stopped after.
        boolean push = set.findViewById(R.id.ivNotice).isSelected();
        set.findViewById(R.id.rlNotice).performClick();
        assertEquals(!push, set.findViewById(R.id.ivNotice).isSelected());
        assertEquals(push, cn.jpush.android.api.JPushInterface.isPushStopped(app()));
        Host.run(100);
        set.findViewById(R.id.rlClear).performClick();
        // alert() returns the last AlertDialog still showing, here the confirmation for clearing
        // the cache.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()), 6000);
        assertEquals("0KB", ((TextView) set.findViewById(R.id.tvCacheSize)).getText().toString());
        // tap drains the settings screen's start queue before clicking, so an earlier start cannot
        // be taken for the about page.
        Activity about = tap(set, R.id.rlAboutus, com.melmetro.southernfarmers.ui.me.setting.about.AboutActivity.class);
        assertEquals(3, ((ViewPager) about.findViewById(R.id.viewp_01)).getAdapter().getCount());
        set.findViewById(R.id.btnLogout).performClick();
        // Logging out must finish settings and turn the Me tab back to the guest label within this
        // 300 ms.
        Host.run(300);
        assertTrue(set.isFinishing());
        assertEquals("登录/注册 >", text(main, R.id.tvName));
    }

    /** The profile: detail address, identity (enterprise) with scale and scope, area, sex and avatar, submitted. */
    @Test
    public void profile() throws Exception {
        Activity main = enter();
        // Waits up to 5 s for the main screen reached from the launcher to start the login screen
        // on its own.
        signIn(opened(main, LoginActivity.class, 5000), "13800000003");
        main.findViewById(R.id.tvMe).performClick();
        // Gives the Me fragment time to attach after the tab switch; tapMe looks views up through
        // that fragment.
        Host.run(300);
        Activity info = tapMe(main, R.id.tvName, com.melmetro.southernfarmers.ui.me.info.view.InfoActivity.class);
        until(() -> shows(info, "13800000003"), 5000);
        assertEquals("家庭农场", ((TextView) info.findViewById(R.id.tvIdentity)).getText().toString());
        press(info, R.id.rlAddressDetail);
        // forResult finds the pending start for EditActivity, runs the lambda on it, waits up to 3
        // s for it to finish, and passes its result code and intent back to info through
        // receiveResult.
        forResult(info, com.melmetro.southernfarmers.ui.me.info.edit.EditActivity.class, e -> {
            ((EditText) e.findViewById(R.id.etText)).setText("农科路8号");
            e.findViewById(R.id.tvActionRight).performClick();
        });
        press(info, R.id.btnSelectUserType);
        forResult(info, com.melmetro.southernfarmers.ui.user.type.TypeActivity.class, t -> {
            android.widget.ListView types = t.findViewById(R.id.lvType);
            // Picks the list entry at position 7 with id 7; after submitting, the stored identity
            // is 7 and the screen shows the enterprise label.
            types.performItemClick(types.getAdapter().getView(7, null, types), 7, 7);
        });
        assertEquals("企业", ((TextView) info.findViewById(R.id.tvIdentity)).getText().toString());
        press(info, R.id.rlEnterpriseScale);
        forResult(info, com.melmetro.southernfarmers.ui.user.scale.ScaleActivity.class, t -> {
            // rbSLT ends up as enterprise scale 2 in the saved user.
            press(t, R.id.rbSLT);
            t.findViewById(R.id.tvActionRight).performClick();
        });
        press(info, R.id.rlEnterpriseScope);
        forResult(info, com.melmetro.southernfarmers.ui.user.scope.ScopeActivity.class, t -> {
            press(t, R.id.cbNZ);
            press(t, R.id.cbXS);
            // The two ticked scopes are stored as "1,3" and shown as their names joined by a
            // comma.
            t.findViewById(R.id.tvActionRight).performClick();
        });
        assertEquals("农资,销售", ((TextView) info.findViewById(R.id.tvEnterpriseScope)).getText().toString());
        press(info, R.id.rlAddress);
        forResult(info, com.melmetro.southernfarmers.ui.user.address.SelectAddressActivity.class, t -> {
            // Each tap picks the first row of one address level; the 100 ms pause lets the next
            // level's rows appear before the following pass.
            for (int level = 0; level < 3; level++) {
                ((androidx.recyclerview.widget.RecyclerView) t.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
                Host.run(100);
            }
        });
        // Only this tap touches sex; after submitting, the saved user's sex is 2.
        press(info, R.id.rlSex);
        // Permissions are granted and storage is marked mounted before the avatar tap, so that tap
        // runs with both in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        press(info, R.id.rlHead);
        // A 64×64 JPEG is written into the cache dir so the picker result below points at a real
        // file.
        java.io.File photo = new java.io.File(app().getCacheDir(), "me.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        forResult(info, com.yongchun.library.view.MediaSelectorActivity.class, picker -> {
            // The picker's result is set directly: RESULT_OK with outputList holding the one photo
            // path. Finishing it lets forResult's wait end at once.
            picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("outputList", new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
            picker.finish();
        });
        press(info, R.id.tvActionRight);
        // Submitting finishes the profile screen on success; up to 8 s is allowed for the upload
        // and save.
        until(info::isFinishing, 8000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        com.melmetro.southernfarmers.ui.user.User u = UserSessionManager.getInstance().getUserInfo();
        assertEquals(7, u.getIdentity());
        assertEquals("农科路8号", u.getAddress());
        assertEquals(2, u.getEnterpriseScale());
        assertEquals("1,3", u.getEnterpriseScope());
        assertEquals(2, u.getSex());
        // The avatar must be non-empty and no longer contain avatar3.
        assertTrue(u.getAvatar().length() > 0 && !u.getAvatar().contains("avatar3"));
    }

    /** A news item collected on its page is listed under collections' news tab; the farm-supply tab is empty; every tab opens. */
    @Test
    public void collections() {
        signIn(Host.start(LoginActivity.createIntent(app())), "13800000004");
        // The news detail is opened straight from its intent for item n3, without going through
        // any list.
        Activity news = Host.start(com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity.createIntent(app(), "n3"));
        until(() -> shows(news, "本周蔬菜批发价格小幅回落"), 5000);
        press(news, R.id.btnNewsCollect);
        // The collect button turning selected is the sign that the collection was saved.
        until(() -> news.findViewById(R.id.btnNewsCollect).isSelected(), 3000);
        Activity main = me("13800000004");
        Activity collect = tapMe(main, R.id.tvCollect, com.melmetro.southernfarmers.ui.me.collect.CollectActivity.class);
        ViewPager pager = collect.findViewById(R.id.vpFragment);
        // Tab index 2 holds collected news, index 4 the farm-supply tab, and index 6 is the last
        // of the 7 tabs.
        pager.setCurrentItem(2);
        until(() -> shows(collect, "本周蔬菜批发价格小幅回落"), 5000);
        click(collect.getWindow().getDecorView(), "本周蔬菜批发价格小幅回落");
        assertNotNull(opened(collect, com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity.class, 2000));
        pager.setCurrentItem(4);
        until(() -> shows(collect, "暂无数据"), 5000);
        assertTrue(shows(collect, "暂无数据"));
        pager.setCurrentItem(6);
        // This fixed wait only lets the last tab load; the check that follows counts tabs, not
        // content.
        Host.run(1500);
        assertEquals(7, pager.getAdapter().getCount());
    }

    /** Subscribing to a label is saved and shown ticked when the screen opens again; unticking restores it. */
    @Test
    public void subscriptions() {
        Activity main = me("13800000004");
        // In round 0 the tea label starts unticked and tapping it adds l5; in round 1 it starts
        // ticked and tapping removes it, so the saved labels go from "l3,l4,l5" back to "l3,l4".
        for (int round = 0; round < 2; round++) {
            Activity sub = tapMe(main, R.id.tvSubscibe, com.melmetro.southernfarmers.ui.me.subscribe.SubscribeActivity.class);
            until(() -> shows(sub, "茶叶"), 5000);
            View tea = find(sub.getWindow().getDecorView(), "茶叶");
            // The tick view is looked up from the tea text's parent, so it belongs to that label's
            // cell.
            assertEquals(round == 1, ((View) tea.getParent()).findViewById(R.id.ivLabelOne).isSelected());
            click(sub.getWindow().getDecorView(), "茶叶");
            press(sub, R.id.btnFinish);
            until(sub::isFinishing, 5000);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(round == 0 ? "l3,l4,l5" : "l3,l4", UserSessionManager.getInstance().getUserInfo().getLabel());
        }
    }

    /** The invite code is shown and shared through the share stand-in. */
    @Test
    public void invite() {
        Activity main = me("13800000001");
        Activity share = tapMe(main, R.id.tvShare, com.melmetro.southernfarmers.ui.me.share.ShareActivity.class);
        assertEquals("邀请码：K7Q2M9", ((TextView) share.findViewById(R.id.invite_code)).getText().toString());
        press(share, R.id.btnNewsShare);
        // The share sheet is the application's latest popup window; choosing an option opens a
        // second popup, read again after the pause.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享邀请码");
        Host.run(100);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "微信");
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The manual update check offers a newer version in a dialog. */
    @Test
    public void updateCheck() {
        Activity main = me("13800000001");
        Activity set = tapMe(main, R.id.ivSetting, com.melmetro.southernfarmers.ui.me.setting.SettingActivity.class);
        // The installed version is read first so the finally block can restore an offer that is no
        // newer than the app.
        String installed = com.melmetro.lib.common.tool.AppUtils.getVersionName(app());
        Host.server().offerUpdate("99.0.0", "1.0", "修复问题", Host.server().url() + "/apk/app.apk");
        try {
            press(set, R.id.rlCheckVersion);
            until(() -> shows(set, "99.0.0"), 5000);
            assertTrue(shows(set, "修复问题"));
        } finally {
            // Runs even when an assertion fails, so later tests are not offered 99.0.0.
            Host.server().offerUpdate(installed, installed, "", "");
        }
    }

    /** The points mall bridge gives the signed-in user; its points-rule jump opens the rules page from the main screen. */
    @Test
    public void pointsMall() throws Exception {
        Activity main = enter();
        signIn(opened(main, LoginActivity.class, 5000), "13800000001");
        // Clears starts queued while entering and signing in, so request meets the points mall
        // start.
        drain(main);
        click(main.getWindow().getDecorView(), "积分商城");
        org.robolectric.shadows.ShadowActivity.IntentForResult req = request(main, RNActivity.class);
        // The mall must be started for a result with RNActivity.JUMP_RN_RESULT, because main
        // reacts to that result below.
        assertEquals(RNActivity.JUMP_RN_RESULT, req.requestCode);
        Activity rn = Host.start(req.intent);
        // The bridge is reached through the application's React host, so a React context must
        // already exist once the RN screen has started.
        PointsModule bridge = ((ReactApplication) rn.getApplication()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(PointsModule.class);
        JSONObject user = new JSONObject(bridge.getUserInfo());
        assertEquals("u1", user.getString("userId"));
        assertEquals("李大山", user.getString("nickName"));
        // goToPointRule finishes the RN screen; its result code and intent are handed to main,
        // which must then open the rules page.
        bridge.goToPointRule();
        assertTrue(rn.isFinishing());
        shadowOf(main).receiveResult(req.intent, shadowOf(rn).getResultCode(), shadowOf(rn).getResultIntent());
        assertNotNull(opened(main, com.melmetro.southernfarmers.ui.me.setting.reword.RewordPointActivity.class, 2000));
    }

    /** With no rules on the server (code 1) the page shows its empty view; once there are rules a tap loads them. */
    @Test
    public void pointRules() {
        Activity main = me("13800000001");
        Activity set = tapMe(main, R.id.ivSetting, com.melmetro.southernfarmers.ui.me.setting.SettingActivity.class);
        String rules = "<h3>积分规则</h3><p>每日签到+5，发布内容+5，评论+2，分享+2，阅读资讯+1。每50积分升一级。</p>";
        // A null page makes the server answer with no rules, so the rules screen shows its empty
        // view.
        Host.server().setPage("integralRule", null);
        try {
            Activity rule = tap(set, R.id.rewordPoint, com.melmetro.southernfarmers.ui.me.setting.reword.RewordPointActivity.class);
            until(() -> shows(rule, "暂无数据"), 5000);
            assertTrue(shows(rule, "暂无数据"));
            Host.server().setPage("integralRule", rules);
            // Tapping the empty view reloads the page, now that rules exist on the server.
            click(rule.getWindow().getDecorView(), "暂无数据");
            until(() -> rule.findViewById(R.id.errorLayout).getVisibility() == View.GONE, 5000);
            assertEquals(View.GONE, rule.findViewById(R.id.errorLayout).getVisibility());
        } finally {
            // Writes the rules back even after a failure, so later tests find them.
            Host.server().setPage("integralRule", rules);
        }
    }

    /** Empty feedback is refused; text is sent. */
    @Test
    public void feedback() {
        Activity main = me("13800000001");
        Activity set = tapMe(main, R.id.ivSetting, com.melmetro.southernfarmers.ui.me.setting.SettingActivity.class);
        Activity fb = tap(set, R.id.rlFeedback, com.melmetro.southernfarmers.ui.me.setting.feedback.FeedbackActivity.class);
        press(fb, R.id.tvActionRight);
        // Empty content is refused without a server call, so the toast is checked right after the
        // press with no wait.
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.etContent)).setText("希望增加病虫害图片识别");
        press(fb, R.id.tvActionRight);
        until(fb::isFinishing, 5000);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    /** The hotline opens the dialer with the number. */
    @Test
    public void hotline() {
        Activity main = me("13800000001");
        // Clears earlier starts so the next started activity is the one from the hotline tap.
        drain(main);
        meView(main, R.id.tvHotLine).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getData().toString());
    }

    /** From the launcher; a guest is sent to log in by a gated entry, then the Me tab shows the user and its entries open. */
    @Test
    public void meTabFromLauncher() {
        Activity main = enter();
        // A fresh launch shows the Me tab as a guest before any sign-in.
        main.findViewById(R.id.tvMe).performClick();
        Host.run(300);
        assertEquals("登录/注册 >", text(main, R.id.tvName));
        // For a guest, the collect entry opens the login screen instead of the collections.
        Activity login = tapMe(main, R.id.tvCollect, LoginActivity.class);
        signIn(login, "13800000001");
        until(() -> text(main, R.id.tvName).equals("李大山"), 3000);
        assertEquals("李大山", text(main, R.id.tvName));
        assertEquals("1", text(main, R.id.tvGrade));
        assertTrue(text(main, R.id.tvSignCount).startsWith("已签到"));
        assertEquals(View.VISIBLE, meView(main, R.id.ll_sign).getVisibility());
        assertNotNull(tapMe(main, R.id.tvCollect, com.melmetro.southernfarmers.ui.me.collect.CollectActivity.class));
        assertNotNull(tapMe(main, R.id.tvTool, com.melmetro.southernfarmers.ui.me.tool.ToolActivity.class));
        assertNotNull(tapMe(main, R.id.tvAsk, com.melmetro.southernfarmers.ui.me.ask.AskActivity.class));
        // The live entry stays INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, meView(main, R.id.tvLive).getVisibility());
    }
}
