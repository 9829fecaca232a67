package com.melmetro.southernfarmers.ui.index.search.fragment.news;

import com.melmetro.southernfarmers.ui.index.icon.news.News;
import java.util.List;

/**
 * 搜索结果
 * One page of index/search hits; the field is named list like the other result wrappers.
 */
public class NewsSearchResult {
    private List<News> list;

    public List<News> getNewsList() {
        return list;
    }

}
