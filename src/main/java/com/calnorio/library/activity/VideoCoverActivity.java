/*
 * Lets the user pick a cover frame from a video and returns it as a JPEG file. onCreate reads the
 * video path, inflates the layout and calls initView, which wires the buttons and the adapter and
 * then calls requestThumbItemTime. That method posts to the cover view so its measured height can
 * size the thumbnails, then requests one thumbnail per slot through requestFetchThumbnail, whose
 * callbacks append frames to mCoverAdapter. The tap handler and the confirm button share
 * mLastSelectedCover and the adapter. The fetcher is released in onDestroy.
 */
package com.calnorio.library.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.BitmapUtil;
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.calnorio.library.R;
import com.calnorio.library.bean.Constants;
import com.calnorio.library.bean.VideoFrame;
import com.calnorio.library.cover.adapter.VideoCoverAdapter;
import com.calnorio.library.utils.DateTimeUtils;
import com.calnorio.library.utils.ScreenUtils;
import com.calnorio.library.utils.ToastUtils;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class VideoCoverActivity extends AppCompatActivity {

    public static final String TAG = VideoCoverActivity.class.getSimpleName();
    /**
     * Adapter index of the frame treated as selected, read by the confirm button; it stays 0 until
     * the user taps an item.
     */
    private int mLastSelectedCover = 0;
    private VideoCoverAdapter mCoverAdapter;
    private ImageView mCoverIv;

    private String mVideoPath;
    private AliyunIThumbnailFetcher mThumbnailFetcher;

    /**
     * The "path" extra is the video file that initData reads; callers get the saved cover path
     * back through the activity result.
     */
    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, VideoCoverActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.transparentStatusBar(this);
        // initData runs before initView so that mVideoPath is already set when initView starts the
        // thumbnail fetch that uses it.
        initData();
        setContentView(R.layout.activity_video_cover);
        initView();
    }

    private void initData() {
        mVideoPath = getIntent().getStringExtra("path");
    }

    private void initView() {
        ImageView mBackBtn = findViewById(R.id.ivBack);
        TextView mConfirmBtn = findViewById(R.id.tvConfirm);
        mCoverIv = findViewById(R.id.aliyun_video_cover);
        RecyclerView recyclerView = findViewById(R.id.aliyun_video_tailor_image_list);

        //返回按钮
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 保存按钮
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生成封面文件
                VideoFrame selectFrame = mCoverAdapter.getItem(mLastSelectedCover);
                if (selectFrame == null) {
                    return;
                }
                Bitmap selectBitmap = selectFrame.getBitmap().get();
                // The file name is the cover directory, a timestamp built from the current time,
                // and "-frame.jpeg".
                String filePath = Constants.SDCardConstants.getDir(VideoCoverActivity.this) + DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis()) + "-frame" + ".jpeg";
                try {
                    boolean ret = BitmapUtil.generateFileFromBitmap(selectBitmap, filePath, "");
                    if (ret) {
                        Intent intent = new Intent();
                        intent.putExtra("path", filePath);
                        // The result uses the same "path" key as the input extra, but it carries
                        // the new JPEG path.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show(VideoCoverActivity.this, R.string.alivc_cover_video_error);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.show(VideoCoverActivity.this, R.string.alivc_cover_video_error);
                }
            }
        });

        //适配器
        mCoverAdapter = new VideoCoverAdapter(this, new ArrayList<VideoFrame>());
        mCoverAdapter.setOnItemClickListener(new VideoCoverAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // 原选中的设置为不选中
                if (mLastSelectedCover != position) {
                    VideoFrame lastFrame = mCoverAdapter.getItem(mLastSelectedCover);
                    if (lastFrame != null) {
                        lastFrame.isSelected = false;
                    }
                }

                VideoFrame frame = mCoverAdapter.getItem(position);
                if (frame == null) {
                    return;
                }
                // 设置新的选中
                frame.isSelected = true;
                // A full refresh is used so that both the previously selected item and the newly
                // selected item redraw.
                mCoverAdapter.notifyDataSetChanged();
                mLastSelectedCover = position;

                //设置选中封面
                mCoverIv.setImageBitmap(mCoverAdapter.getItem(position).getBitmap().get());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mCoverAdapter);

        requestThumbItemTime();
    }

    /**
     * 请求缩略图
     */
    private void requestThumbItemTime() {

        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        // The source is added before getTotalDuration is read, because the duration comes from the
        // fetcher's added source.
        mThumbnailFetcher.addVideoSource(mVideoPath, 0, Integer.MAX_VALUE, 0);
        final long totalDuration = mThumbnailFetcher.getTotalDuration();
        // One slot per whole 1000 of totalDuration, and at least one. For example, 12400 gives 12 slots.
        final int count = (int) Math.max(1, totalDuration / 1000);
        // Posting defers the work until the view has been laid out, because getMeasuredHeight
        // returns 0 before layout. The width is 9/16 of the height, so a height of 1600 gives a
        // width of 900.
        mCoverIv.post(new Runnable() {
            @Override
            public void run() {
                // 获取封面控件的高度
                int height = mCoverIv.getMeasuredHeight();
                // 宽度
                int width = height * 9 / 16;
                mThumbnailFetcher.setParameters(width, height,
                        AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.FILL, count);
                mThumbnailFetcher.setFastMode(true);
                //添加间隔
                long duration = totalDuration / count;
                // Slots are numbered from 1 to count to match the 1-based positions in
                // requestFetchThumbnail. Each callback appends its frame when it arrives, so the
                // list order follows the order of the callbacks.
                for (int position = 1; position <= count; position++) {
                    requestFetchThumbnail(duration, position, count, 1);
                }
            }
        });

    }

    /**
     * Requests one frame at the middle of slot position, which is 1-based. With duration 1000,
     * position 3 asks for time 2500. step is the direction a failed request moves on in.
     */
    private void requestFetchThumbnail(long duration, final int position, final int count, final int step) {
        // The array has a single element, the timestamp at the middle of the slot.
        long[] times = new long[]{(position - 1) * duration + duration / 2};
        Log.d(TAG, "requestThumbnailImage() times :" + times[0] + " ,position = " + position);
        mThumbnailFetcher.requestThumbnailImage(times, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {

            // Carried over from the request that failed, so a retry keeps its direction until a bound.
            private int vecIndex = step;

            @Override
            public void onThumbnailReady(Bitmap frameBitmap, long l, int i) {
                // A null or recycled bitmap is handled as a failure, and the else branch then
                // retries a neighbouring slot.
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    Log.i(TAG, "onThumbnailReady  put: " + position + " ,l = " + l / 1000);
                    SoftReference<Bitmap> reference = new SoftReference<>(frameBitmap);

                    //先设置封面作为第一帧
                    if (mCoverIv.getDrawable() == null) {
                        mCoverIv.setImageBitmap(frameBitmap);
                    }

                    // 添加到队尾
                    mCoverAdapter.add(new VideoFrame(reference, position == 1));
                } else {
                    // 缩略图生成失败，向前或者向后获取
                    if (position == 0) {
                        vecIndex = 1;
                    } else if (position == count + 1) {
                        vecIndex = -1;
                    }
                    int newPosition = position + vecIndex;

                    Log.i(TAG, "requestThumbnailImage  failure: thisPosition = " + position + "newPosition = " + newPosition);
                    requestFetchThumbnail(duration, newPosition, count, vecIndex);
                }
            }

            @Override
            public void onError(int i) {
                // Errors are only logged, so no retry is made and no item is added for that slot.
                Log.w(TAG, "requestThumbnailImage error msg: " + i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fetcher created in requestThumbItemTime when the screen is destroyed.
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
    }
}
