package com.calnorio.library.bean;

/**
 * 类描述：相册目录
 * The entry for "all videos" has id {@link #ALL_DIR_ID}.
 */
public class MediaDir {

    public static final int ALL_DIR_ID = -1;

    /**
     * 目录路径（小写）的 hashCode，与系统媒体库的 bucket id 取法相同
     */
    public int id;
    public String dirName;
    public String dirPath;
    /**
     * 目录下的视频数
     */
    public int fileCount;
    /**
     * 目录中最新一个视频的路径，用作目录封面
     */
    public String coverPath;
}
