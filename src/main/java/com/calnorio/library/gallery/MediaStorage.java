/*
 * Loads the gallery's video list once and serves it to the gallery classes. startFetchMedias runs
 * queryMedias on a single worker thread, then posts onFetched to the main looper. onFetched
 * replaces mMedias and mDirs, restores the remembered folder and fires the listeners. After that,
 * findMediaByDir, getDirs and getCurrentDir read those lists, setCurrentDir records the user's
 * pick, and saveCurrentDirToCache stores it for the next instance. cancelTask sets a volatile flag
 * that both threads check, so nothing is delivered once it has run, and a fetch cannot start
 * again.
 */
package com.calnorio.library.gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.aliyun.common.jasonparse.JSONSupport;
import com.calnorio.library.bean.MediaDir;
import com.calnorio.library.bean.MediaInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 类描述：相册媒体读取
 * Reads the device's videos from the system media store on a background thread, newest first
 * (leaving out missing files and videos shorter than the minimum duration), groups them by
 * folder, and reports on the main thread: first the data-update listener (the whole list), then
 * the completion listener. The folder chosen last is kept in a small JSON cache file and chosen
 * again on the next fetch when it still holds videos.
 */
public class MediaStorage {

    private static final String TAG = MediaStorage.class.getSimpleName();

    /**
     * 只列出视频
     */
    public static final int SORT_MODE_VIDEO = 0;

    private static final String CACHE_FILE_NAME = "gallery_current_dir.json";

    private final Context mContext;
    private final JSONSupport mJsonSupport;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread means queries never run in parallel; cancelTask shuts it down for
     * good.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private Future<?> mTask;
    /**
     * The field is volatile because the worker thread reads it while the main thread sets it in
     * cancelTask.
     */
    private volatile boolean mCancelled;

    private int mSortMode = SORT_MODE_VIDEO;
    /**
     * The default is 0, in which case only the duration <= 0 check filters anything out.
     */
    private long mMinDuration;
    /**
     * This list is written only in onFetched, on the main looper; the worker fills its own list
     * and hands it over.
     */
    private final List<MediaInfo> mMedias = new ArrayList<>();
    private final List<MediaDir> mDirs = new ArrayList<>();
    /**
     * null until a folder is chosen or restored; null and the "all videos" entry both mean the
     * whole list.
     */
    private MediaDir mCurrentDir;

    private OnMediaDirChange mOnMediaDirChange;
    private OnCompletion mOnCompletion;
    private OnMediaDataUpdate mOnMediaDataUpdate;

    public MediaStorage(Context context, JSONSupport jsonSupport) {
        mContext = context.getApplicationContext();
        mJsonSupport = jsonSupport;
    }

    /**
     * 媒体类型，目前只有 {@link #SORT_MODE_VIDEO}
     */
    public void setSortMode(int sortMode) {
        mSortMode = sortMode;
    }

    /**
     * 最短时长（毫秒），更短或时长未知的视频不列出；在 startFetchMedias 之前设置
     */
    public void setMinDuration(long minDuration) {
        mMinDuration = minDuration;
    }

    /**
     * 开始读取（只读取一次）
     */
    public void startFetchMedias() {
        // mTask is never reset, so a second call does nothing even after the first fetch has
        // finished; a fresh list needs a new instance.
        if (mTask != null || mCancelled) {
            return;
        }
        mTask = mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final List<MediaInfo> medias = queryMedias();
                // The flag is checked again here and on the main thread, because cancelTask can
                // run between the end of the query and the moment the posted task executes.
                if (mCancelled) {
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCancelled) {
                            onFetched(medias);
                        }
                    }
                });
            }
        });
    }

    private List<MediaInfo> queryMedias() {
        List<MediaInfo> medias = new ArrayList<>();
        // Any other mode yields an empty list, and onFetched then reports no videos.
        if (mSortMode != SORT_MODE_VIDEO) {
            return medias;
        }
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED
        };
        Cursor cursor = null;
        try {
            // Rows are sorted by DATE_ADDED descending, so the list and each folder come newest
            // first; onFetched relies on this order to pick covers.
            cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return medias;
            }
            // getColumnIndex returns -1 for a column the provider lacks, and each read below then
            // falls back to a default.
            int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            int mimeIndex = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
            int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int addedIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
            // The cancel flag is checked for every row, so a cancelled long scan stops early.
            while (cursor.moveToNext() && !mCancelled) {
                String path = dataIndex < 0 ? null : cursor.getString(dataIndex);
                // Entries whose file is gone are left out.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                MediaInfo info = new MediaInfo();
                info.id = idIndex < 0 ? 0 : cursor.getLong(idIndex);
                info.filePath = path;
                info.fileName = nameIndex < 0 ? new File(path).getName() : cursor.getString(nameIndex);
                info.mimeType = mimeIndex < 0 ? null : cursor.getString(mimeIndex);
                info.duration = durationIndex < 0 ? 0 : cursor.getLong(durationIndex);
                info.addTime = addedIndex < 0 ? 0 : cursor.getLong(addedIndex);
                // A missing duration reads as 0 and is always dropped, even when mMinDuration is
                // 0. For example, with a minimum of 3000, a 2500 ms clip is skipped and a 3000 ms
                // clip is kept.
                if (info.duration < mMinDuration || info.duration <= 0) {
                    continue;
                }
                info.dirId = dirIdOf(path);
                medias.add(info);
            }
        } catch (RuntimeException e) {
            // No permission or no media provider: an empty gallery.
            Log.w(TAG, "queryMedias failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

    private static int dirIdOf(String filePath) {
        String parent = new File(filePath).getParent();
        // Lower-casing the path puts paths that differ only in case into one folder, so
        // "/sdcard/DCIM/Camera" and "/sdcard/dcim/camera" share an id. A path with no parent gets
        // id 0.
        return parent == null ? 0 : parent.toLowerCase().hashCode();
    }

    private void onFetched(List<MediaInfo> medias) {
        mMedias.clear();
        mMedias.addAll(medias);
        mDirs.clear();
        // A LinkedHashMap keeps folders in the order they are first seen; with newest-first input,
        // that orders them by their newest video.
        Map<Integer, MediaDir> dirs = new LinkedHashMap<>();
        for (MediaInfo info : medias) {
            MediaDir dir = dirs.get(info.dirId);
            if (dir == null) {
                File parent = new File(info.filePath).getParentFile();
                dir = new MediaDir();
                dir.id = info.dirId;
                dir.dirPath = parent == null ? "" : parent.getAbsolutePath();
                dir.dirName = parent == null ? "" : parent.getName();
                // Medias come newest first, so the first one seen is the folder's cover.
                dir.coverPath = info.filePath;
                dirs.put(info.dirId, dir);
            }
            // Every video is counted, including the first one, so a folder holding a single video
            // reads 1.
            dir.fileCount++;
        }
        mDirs.addAll(dirs.values());

        // The cached folder is matched by id only. If that folder holds no videos now, dirs.get
        // returns null and the view falls back to all videos. The fresh MediaDir is used instead
        // of the cached one, so its count and cover are current. Without a cache file, mCurrentDir
        // keeps its previous value.
        MediaDir cached = readCachedDir();
        if (cached != null) {
            mCurrentDir = dirs.get(cached.id);
        }

        if (mOnMediaDataUpdate != null) {
            // Listeners get a copy, so they cannot change mMedias.
            mOnMediaDataUpdate.onDataUpdate(new ArrayList<>(mMedias));
        }
        if (mOnCompletion != null) {
            mOnCompletion.onCompletion();
        }
    }

    public MediaDir getCurrentDir() {
        return mCurrentDir;
    }

    /**
     * 切换当前目录并通知目录变化
     */
    public void setCurrentDir(MediaDir dir) {
        // Null is accepted and means all videos. Nothing is written to the cache until
        // saveCurrentDirToCache is called.
        mCurrentDir = dir;
        if (mOnMediaDirChange != null) {
            mOnMediaDirChange.onMediaDirChanged();
        }
    }

    /**
     * 有视频的目录，按各自最新视频的先后排列
     */
    public List<MediaDir> getDirs() {
        return new ArrayList<>(mDirs);
    }

    public int getMediaCount() {
        return mMedias.size();
    }

    /**
     * 目录下的视频；null 或"全部视频"时返回全部
     */
    public List<MediaInfo> findMediaByDir(MediaDir dir) {
        if (dir == null || dir.id == MediaDir.ALL_DIR_ID) {
            // A copy is returned, so the caller's list is independent of later fetches.
            return new ArrayList<>(mMedias);
        }
        List<MediaInfo> result = new ArrayList<>();
        for (MediaInfo info : mMedias) {
            if (info.dirId == dir.id) {
                result.add(info);
            }
        }
        return result;
    }

    private File getCacheFile() {
        return new File(mContext.getCacheDir(), CACHE_FILE_NAME);
    }

    /**
     * 记住当前目录；当前是全部视频时清除记录
     */
    public void saveCurrentDirToCache() {
        File file = getCacheFile();
        // The all-videos choice is stored by deleting the file, so a new instance starts with no
        // current folder, which also means all videos.
        if (mCurrentDir == null || mCurrentDir.id == MediaDir.ALL_DIR_ID) {
            file.delete();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(mJsonSupport.writeValue(mCurrentDir).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "saveCurrentDirToCache failed", e);
        }
    }

    private MediaDir readCachedDir() {
        File file = getCacheFile();
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The read takes at most the length seen when the file was opened; the loop handles
            // short reads, and offset trims the string if the file shrank in the meantime.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return mJsonSupport.readValue(new String(bytes, 0, offset, StandardCharsets.UTF_8), MediaDir.class);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "readCachedDir failed", e);
            return null;
        }
    }

    /**
     * 取消读取，之后不再回调
     */
    public void cancelTask() {
        mCancelled = true;
        if (mTask != null) {
            // cancel(true) interrupts the worker, and the query also stops at its next mCancelled
            // check.
            mTask.cancel(true);
        }
        // After shutdownNow no further task can run here, and startFetchMedias already returns
        // early because mCancelled is set.
        mExecutor.shutdownNow();
        // This drops a posted onFetched that has not run yet.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public void setOnMediaDirChangeListener(OnMediaDirChange listener) {
        mOnMediaDirChange = listener;
    }

    public void setOnCompletionListener(OnCompletion listener) {
        mOnCompletion = listener;
    }

    public void setOnMediaDataUpdateListener(OnMediaDataUpdate listener) {
        mOnMediaDataUpdate = listener;
    }

    public interface OnMediaDirChange {
        void onMediaDirChanged();
    }

    public interface OnCompletion {
        void onCompletion();
    }

    public interface OnMediaDataUpdate {
        void onDataUpdate(List<MediaInfo> medias);
    }
}
