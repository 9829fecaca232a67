package com.melmetro.southernfarmers;

import android.app.Activity;

import com.melmetro.southernfarmers.ui.LoadingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the replacement server and the launcher under Robolectric, follows it to
 * the screen it reaches, prints that screen and writes a PNG of it. Run only when named (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @BeforeClass
    public static void startServer() {
        System.out.println("server: " + Host.server().url());
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        activity = Host.follow(activity, 5000, Long.getLong("start.seconds", 30L) * 1000);
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : Host.texts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        Host.png(activity, png);
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
