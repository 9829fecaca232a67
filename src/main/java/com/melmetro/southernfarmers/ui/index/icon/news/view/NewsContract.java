/*
 * Declares the roles of the news list screen: a presenter that loads a page of a module's news, a
 * view that receives the list or an error, and a model that fetches by module id.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import java.util.List;

import rx.Observable;

public interface NewsContract {

    abstract class NewsPresenter extends BasePresenter<NewsModel, NewsView> {

        public abstract void getList(String moduleId, int page, int count);

    }

    interface NewsView extends BaseView {

        void success(List<News> newsList);

        void showError(Throwable t);

    }

    interface NewsModel extends BaseModel {

        /**
         * Takes only the module id; the page and count given to the presenter are not part of this
         * call.
         */
        Observable<NewsResult> getList(String moduleId);

    }

}
