/*
 * Shows the device's videos grouped by directory and lets the user pick one to clip. initMedia
 * builds MediaStorage, ThumbnailGenerator, a directory chooser and a media chooser, and wires
 * their listeners. It then starts fetching media if the storage permissions are held, or requests
 * them otherwise, and onRequestPermissionsResult starts the fetch once every permission is
 * granted. MediaStorage's completion and directory-change callbacks push the current directory
 * into the media chooser. A tapped video opens VideoClipActivity for a result, and that result is
 * passed back to this screen's caller.
 */
package com.calnorio.library.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.jasonparse.JSONSupportImpl;
import com.calnorio.library.R;
import com.calnorio.library.bean.AlivcCropOutputParam;
import com.calnorio.library.bean.MediaDir;
import com.calnorio.library.bean.MediaInfo;
import com.calnorio.library.gallery.GalleryDirChooser;
import com.calnorio.library.gallery.GalleryMediaChooser;
import com.calnorio.library.gallery.MediaStorage;
import com.calnorio.library.gallery.ThumbnailGenerator;
import com.calnorio.library.gallery.adapter.GalleryAdapter;
import com.calnorio.library.utils.FastClickUtil;
import com.calnorio.library.utils.PermissionUtils;
import com.calnorio.library.utils.ScreenUtils;
import com.calnorio.library.utils.ToastUtils;

public class VideoGalleryActivity extends AppCompatActivity {

    private GalleryMediaChooser galleryMediaChooser;
    private MediaStorage mMediaStorage;
    private ThumbnailGenerator mThumbnailGenerator;

    public static final int PERMISSION_REQUEST_CODE = 2000; //权限请求码
    /**
     * Passed to galleryMediaChooser.setMinDuration.
     */
    public static final int VIDEO_MIN_DURATION = 3000; //最小视频时长
    /**
     * Both permissions are checked together before fetching, and the permission result loop
     * requires every one of them to be granted.
     */
    String mPermission[] = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public static Intent createIntent(Context context) {
        return new Intent(context, VideoGalleryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.transparentStatusBar(this);

        setContentView(R.layout.activity_video_gallery);

        initView();
        initMedia();
    }


    private void initView() {

        ImageView mBackBtn = findViewById(R.id.ivBack);

        //返回按钮
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMedia() {

        mMediaStorage = new MediaStorage(this, new JSONSupportImpl());
        mThumbnailGenerator = new ThumbnailGenerator(this);
        RecyclerView recyclerViewVideo = findViewById(R.id.rvVideo);
        TextView videoDirChoose = findViewById(R.id.tvTitle);

        //媒体文件选择器
        GalleryDirChooser dirChooser = new GalleryDirChooser(this, videoDirChoose, mThumbnailGenerator, mMediaStorage);

        //视频列表
        galleryMediaChooser = new GalleryMediaChooser(recyclerViewVideo, dirChooser, mMediaStorage, mThumbnailGenerator);
        galleryMediaChooser.setMinDuration(VIDEO_MIN_DURATION);
        galleryMediaChooser.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(GalleryAdapter galleryAdapter, int position) {
                // Rapid repeat taps are ignored, and every path returns true.
                if (FastClickUtil.isFastClick()) {
                    return true;
                }
                // The bounds check skips positions beyond the adapter's current item count.
                if (galleryAdapter.getItemCount() > position) {
                    MediaInfo mediaInfo = galleryAdapter.getItem(position);
                    if (mediaInfo == null) {
                        return true;
                    }
                    Intent clipIntent = VideoClipActivity.createIntent(VideoGalleryActivity.this, mediaInfo.filePath);
                    // Request code 2222 is the code that onActivityResult matches.
                    startActivityForResult(clipIntent, 2222);
                }
                return true;
            }

            @Override
            public void onCameraClick() {
                // The camera entry only closes this screen.
                finish();
            }
        });

        //监听
        mMediaStorage.setSortMode(0);
        mMediaStorage.setOnMediaDirChangeListener(new MediaStorage.OnMediaDirChange() {
            @Override
            public void onMediaDirChanged() {
                // Picking another directory reloads the video list for that directory.
                galleryMediaChooser.changeMediaDir(mMediaStorage.getCurrentDir());
            }
        });

        mMediaStorage.setOnCompletionListener(new MediaStorage.OnCompletion() {
            @Override
            public void onCompletion() {
                MediaDir mediaDir = mMediaStorage.getCurrentDir();

                // A null directory or an id of -1 leaves the title and the list unchanged.
                if (null == mediaDir || mediaDir.id == -1) {
                    return;
                }
                videoDirChoose.setText(mediaDir.dirName);
                galleryMediaChooser.changeMediaDir(mediaDir);
            }
        });

        //检查权限
        if (PermissionUtils.checkPermissionsGroup(VideoGalleryActivity.this, mPermission)) {
            mMediaStorage.startFetchMedias();
        } else {
            PermissionUtils.requestPermissions(VideoGalleryActivity.this, mPermission, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onDestroy() {
        // The current directory is saved before the tasks are cancelled.
        mMediaStorage.saveCurrentDirToCache();
        mMediaStorage.cancelTask();
        mThumbnailGenerator.cancelAllTask();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Any denied permission shows a toast and skips the fetch. An empty grantResults
                // array passes the loop and starts the fetch.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.show(VideoGalleryActivity.this, getResources().getString(R.string.alivc_common_no_gallery_permission));
                        return;
                    }
                }
                mMediaStorage.startFetchMedias();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2222) {
            // data is read without a null check on RESULT_OK. The clip screen's intent is passed
            // on unchanged, but only when it carries an "outputParam" extra.
            AlivcCropOutputParam cropOutputParam = (AlivcCropOutputParam) data.getSerializableExtra("outputParam");
            if (null != cropOutputParam) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
