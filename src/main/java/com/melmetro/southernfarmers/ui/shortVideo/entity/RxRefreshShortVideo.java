/*
 * Describes a change to one short video in a list: its list type and position, plus either a new
 * like count and like state or a new collect state. The activity posts these on the
 * short_video_refresh_like and short_video_refresh_collect channels.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

public class RxRefreshShortVideo {

    private int type; //0为首页短视频，1为收藏短视频，2为发布短视频
    private int position;  //短视频在列表中的position
    private int upvoteNum; //点赞数变化
    private Boolean upvote; //点赞状态变化
    private Boolean isCollect; //收藏状态变化

    /**
     * Like event; isCollect stays null.
     */
    public RxRefreshShortVideo(int type, int position, int upvoteNum, Boolean upvote) {
        this.type = type;
        this.position = position;
        this.upvoteNum = upvoteNum;
        this.upvote = upvote;
    }

    /**
     * Collect event; upvote stays null and upvoteNum stays 0, so readers should check which field
     * is set.
     */
    public RxRefreshShortVideo(int type, int position, Boolean isCollect) {
        this.type = type;
        this.position = position;
        this.isCollect = isCollect;
    }

    public Boolean getCollect() {
        return isCollect;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public Boolean getUpvote() {
        return upvote;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public RxRefreshShortVideo setCollect(Boolean collect) {
        isCollect = collect;
        return this;
    }

    public RxRefreshShortVideo setPosition(int position) {
        this.position = position;
        return this;
    }

    public RxRefreshShortVideo setType(int type) {
        this.type = type;
        return this;
    }

    public RxRefreshShortVideo setUpvote(Boolean upvote) {
        this.upvote = upvote;
        return this;
    }

    public RxRefreshShortVideo setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
        return this;
    }
}
