/*
 * Lets the user pick which folder the gallery shows, from a list dialog opened by tapping the
 * anchor view. The constructor remembers the anchor's text as the label for the "all videos" entry
 * and hooks the anchor's click to show. setMediaDirs must be given a non-empty list before the
 * dialog will open. Each row asks the thumbnail generator for its folder's cover frame, and a pick
 * relabels the anchor and then passes the folder to MediaStorage.setCurrentDir, whose
 * folder-change listener reacts.
 */
package com.calnorio.library.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calnorio.library.bean.MediaDir;
import com.calnorio.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：相册目录选择
 * A tap on the anchor (the title) lists the folders, each with its newest video's first frame
 * and its count; the "all videos" entry is named by the anchor's own starting text. Choosing one
 * sets the anchor's text and makes it the media storage's current folder.
 */
public class GalleryDirChooser {

    private final Activity mActivity;
    private final View mAnchor;
    private final ThumbnailGenerator mThumbnailGenerator;
    private final MediaStorage mMediaStorage;
    private final CharSequence mAllTitle;
    private final List<MediaDir> mDirs = new ArrayList<>();
    private AlertDialog mDialog;

    public GalleryDirChooser(Activity activity, View anchor, ThumbnailGenerator thumbnailGenerator, MediaStorage mediaStorage) {
        mActivity = activity;
        mAnchor = anchor;
        mThumbnailGenerator = thumbnailGenerator;
        mMediaStorage = mediaStorage;
        // The title is read once, at construction, so the anchor must already show the all-videos
        // title; an anchor that is not a TextView gives an empty label.
        mAllTitle = anchor instanceof TextView ? ((TextView) anchor).getText() : "";
        mAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    /**
     * 目录列表，第一项为全部视频
     */
    public void setMediaDirs(List<MediaDir> dirs) {
        // The list is copied, so later changes to the caller's list do not alter the dialog. The
        // click handler's mDirs.get(which) relies on this list keeping the order the adapter
        // showed.
        mDirs.clear();
        mDirs.addAll(dirs);
    }

    private CharSequence nameOf(MediaDir dir) {
        // The all-videos entry has no dirName of its own, so its label comes from the remembered
        // title.
        return dir.id == MediaDir.ALL_DIR_ID ? mAllTitle : dir.dirName;
    }

    /**
     * 显示目录列表；还没有目录时不显示
     */
    public void show() {
        // The dialog is not shown while the activity is finishing, since it would be attached to a
        // window that is going away.
        if (mDirs.isEmpty() || mActivity.isFinishing()) {
            return;
        }
        // A new dialog and adapter are built for every show, so the rows always reflect the
        // current mDirs.
        mDialog = new AlertDialog.Builder(mActivity)
                .setAdapter(new DirAdapter(), (dialog, which) -> choose(mDirs.get(which)))
                .create();
        mDialog.show();
    }

    private void choose(MediaDir dir) {
        if (mAnchor instanceof TextView) {
            ((TextView) mAnchor).setText(nameOf(dir));
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The anchor is relabelled before setCurrentDir runs, so listeners already see the new
        // name.
        mMediaStorage.setCurrentDir(dir);
    }

    private class DirAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDirs.size();
        }

        @Override
        public MediaDir getItem(int position) {
            return mDirs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, because the rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built once and then reused. The lookups below rely on the child order: the
            // thumbnail at index 0 and the name at index 1.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int padding = DensityUtils.dip2px(mActivity, 8);
                int thumbSize = DensityUtils.dip2px(mActivity, 56);
                row = new LinearLayout(mActivity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView thumb = new ImageView(mActivity);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setBackgroundColor(0xff888888);
                row.addView(thumb, new LinearLayout.LayoutParams(thumbSize, thumbSize));
                TextView name = new TextView(mActivity);
                name.setTextColor(Color.BLACK);
                name.setTextSize(15);
                name.setPadding(padding * 2, 0, 0, 0);
                // A zero width with weight 1 lets the name take all the space to the right of the
                // thumbnail.
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            final ImageView thumb = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            MediaDir dir = mDirs.get(position);
            // For example, a folder named Camera holding 12 videos reads "Camera (12)".
            name.setText(nameOf(dir) + " (" + dir.fileCount + ")");
            // The image is cleared first, so a reused row does not show the previous folder's
            // cover while the new one loads.
            thumb.setImageDrawable(null);
            thumb.setTag(dir.coverPath);
            mThumbnailGenerator.generateThumbnail(dir.coverPath, new ThumbnailGenerator.OnThumbnailGenerateListener() {
                @Override
                public void onThumbnailGenerate(String videoPath, Bitmap thumbnail) {
                    // The tag check drops a frame that arrives after this row was reused for
                    // another folder. A null coverPath makes generateThumbnail return without
                    // calling back, which leaves the thumbnail blank.
                    if (videoPath.equals(thumb.getTag())) {
                        thumb.setImageBitmap(thumbnail);
                    }
                }
            });
            return row;
        }
    }
}
