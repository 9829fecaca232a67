/*
 * Declares the roles for the news search list. The presenter takes a search type, page, size and
 * text, the model returns a NewsSearchResult for the text alone, and the view gets the News list.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.news;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.news.News;

import java.util.List;

import rx.Observable;

public interface NewsContract {
    interface NewsModel extends BaseModel {
        Observable<NewsSearchResult> getList(String content);
    }

    interface NewsView extends BaseView {
        void success(List<News> all);
    }


    abstract class NewsPresenter extends BasePresenter<NewsModel, NewsView> {
        public abstract void getList(int type, int page, int size, String content);

    }
}
