/*
 * Plain data holder for one course as the server sends it, with its episodes in vedioList. Only
 * the two flag fields have setters, so isPraise and isCollection are the only values the client
 * can change on a course after it is filled.
 */
package com.melmetro.southernfarmers.ui.course;

import java.util.List;

/**
 * 课程
 * One course. vedioList keeps the server's spelling; label is comma-joined; isPraise/isCollection
 * use 1 for yes and 2 for no.
 */
public class Course {
    private String courseId;
    private String title;
    private String cover;
    private long time;
    private String author;
    /**
     * Number of episodes; 1 or fewer hides the episode grid.
     */
    private int total;
    private int visit;
    private String intro;
    private String label;
    private int isPraise;
    private int isCollection;
    private List<Video> vedioList;

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getTime() {
        return time;
    }

    public String getAuthor() {
        return author;
    }

    public int getTotal() {
        return total;
    }

    public int getVisit() {
        return visit;
    }

    public String getIntro() {
        return intro;
    }

    public String getLabel() {
        return label;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Pass 1 or 2 as the class comment gives; any other value means neither yes nor no under that
     * encoding.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public List<Video> getVedioList() {
        return vedioList;
    }

}
