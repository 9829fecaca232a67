package com.melmetro.southernfarmers.ui.index.search.fragment.shortVideo.callback;

/**
 * 短视频点赞、取消点赞监听事件
 */
public interface OnLikeListener {
    /**
     * true为 点赞、false为取消点赞
     *
     * @param like boolean
     *             点赞、取消点赞
     * @param pos  int
     *             第几个
     * @param id   int
     *             当前短视频ID
     */
    void setLike(Boolean like, int pos, int id);
}
