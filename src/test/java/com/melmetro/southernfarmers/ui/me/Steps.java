package com.melmetro.southernfarmers.ui.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.LoadingActivity;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What a user does on the screens of the Me, tool and search tests: enter from the launcher, sign in, tap,
 * pick results on the screens opened for a result, and read what is shown.
 */
public final class Steps {

    private Steps() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void until(BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Host.run(100);
        }
    }

    /** The next screen the activity started that is of the given class (others it started are skipped). */
    public static Activity opened(Activity from, Class<?> cls, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        do {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    return Host.start(next);
                }
            }
            Host.run(100);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError(cls.getSimpleName() + " not opened");
    }

    /** Signs in on the login screen with a seeded account (password 123456). */
    public static void signIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        until(login::isFinishing, 5000);
        assertTrue("sign-in: " + ShadowToast.getTextOfLatestToast(), UserSessionManager.getInstance().hasUser());
    }

    public static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null || shadowOf(a).getNextStartedActivityForResult() != null) {
            continue;
        }
    }

    public static Activity tap(Activity a, int id, Class<?> cls) {
        drain(a);
        Host.run(100);
        a.findViewById(id).performClick();
        return opened(a, cls, 2000);
    }

    /** The latest start for a result of the given screen (the started-screen queues are shared by all activities). */
    public static org.robolectric.shadows.ShadowActivity.IntentForResult request(Activity from, Class<?> cls) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req;
        while ((req = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (req.intent.getComponent() != null && req.intent.getComponent().getClassName().equals(cls.getName())) {
                return req;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started for a result");
    }

    /** Starts the screen an activity asked a result of, lets the user act on it, and hands its result back. */
    public static void forResult(Activity from, Class<?> cls, java.util.function.Consumer<Activity> act) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = request(from, cls);
        Activity sub = Host.start(req.intent);
        act.accept(sub);
        Host.run(100);
        until(sub::isFinishing, 3000);
        assertTrue(cls.getSimpleName() + " did not return", sub.isFinishing());
        shadowOf(from).receiveResult(req.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    /** Clicks the shown view whose text is the given one (or its clickable parent). */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' shown", v);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView && !v.isClickable()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        Host.run(100);
    }

    public static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The alert dialog shown last. */
    public static AlertDialog alert() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                last = d;
            }
        }
        assertNotNull("no alert shown", last);
        return (AlertDialog) last;
    }

    public static boolean shows(Activity a, String text) {
        return Host.texts(a).stream().anyMatch(t -> t.contains(text));
    }

    /** A call another user makes on the server (their side of a job), as JSON with their token. */
    public static String api(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Host.server().url() + "/api/" + path + ".action").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.run(100);
    }

    /** From the launcher: consent, storage permission refused, the guide, to the main screen (as a guest). */
    public static Activity enter() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        loading.findViewById(R.id.policy_confirm).performClick();
        Host.run(200);
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity guide = opened(loading, com.melmetro.southernfarmers.ui.PageActivity.class, 30000);
        ViewPager pager = guide.findViewById(R.id.viewp_01);
        pager.setCurrentItem(2);
        Host.run(200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View go = pager.getChildAt(i).findViewById(R.id.pageBut);
            if (go.isShown()) {
                go.performClick();
            }
        }
        Activity main = opened(guide, MainActivity.class, 5000);
        Host.run(500);
        return main;
    }

    /** Signs in, then shows the main screen's Me tab. */
    public static Activity me(String phone) {
        signIn(Host.start(LoginActivity.createIntent(app())), phone);
        Activity main = Host.start(MainActivity.createIntent(app()));
        Host.run(300);
        main.findViewById(R.id.tvMe).performClick();
        Host.run(500);
        return main;
    }

    /** A view of the Me tab (ids such as tvName recur in the home tab). */
    public static View meView(Activity main, int id) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Me tab");
    }

    public static String text(Activity main, int id) {
        return ((TextView) meView(main, id)).getText().toString();
    }

    public static Activity tapMe(Activity main, int id, Class<?> cls) {
        drain(main);
        meView(main, id).performClick();
        return opened(main, cls, 2000);
    }
}
