/*
 * Holds one topic: its text, its id and a sort value. Values are only stored; setters return this
 * for chaining.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

public class Topic {

    private String content;
    private int pkId;
    /**
     * Nothing here orders topics by sort; the number is only kept for callers.
     */
    private int sort;

    public Topic() {
    }

    public Topic(String content, int pkId, int sort) {
        this.content = content;
        this.pkId = pkId;
        this.sort = sort;
    }

    public String getContent() {
        return content;
    }

    public int getPkId() {
        return pkId;
    }

    public int getSort() {
        return sort;
    }

    public Topic setContent(String content) {
        this.content = content;
        return this;
    }

    public Topic setPkId(int pkId) {
        this.pkId = pkId;
        return this;
    }

    public Topic setSort(int sort) {
        this.sort = sort;
        return this;
    }
}
