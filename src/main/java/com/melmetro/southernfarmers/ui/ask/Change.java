package com.melmetro.southernfarmers.ui.ask;

/**
 * 改变
 * Event payload posted under "support_question", "support_exchange" and
 * "support_expert_question" after a detail screen changed a post, so the lists can update the row
 * with the same id. The three-argument form leaves collect and commentCount at 0.
 */
public class Change {
    private String id;
    private int collect;
    private int support;
    private int supportCount;
    private int commentCount;

    public String getId() {
        return id;
    }

    public int getCollect() {
        return collect;
    }

    public int getSupport() {
        return support;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public Change(String id, int collect, int support, int supportCount, int commentCount) {
        this.id = id;
        this.collect = collect;
        this.support = support;
        this.supportCount = supportCount;
        this.commentCount = commentCount;
    }

    public Change(String id, int support, int supportCount) {
        this.id = id;
        this.support = support;
        this.supportCount = supportCount;
    }

}
