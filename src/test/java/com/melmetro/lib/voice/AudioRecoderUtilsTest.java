package com.melmetro.lib.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Hold-to-record voice notes through the MP3 recorder stand-in (the voice notes of asking an expert and of asking a question).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecoderUtilsTest {

    @Test
    public void eachRecordingHasItsOwnFileAndTheCountdownEndStopsIt() throws Exception {
        CountDownProgress button = new CountDownProgress(RuntimeEnvironment.getApplication());
        int[] popupClosed = {0};
        AudioRecoderUtils recorder = new AudioRecoderUtils("nannongyinong/voice", button, () -> popupClosed[0]++);
        // Released before any listener is set: the note is kept, nothing fails.
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);

        List<String> notes = new ArrayList<>();
        recorder.setOnAudioListener((path, seconds) -> notes.add(path));
        Thread.sleep(1100);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        Thread.sleep(1100);
        // Held past 60 s: the countdown's end stops the recording and closes the popup; the late release adds nothing.
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        touch(button, MotionEvent.ACTION_UP);

        assertEquals(2, notes.size());
        assertEquals(1, popupClosed[0]);
        assertNotEquals(notes.get(0), notes.get(1));
        for (String note : notes) {
            assertTrue(note, new File(note).length() > 0);
        }
        // A cancelled recording leaves no file.
        Thread.sleep(1100);
        touch(button, MotionEvent.ACTION_DOWN);
        recorder.cancelRecord();
        assertEquals(2, notes.size());
        assertEquals(3, new File(notes.get(0)).getParentFile().listFiles().length);
    }

    private static void touch(CountDownProgress button, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }
}
