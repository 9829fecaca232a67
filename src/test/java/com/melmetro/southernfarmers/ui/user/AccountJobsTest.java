/*
 * Drives the app's account screens under Robolectric against the server reached through
 * Host.server(). The tests cover password login, a third-party login that leads to registration,
 * registering with the code the server issued, completing a profile through picker screens,
 * resetting and changing a password, logging out, three static pages and address picking. The
 * helpers type into EditTexts, click views and read the latest toast, so most steps assert the
 * message a screen shows. A screen started for a result is launched from the recorded intent, and
 * its result is handed back through receiveResult, as the system would return it. Each test starts
 * as a guest because the session singleton is cleared before it.
 */
package com.melmetro.southernfarmers.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.LoadingActivity;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.common.declaration.DeclarationActivity;
import com.melmetro.southernfarmers.ui.me.MeFragment;
import com.melmetro.southernfarmers.ui.me.info.view.InfoActivity;
import com.melmetro.southernfarmers.ui.me.setting.SettingActivity;
import com.melmetro.southernfarmers.ui.me.setting.contact.ContactActivity;
import com.melmetro.southernfarmers.ui.user.address.EditAddressActivity;
import com.melmetro.southernfarmers.ui.user.address.SelectAddressActivity;
import com.melmetro.southernfarmers.ui.user.cancellation.CancellationActivity;
import com.melmetro.southernfarmers.ui.user.code.PhoneCodeActivity;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.modify.ModifyPassActivity;
import com.melmetro.southernfarmers.ui.user.perfect.PerfectInfoActivity;
import com.melmetro.southernfarmers.ui.user.register.view.RegisterActivity;

import net.nashlegend.anypref.AnyPref;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs against the replacement server: seeded users (password "123456") and users
 * registered here with the SMS code the server produced.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once before any test so the server is in place; register and the forgot-password test
     * fetch it again to read SMS codes.
     */
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void guest() {
        Host.enableClicks();
        // The session manager outlives a test's preferences.
        UserSessionManager.getInstance().clearUserInfo();
        // Logging out as well as clearing leaves no signed-in user, whatever the previous test
        // signed in, so gated buttons lead to the login screen.
        UserSessionManager.getInstance().logout();
    }

    /**
     * The Robolectric application, used to build screen intents and to grant permissions.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The cast throws ClassCastException if the id is not an EditText, and the call throws
     * NullPointerException if the id is missing from the screen.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the screen answer (ButterKnife drops a tap that follows another unanswered). */
    private static String tap(Activity a, int id, long ms) {
        tap(a.findViewById(id), ms);
        // This is the latest toast so far, not necessarily one from this tap, so a tap that shows
        // no toast returns the previous message.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The callers use 50 or 100 ms for checks made on the screen itself and 800 ms where the
     * server has to answer.
     */
    private static void tap(View view, long ms) {
        view.performClick();
        Host.run(ms);
    }

    /**
     * Looks the id up in the attached MeFragment's view; an AssertionError means the Me tab
     * fragment is not attached to this activity.
     */
    private static View meTab(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no me tab");
    }

    /** The main screen with the Me tab shown; the login screen the home tab opens for a guest is left aside. */
    private static Activity meTab(Activity main) {
        // Each call removes one recorded intent, so looping until null empties the queue, and the
        // next getNextStartedActivity in a test sees only what the Me tab tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drained
        }
        tap(main, R.id.tvMe, 500);
        return main;
    }

    /** The screen a tap started for a result, started as the system would. */
    private static ShadowActivity.IntentForResult next(Activity a) {
        // Removes the next startActivityForResult intent; the assertion fails the test when the
        // tap started nothing for a result.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(next);
        return next;
    }

    private static void back(Activity from, ShadowActivity.IntentForResult request, Activity done) {
        // Hands the result code and result intent set by the finished screen to the caller;
        // receiveResult matches them to the request through its intent. The 800 ms wait covers any
        // server call the caller makes on receiving the result, such as the login that follows
        // registration.
        shadowOf(from).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Host.run(800);
    }

    /** Fills the register screen with the code the server sent to the phone and registers. */
    private static String register(Activity reg, String phone, String password) {
        type(reg, R.id.etPhone, phone);
        type(reg, R.id.etPassword, password);
        // The code has to be requested first, because vcode can only return a code the server has
        // already produced for this phone.
        assertEquals("验证码已发送", tap(reg, R.id.tvGetCode, 800));
        type(reg, R.id.etCode, Host.server().vcode(phone));
        // Returns the toast from the register tap, so callers can expect success or a validation
        // message.
        return tap(reg, R.id.btnRegister, 800);
    }

    private static void signUp(String phone, String password) {
        // A phone that is already registered would fail this assertion, so each test that signs up
        // uses its own number (13910100002 to 13910100006).
        assertEquals("注册成功", register(Host.start(RegisterActivity.createIntent(app())), phone, password));
    }

    private static Activity signIn(String phone, String password) {
        // A fresh login screen each time; the returned activity is finished after a successful
        // login.
        Activity login = Host.start(LoginActivity.createIntent(app()));
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, password);
        assertEquals("登录成功", tap(login, R.id.btnLogin, 800));
        return login;
    }

    /** From the launcher (policy agreed, storage granted, bundled database copied) to the main screen. */
    private static Activity startApp() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        tap(a, R.id.policy_confirm, 50);
        a = Host.follow(a, 4000, 20000);
        ((ViewPager) a.findViewById(R.id.viewp_01)).setCurrentItem(2);
        // setCurrentItem(2) moves to the third page of the pager, where pageBut is tapped to leave
        // for the main screen.
        tap(a, R.id.pageBut, 50);
        // The main screen is built from the intent that pageBut recorded.
        return Host.start(shadowOf(a).getNextStartedActivity());
    }

    private static void pick(Activity select, int position) {
        // Gives the picker time to fill the list before it is measured.
        Host.run(300);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // The list gets no layout pass unless it is measured and laid out here; without one no
        // holders are bound, and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // A position outside the rows bound in the 480 x 2000 layout gives a null holder and a
        // NullPointerException.
        tap(list.findViewHolderForAdapterPosition(position).itemView, 50);
    }

    @Test
    public void logInFromGatedButton() {
        Activity main = meTab(Host.start(MainActivity.createIntent(app())));
        tap(meTab(main, R.id.tvName), 50);
        // After the drain in meTab, this is the screen the name tap opened.
        Activity login = Host.start(shadowOf(main).getNextStartedActivity());
        assertTrue(login instanceof LoginActivity);
        // An empty form is rejected on the screen before any server call, so a short wait is
        // enough.
        assertEquals("请输入手机号", tap(login, R.id.btnLogin, 100));
        type(login, R.id.etPhone, "13800000001");
        type(login, R.id.etPassword, "654321");
        assertEquals("密码错误", tap(login, R.id.btnLogin, 800));
        type(login, R.id.etPassword, "123456");
        assertEquals("登录成功", tap(login, R.id.btnLogin, 800));
        assertTrue(login.isFinishing());
        assertEquals("123456", AnyPref.getDefault().getString("password", ""));
        assertTrue(AnyPref.getDefault().getBoolean("login_state", false));
        // Gives the main screen time to refresh the Me tab after the login screen finishes.
        Host.run(500);
        assertTrue(Host.texts(main).contains("李大山"));
        tap(meTab(main, R.id.tvName), 50);
        // Once signed in, the same name tap opens the profile screen instead of the login screen.
        assertEquals(InfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartyLogInRegistersAnUnboundAccount() {
        // The open_id check below expects this value back. The finally block clears it so that
        // later tests do not see it.
        System.setProperty("southernfarmers.auth.uid", "wx-account-a2");
        try {
            Activity login = Host.start(LoginActivity.createIntent(app()));
            // An unbound third-party account gets this toast and the login screen opens
            // registration for a result.
            assertEquals("该账号未绑定，请先注册", tap(login, R.id.tvWeChat, 800));
            ShadowActivity.IntentForResult toRegister = next(login);
            Activity reg = Host.start(toRegister.intent);
            assertEquals("注册成功", register(reg, "13910100002", "pw2222"));
            // After the registration result returns, the login screen signs in again on its own,
            // so the latest toast is the login success.
            back(login, toRegister, reg);
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertEquals("wx-account-a2", AnyPref.getDefault().getString("open_id", ""));
            assertEquals(LoginActivity.THIRD_TYPE_WECHAT, AnyPref.getDefault().getInt("third_type", -1));
            assertEquals("13910100002", UserSessionManager.getInstance().getUserInfo().getAccount());
        } finally {
            System.clearProperty("southernfarmers.auth.uid");
        }
    }

    @Test
    public void registerWithServerCodeThenLogIn() {
        Activity login = Host.start(LoginActivity.createIntent(app()));
        tap(login, R.id.tvActionRight, 50);
        ShadowActivity.IntentForResult toRegister = next(login);
        Activity reg = Host.start(toRegister.intent);
        type(reg, R.id.etPhone, "13910100003");
        type(reg, R.id.etPassword, "pw3333");
        // Registering before a code has been requested is rejected with this message.
        assertEquals("请输入验证码", tap(reg, R.id.btnRegister, 100));
        assertEquals("注册成功", register(reg, "13910100003", "pw3333"));
        back(login, toRegister, reg);
        // The registration result fills the phone field on the login screen, so only the password
        // has to be typed.
        assertEquals("13910100003", ((EditText) login.findViewById(R.id.etPhone)).getText().toString());
        type(login, R.id.etPassword, "pw3333");
        assertEquals("登录成功", tap(login, R.id.btnLogin, 800));
        assertEquals("13910100003", UserSessionManager.getInstance().getUserInfo().getAccount());
    }

    @Test
    public void completeProfileWithPickers() {
        signUp("13910100004", "pw4444");
        signIn("13910100004", "pw4444");
        Activity perfect = Host.start(PerfectInfoActivity.createIntent(app()));
        // Submitting without an identity is refused before anything is sent.
        assertEquals("请选择身份", tap(perfect, R.id.tvActionRight, 100));
        tap(perfect, R.id.rlIdentity, 50);
        ShadowActivity.IntentForResult toType = next(perfect);
        Activity type = Host.start(toType.intent);
        ListView types = type.findViewById(R.id.lvType);
        // Clicks row 7 with id 7; the assertion at the end expects 7 as the stored identity.
        types.performItemClick(types.getAdapter().getView(7, null, types), 7, 7);
        back(perfect, toType, type);
        // With that identity the form shows the llType3 group, which holds the scale and scope
        // rows tapped next.
        assertEquals(View.VISIBLE, perfect.findViewById(R.id.llType3).getVisibility());
        tap(perfect, R.id.rlEnterpriseScale, 50);
        ShadowActivity.IntentForResult toScale = next(perfect);
        Activity scale = Host.start(toScale.intent);
        // The scale chosen here comes back from the server as 4, as asserted at the end.
        tap(scale, R.id.rbPT, 50);
        tap(scale, R.id.tvActionRight, 50);
        back(perfect, toScale, scale);
        tap(perfect, R.id.rlEnterpriseScope, 50);
        ShadowActivity.IntentForResult toScope = next(perfect);
        Activity scope = Host.start(toScope.intent);
        tap(scope, R.id.cbNZ, 50);
        tap(scope, R.id.cbXS, 50);
        tap(scope, R.id.tvActionRight, 50);
        back(perfect, toScope, scope);
        // The two ticked boxes come back to the form as one comma-joined text.
        assertEquals("农资,销售", ((TextView) perfect.findViewById(R.id.tvEnterpriseScope)).getText().toString());
        assertEquals("提交成功", tap(perfect, R.id.tvActionRight, 800));
        User user = UserSessionManager.getInstance().getUserInfo();
        assertEquals(7, user.getIdentity());
        assertEquals(4, user.getEnterpriseScale());
    }

    @Test
    public void forgotPasswordWithServerCode() {
        signUp("13910100005", "old555");
        Activity login = Host.start(LoginActivity.createIntent(app()));
        tap(login, R.id.tvForget, 50);
        Activity reset = Host.start(shadowOf(login).getNextStartedActivity());
        assertTrue(reset instanceof PhoneCodeActivity);
        type(reset, R.id.etPhone, "13910100005");
        assertEquals("验证码已发送", tap(reset, R.id.tvGetCode, 800));
        type(reset, R.id.etCode, Host.server().vcode("13910100005"));
        // A verified code is not enough: the screen still asks for the new password before
        // sending.
        assertEquals("请输入新密码", tap(reset, R.id.tvActionRight, 100));
        type(reset, R.id.etPassword, "new555");
        assertEquals("密码已重置，请登录", tap(reset, R.id.tvActionRight, 800));
        // Signing in with the new password proves that the reset reached the server.
        signIn("13910100005", "new555");
    }

    @Test
    public void changePassword() {
        signUp("13910100006", "old666");
        signIn("13910100006", "old666");
        Activity setting = Host.start(SettingActivity.createIntent(app()));
        tap(setting, R.id.rlResetPassword, 50);
        Activity modify = Host.start(shadowOf(setting).getNextStartedActivity());
        assertTrue(modify instanceof ModifyPassActivity);
        type(modify, R.id.etOldPass, "bad666");
        type(modify, R.id.etNewPass, "new666");
        type(modify, R.id.etConfirmPass, "new666");
        // The server rejects the wrong old password before the right one is tried on the same
        // screen.
        assertEquals("原密码错误", tap(modify, R.id.tvActionRight, 800));
        type(modify, R.id.etOldPass, "old666");
        assertEquals("修改成功", tap(modify, R.id.tvActionRight, 800));
        // The stored password follows the change, so a saved login keeps working.
        assertEquals("new666", AnyPref.getDefault().getString("password", ""));
        signIn("13910100006", "new666");
    }

    @Test
    public void logOut() {
        signIn("13800000002", "123456");
        Activity setting = Host.start(SettingActivity.createIntent(app()));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btnLogout).getVisibility());
        tap(setting, R.id.btnLogout, 50);
        assertFalse(UserSessionManager.getInstance().hasUser());
        // The default of "x" makes a missing key fail; the key must be present and set to empty.
        assertEquals("", AnyPref.getDefault().getString("password", "x"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancelAccountPage() {
        // Opened as a guest; the page needs no sign-in.
        Activity setting = Host.start(SettingActivity.createIntent(app()));
        tap(setting, R.id.cancellation_account, 50);
        Activity page = Host.start(shadowOf(setting).getNextStartedActivity());
        assertTrue(page instanceof CancellationActivity);
        assertTrue(Host.texts(page).contains(page.getString(R.string.cancellation_notice).trim()));
    }

    @Test
    public void contactUsPage() {
        Activity setting = Host.start(SettingActivity.createIntent(app()));
        tap(setting, R.id.contact_us, 50);
        Activity page = Host.start(shadowOf(setting).getNextStartedActivity());
        assertTrue(page instanceof ContactActivity);
        assertTrue(Host.texts(page).contains(page.getString(R.string.contact_hotline)));
    }

    @Test
    public void declarationPage() {
        Activity page = Host.start(DeclarationActivity.createIntent(app()));
        Host.run(800);
        // The HTML handed to loadDataWithBaseURL must be non-empty, and the error layout must stay
        // hidden.
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.length() > 0);
        assertEquals(View.GONE, page.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void areaAndDetailedAddress() {
        // Only its side effects matter here; the returned main screen is not used.
        startApp();
        Activity edit = Host.start(EditAddressActivity.createIntent(app()));
        assertEquals("所在区域不能为空", tap(edit, R.id.btnFinish, 100));
        tap(edit, R.id.btnSelectArea, 50);
        ShadowActivity.IntentForResult toSelect = next(edit);
        Activity select = Host.start(toSelect.intent);
        // Three picks choose the first province, city and county; after the third, the picker sets
        // its result.
        pick(select, 0);
        pick(select, 0);
        pick(select, 0);
        back(edit, toSelect, select);
        assertEquals("详细地址不能为空", tap(edit, R.id.btnFinish, 100));
        // The detailed address is typed into etInviteCode, which is the field that the btnFinish
        // check and the result read.
        type(edit, R.id.etInviteCode, "卫岗1号");
        tap(edit, R.id.btnFinish, 50);
        Intent result = shadowOf(edit).getResultIntent();
        // One id for each of the three levels, joined by commas, for example "p,c,d" splits into
        // 3.
        assertEquals(3, result.getStringExtra(UserConstants.Extra.EXTRA_STRING_CITY_ID).split(",").length);
        assertEquals("卫岗1号", result.getStringExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS_DETAIL));
    }

    @Test
    public void pickProvinceCityCountyFromProfile() {
        Activity main = meTab(startApp());
        signIn("13800000004", "123456");
        tap(meTab(main, R.id.tvName), 50);
        Activity info = Host.start(shadowOf(main).getNextStartedActivity());
        Host.run(800);
        tap(info, R.id.rlAddress, 50);
        ShadowActivity.IntentForResult toSelect = next(info);
        Activity select = Host.start(toSelect.intent);
        assertTrue(select instanceof SelectAddressActivity);
        pick(select, 0);
        // The address text after the first pick, used below to prove that the province was
        // replaced.
        String first = ((TextView) select.findViewById(R.id.tvAddress)).getText().toString();
        ViewGroup toolbar = select.findViewById(R.id.toolbar);
        // Tapping the toolbar's ImageButton steps back from the city list so that another province
        // can be chosen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i), 50);
            }
        }
        pick(select, 1);
        pick(select, 0);
        pick(select, 0);
        String address = shadowOf(select).getResultIntent().getStringExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS);
        // The province, city and county, separated by spaces.
        assertEquals(3, address.split(" ").length);
        // A result that began with the first pick would mean the back step did not discard it.
        assertFalse(address.startsWith(first + " "));
        back(info, toSelect, select);
        // The profile row shows exactly the address the picker returned.
        assertEquals(address, ((TextView) info.findViewById(R.id.tvAddress)).getText().toString());
    }
}
