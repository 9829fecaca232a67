package com.melmetro.southernfarmers.ui.comment;

/**
 * 评论
 * One answer or comment. byUserId and byName name the author of the comment it replies to and are
 * empty for a top-level comment; isBest 1 marks the chosen answer, rated with score stars.
 */
public class Comment {
    private String commentId;
    private String userId;
    private String avatar;
    private String name;
    private String address;
    private String content;
    private int identity;
    private long time;
    private int praiseNum;
    private int isPraise;
    private String byUserId;
    private String byName;
    private int isBest;
    private float score;

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public int getIdentity() {
        return identity;
    }

    public long getTime() {
        return time;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getByUserId() {
        return byUserId;
    }

    public String getByName() {
        return byName;
    }

    public int getIsBest() {
        return isBest;
    }

    public float getScore() {
        return score;
    }

}
