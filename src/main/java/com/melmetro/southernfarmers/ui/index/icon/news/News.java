/*
 * Holds one news article as a plain data object. Every field has a getter, and only the praise and
 * collection flags have setters.
 */
package com.melmetro.southernfarmers.ui.index.icon.news;

/**
 * 资讯
 * One news article. content is HTML; label is comma-joined; isPraise/isCollection use 1 for yes and
 * 2 for no.
 */
public class News {
    /**
     * None of the fields here has a setter, so after the object is filled these values can only be
     * read.
     */
    private String newsId;
    private String title;
    private String cover;
    private int readCount;
    private long time;
    private String label;
    private String author;
    private String from;
    private String content;
    /**
     * Together with isCollection, this is the only state that can change after the article is
     * filled, through the setters below.
     */
    private int isPraise;
    private int isCollection;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getReadCount() {
        return readCount;
    }

    public long getTime() {
        return time;
    }

    public String getLabel() {
        return label;
    }

    public String getAuthor() {
        return author;
    }

    public String getFrom() {
        return from;
    }

    public String getContent() {
        return content;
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

}
