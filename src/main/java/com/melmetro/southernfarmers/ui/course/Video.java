package com.melmetro.southernfarmers.ui.course;

/**
 * 课程视频
 * One episode of a course. url is a relative path the detail screen prefixes with the video host;
 * duration is in seconds.
 */
public class Video {
    private String videoId;
    private String url;
    private String cover;
    private String title;
    private int duration;

    public String getVideoId() {
        return videoId;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

}
