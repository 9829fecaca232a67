package com.melmetro.southernfarmers.ui.ask;

/**
 * 问题
 * One quick or expert question with its author. Flags isPraise, isCollection, isBase and isAnswer
 * use 1 for yes (isPraise/isCollection: 2 for no); time is epoch milliseconds; img and label are
 * comma-joined; voice and video are paths the adapters prefix with their media host.
 */
public class Question {
    private String questionId;
    private String userId;
    private String expertId;
    private String avatar;
    private String name;
    private String address;
    private int identity;
    private String content;
    private long time;
    private int praiseCount;
    private int commentCount;
    private int isPraise;
    private int isCollection;
    private String img;
    private String video;
    private String videoCover;
    private String voice;
    /**
     * Length of the voice clip in seconds.
     */
    private int during;
    private String label;
    /**
     * 1 once the asker has picked a best answer.
     */
    private int isBase;
    /**
     * 1 once the expert has answered.
     */
    private int isAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getExpertId() {
        return expertId;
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

    public int getIdentity() {
        return identity;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getImg() {
        return img;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVoice() {
        return voice;
    }

    public int getDuring() {
        return during;
    }

    public String getLabel() {
        return label;
    }

    public int getIsBase() {
        return isBase;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

}
