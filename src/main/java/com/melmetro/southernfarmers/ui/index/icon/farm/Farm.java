/*
 * Read-only holder for one trade post as the server sends it; there are no setters. FarmAdapter
 * reads every field except tradeId, userId and avatar.
 */
package com.melmetro.southernfarmers.ui.index.icon.farm;

/**
 * 农资
 * One farm-supply (trade) post.
 */
public class Farm {
    private String tradeId;
    private String userId;
    private String name;
    private String avatar;
    private String content;
    /**
     * Holds image addresses separated by commas; FarmAdapter splits it on "," and hides the image
     * grid when it is empty.
     */
    private String img;
    /**
     * Labels separated by commas; the adapter shows them joined with "·".
     */
    private String label;
    private String contacts;
    private String phone;
    /**
     * 1 buy, 2 sell.
     */
    private int tradeType;
    /**
     * Passed to TimeUtil.time2Date with the pattern yyyy-MM-dd for display.
     */
    private long time;

    public String getTradeId() {
        return tradeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getLabel() {
        return label;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public int getTradeType() {
        return tradeType;
    }

    public long getTime() {
        return time;
    }

}
