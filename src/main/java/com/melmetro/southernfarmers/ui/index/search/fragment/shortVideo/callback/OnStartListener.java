package com.melmetro.southernfarmers.ui.index.search.fragment.shortVideo.callback;

/**
 * 短视频播放回调事件
 */
public interface OnStartListener {
    /**
     * 短视频播放
     *
     * @param position int
     *                 短视频播放所在位置
     */
    void start(int position);
}
