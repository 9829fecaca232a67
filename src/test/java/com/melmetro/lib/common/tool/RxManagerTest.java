/*
 * Robolectric test that two RxManager instances share events by name. A handler registered before
 * clear() gets nothing, and one registered after gets the posted value exactly once.
 */
package com.melmetro.lib.common.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RxManager: a manager keeps receiving events posted on another manager after clear().
 */
@RunWith(RobolectricTestRunner.class)
public class RxManagerTest {

    @Test
    public void deliversAfterClear() {
        final List<Object> before = new ArrayList<>();
        final List<Object> after = new ArrayList<>();
        RxManager receiver = new RxManager();
        RxManager sender = new RxManager();

        receiver.on("login", before::add);
        // clear() must drop the first handler, so it never sees the later post.
        receiver.clear();
        receiver.on("login", after::add);
        sender.post("login", "u1");
        // Runs pending main-looper tasks, so any delivery posted there happens before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, before.size());
        assertEquals("u1", after.get(0));
        assertEquals(1, after.size());
    }
}
