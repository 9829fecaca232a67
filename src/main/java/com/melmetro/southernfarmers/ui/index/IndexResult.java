/*
 * Holds the home screen's response as one list per section, exposed only through getters, with no
 * setters or defaults. Each getter returns the stored reference itself, so callers must check for
 * null before use.
 */
package com.melmetro.southernfarmers.ui.index;

import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import java.util.List;

/**
 * 首页数据
 * The seven home sections; any list may be null or empty, which hides its section.
 */
public class IndexResult {
    private List<Live> livesList;
    private List<Expert> expertList;
    /**
     * Four sections share the News type, and only the field a list comes in tells them apart.
     */
    private List<News> currentNewsList;
    private List<Course> courseList;
    private List<News> marketNewsList;
    private List<News> scienceNewsList;
    private List<News> dynamicNewsList;

    public List<Live> getLivesList() {
        return livesList;
    }

    public List<Expert> getExpertList() {
        return expertList;
    }

    public List<News> getCurrentNewsList() {
        return currentNewsList;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public List<News> getMarketNewsList() {
        return marketNewsList;
    }

    public List<News> getScienceNewsList() {
        return scienceNewsList;
    }

    public List<News> getDynamicNewsList() {
        return dynamicNewsList;
    }

}
