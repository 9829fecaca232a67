/*
 * Holds the news list response, exposed through news-named accessors.
 */
package com.melmetro.southernfarmers.ui.index.icon.news;

import java.util.List;

public class NewsResult {

    List<News> list;

    public List<News> getNewsList() {
        return list;
    }

    public void setNewsList(List<News> list) {
        this.list = list;
    }

}
