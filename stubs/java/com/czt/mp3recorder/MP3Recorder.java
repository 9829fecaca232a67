// Stand-in: the MP3 voice recorder (com.czt.mp3recorder); no microphone, it writes one second of silent MP3.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：MP3 录音
 * start() creates the parent folders and (re)writes the recorder's file with one second of
 * silence (38 MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, all-zero audio data) and sets the
 * recording flag; stop() clears it. The file is the one given to the constructor.
 */
public class MP3Recorder {

    private static final int FRAME_BYTES = 417;
    private static final int FRAMES_PER_SECOND = 38;

    private final File mRecordFile;
    private boolean mIsRecording;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        File dir = mRecordFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        FileOutputStream out = new FileOutputStream(mRecordFile);
        try {
            for (int i = 0; i < FRAMES_PER_SECOND; i++) {
                out.write(frame);
            }
        } finally {
            out.close();
        }
        mIsRecording = true;
    }

    public void stop() {
        mIsRecording = false;
    }
}
