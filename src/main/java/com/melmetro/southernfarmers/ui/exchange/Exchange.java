/*
 * Plain data holder for one exchange post: counts, text, image, author details and flags. Each
 * field has a matching getter and setter with no checks or derived values.
 */
package com.melmetro.southernfarmers.ui.exchange;

public class Exchange {

    /**
     * collectionCount, commentCount and praiseCount hold totals as int; nothing here keeps them in
     * step with the flags below.
     */
    private int collectionCount;
    private int commentCount;
    private String content;
    private String exchangeId;
    /**
     * The is-prefixed fields are int flags, not boolean; this class does not define which values
     * mean set.
     */
    private int isCollection;
    private int isPraise;
    private int praiseCount;
    private String userId;
    /**
     * time is a long; this class fixes no unit or time zone for it.
     */
    private long time;
    private String img;
    private String address;
    private String name;
    private String avatar;
    /**
     * identity is an int code kept apart from isIdentity; this class does not relate the two.
     */
    private int identity;
    private int isIdentity;
    private int isReal;

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getIsIdentity() {
        return isIdentity;
    }

    public void setIsIdentity(int isIdentity) {
        this.isIdentity = isIdentity;
    }

    public int getIsReal() {
        return isReal;
    }

    public void setIsReal(int isReal) {
        this.isReal = isReal;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
