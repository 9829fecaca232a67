// Stand-in: the camera video recorder screen (com.yixia.camera); no camera, it writes a fixed placeholder clip.
package com.yixia.camera.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：视频录制
 * "录制" writes <time>.mp4 (a fixed placeholder: an MP4 file-type box, no frames) and a grey
 * 320x240 JPEG thumbnail <time>.jpg into VCamera.getVideoCachePath() (else the app's external
 * movies folder) and finishes with RESULT_OK and the MediaObject in "extra_media_object".
 * "取消" finishes with RESULT_CANCELED. The view is built in code.
 */
public class MediaRecorderActivity extends Activity {

    public static final String EXTRA_MEDIA_OBJECT = "extra_media_object";

    /** ftyp box: size 24, brand "isom", version 0x200, compatible "isom", "mp41". */
    private static final byte[] PLACEHOLDER_CLIP = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    public static Intent createIntent(Context context) {
        return new Intent(context, MediaRecorderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        Button record = new Button(this);
        record.setText("录制");
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
        root.addView(record);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private void record() {
        File dir;
        if (VCamera.getVideoCachePath() != null) {
            dir = new File(VCamera.getVideoCachePath());
        } else {
            dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (dir == null) {
                dir = new File(getFilesDir(), Environment.DIRECTORY_MOVIES);
            }
        }
        String name = String.valueOf(System.currentTimeMillis());
        File video = new File(dir, name + ".mp4");
        File thumb = new File(dir, name + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(video);
            try {
                out.write(PLACEHOLDER_CLIP);
            } finally {
                out.close();
            }
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            out = new FileOutputStream(thumb);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
                frame.recycle();
            }
        } catch (IOException e) {
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_MEDIA_OBJECT, new MediaObject(video.getAbsolutePath(), thumb.getAbsolutePath()));
        setResult(RESULT_OK, data);
        finish();
    }
}
