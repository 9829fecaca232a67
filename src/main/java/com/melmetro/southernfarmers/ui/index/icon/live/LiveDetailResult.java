/*
 * Holds one live room as parsed from the server, with getters for all fields. Setters exist only
 * for upvote and upvoteNum, so a like can update the local copy without refetching. Collect state
 * and count have no setters.
 */
package com.melmetro.southernfarmers.ui.index.icon.live;

/**
 * 直播详情
 * One live room as the detail and push screens show it. upvote and collect say whether the caller
 * has liked or collected it; playbackUrl is empty until the replay is ready.
 */
public class LiveDetailResult {
    private String pkId;
    private String userId;
    private String title;
    private String introduction;
    private String cover;
    private int status;
    /**
     * Changed together with upvoteNum by the caller. The two setters are separate, so toggling a
     * like must update both or the flag and the count disagree.
     */
    private boolean upvote;
    private int upvoteNum;
    private boolean collect;
    private int collectNum;
    private int viewers;
    private long beginAt;
    private String avatar;
    private String anchorName;
    /**
     * Compare with empty, not only null, before offering a replay.
     */
    private String playbackUrl;
    private String liveUrl;

    public String getPkId() {
        return pkId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public void setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getViewers() {
        return viewers;
    }

    public long getBeginAt() {
        return beginAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public boolean isUpvote() {
        return upvote;
    }

    /**
     * Sets only the flag; the count must be adjusted separately with setUpvoteNum.
     */
    public void setUpvote(boolean upvote) {
        this.upvote = upvote;
    }

    public boolean isCollect() {
        return collect;
    }

}
