package com.melmetro.southernfarmers.ui.index.icon.live;

/**
 * 直播
 * One live room in a list. status: 1 not started, 2 live, 3 ended (replay); beginAt is epoch
 * milliseconds.
 */
public class Live {
    private String pkId;
    private int status;
    private String cover;
    private String title;
    private String introduction;
    private long beginAt;
    private int viewers;

    public String getPkId() {
        return pkId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getBeginAt() {
        return beginAt;
    }

    public int getViewers() {
        return viewers;
    }

}
