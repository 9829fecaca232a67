package com.calnorio.library.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.library.bean.MediaDir;
import com.calnorio.library.bean.MediaInfo;
import com.calnorio.library.gallery.adapter.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：相册视频列表
 * A four-column grid of the current folder's videos. When the media storage reports its data,
 * the grid shows the current folder (all videos when none is chosen) and the folder chooser gets
 * the folder list, headed by an "all videos" entry.
 */
public class GalleryMediaChooser {

    private final GalleryAdapter mAdapter;
    private final GalleryDirChooser mDirChooser;
    private final MediaStorage mMediaStorage;

    public GalleryMediaChooser(RecyclerView recyclerView, GalleryDirChooser dirChooser,
                               MediaStorage mediaStorage, ThumbnailGenerator thumbnailGenerator) {
        mDirChooser = dirChooser;
        mMediaStorage = mediaStorage;
        mAdapter = new GalleryAdapter(thumbnailGenerator);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.addItemDecoration(new GalleryItemDecoration());
        recyclerView.setAdapter(mAdapter);

        mMediaStorage.setOnMediaDataUpdateListener(new MediaStorage.OnMediaDataUpdate() {
            @Override
            public void onDataUpdate(List<MediaInfo> medias) {
                List<MediaDir> dirs = new ArrayList<>();
                MediaDir allDir = new MediaDir();
                allDir.id = MediaDir.ALL_DIR_ID;
                allDir.fileCount = medias.size();
                allDir.coverPath = medias.isEmpty() ? null : medias.get(0).filePath;
                dirs.add(allDir);
                dirs.addAll(mMediaStorage.getDirs());
                mDirChooser.setMediaDirs(dirs);
                changeMediaDir(mMediaStorage.getCurrentDir());
            }
        });
    }

    /**
     * 最短时长（毫秒），更短的视频不列出
     */
    public void setMinDuration(int minDuration) {
        mMediaStorage.setMinDuration(minDuration);
    }

    public void setOnItemClickListener(GalleryAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * 显示目录下的视频；null 为全部视频
     */
    public void changeMediaDir(MediaDir dir) {
        mAdapter.setData(mMediaStorage.findMediaByDir(dir));
    }
}
