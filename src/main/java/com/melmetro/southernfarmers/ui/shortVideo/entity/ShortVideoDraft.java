/*
 * Holds the text of an unsent short video: a description, a topic, and paths to the video and
 * cover files. All four start null, and each setter returns the draft so calls can be chained.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

public class ShortVideoDraft {

    private String content;   //视频描述
    private String topic;   //视频话题
    private String videoPath; //视频路径
    private String coverPath; //视频封面

    public String getContent() {
        return content;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getTopic() {
        return topic;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public ShortVideoDraft setContent(String content) {
        this.content = content;
        return this;
    }

    public ShortVideoDraft setCoverPath(String coverPath) {
        this.coverPath = coverPath;
        return this;
    }

    /**
     * topic holds one string, unlike ShortVideo's list of topics.
     */
    public ShortVideoDraft setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public ShortVideoDraft setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }
}
