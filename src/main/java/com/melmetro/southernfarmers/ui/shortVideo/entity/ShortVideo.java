/*
 * Serializable data bean for one short video: ids, text, media URLs, author name, like and collect
 * counts and states, cover size and topic list. It only stores values; it can be filled either by
 * the no-argument constructor plus chaining setters or by the full constructor.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the list held in topics is itself
 * serializable, as ArrayList is.
 */
public class ShortVideo implements Serializable {

    private int pkId;
    private String userId;
    private String cover;
    private String description;
    private String url;
    private String avatar;
    private String anchorName; //用户名
    /**
     * The counts are plain ints and default to 0 when no setter or full constructor sets them.
     */
    private int upvoteNum;  //点赞数量
    private int collectNum; //收藏数量
    /**
     * upvote and collect are boxed Booleans and may be null; unboxing a null into boolean throws
     * NullPointerException.
     */
    private Boolean upvote; //是否点赞
    private Boolean collect; //是否收藏
    private int coverWidth; //视频封面宽度
    private int coverHeight; //视频封面高度
    private List<String> topics; //视频所含话题

    /**
     * Leaves every reference field null and every int 0 until setters fill them.
     */
    public ShortVideo() {
    }

    /**
     * Stores each argument as given; topics keeps the caller's list reference, not a copy.
     */
    public ShortVideo(int pkId, String userId, String cover, String description, String url, String avatar, String anchorName, int upvoteNum, int collectNum, Boolean upvote, Boolean collect, int coverWidth, int coverHeight, List<String> topics) {
        this.pkId = pkId;
        this.userId = userId;
        this.cover = cover;
        this.description = description;
        this.url = url;
        this.avatar = avatar;
        this.anchorName = anchorName;
        this.upvoteNum = upvoteNum;
        this.collectNum = collectNum;
        this.upvote = upvote;
        this.collect = collect;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.topics = topics;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Boolean getCollect() {
        return collect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public String getCover() {
        return cover;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public String getDescription() {
        return description;
    }

    public int getPkId() {
        return pkId;
    }

    /**
     * Returns the stored list itself, so changes made through it change this video too.
     */
    public List<String> getTopics() {
        return topics;
    }

    public Boolean getUpvote() {
        return upvote;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters return this, e.g. new ShortVideo().setPkId(7).setUpvoteNum(3) builds a video in one
     * expression.
     */
    public ShortVideo setAnchorName(String anchorName) {
        this.anchorName = anchorName;
        return this;
    }

    public ShortVideo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ShortVideo setCollect(Boolean collect) {
        this.collect = collect;
        return this;
    }

    public ShortVideo setCollectNum(int collectNum) {
        this.collectNum = collectNum;
        return this;
    }

    public ShortVideo setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public ShortVideo setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
        return this;
    }

    public ShortVideo setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
        return this;
    }

    public ShortVideo setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShortVideo setPkId(int pkId) {
        this.pkId = pkId;
        return this;
    }

    public ShortVideo setTopics(List<String> topics) {
        this.topics = topics;
        return this;
    }

    /**
     * setUpvote does not touch upvoteNum; the flag and the count must be updated separately.
     */
    public ShortVideo setUpvote(Boolean upvote) {
        this.upvote = upvote;
        return this;
    }

    public ShortVideo setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
        return this;
    }

    public ShortVideo setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShortVideo setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
