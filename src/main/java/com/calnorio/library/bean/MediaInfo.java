/*
 * Plain data for one video row read from the system media store and shown in the gallery grid.
 */
package com.calnorio.library.bean;

/**
 * 类描述：相册中的一个视频
 */
public class MediaInfo {

    /**
     * 媒体库中的id
     */
    public long id;
    public String filePath;
    public String fileName;
    public String mimeType;
    /**
     * 时长（毫秒），媒体库没有记录时为0
     */
    public long duration;
    /**
     * 加入媒体库的时间（秒）
     */
    public long addTime;
    /**
     * 所在目录的id，见 {@link MediaDir#id}
     */
    public int dirId;
}
