package com.melmetro.southernfarmers.ui.me.message;

/**
 * 消息
 * One system or personal notice. type is a MessageConstants.ContentType value and contentId the id
 * of what it points to, as in the push payload.
 */
public class Message {
    private String noticeId;
    private String title;
    private String content;
    private long time;
    private int type;
    private String contentId;

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

}
