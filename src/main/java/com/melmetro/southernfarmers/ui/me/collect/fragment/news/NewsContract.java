/*
 * Declares the roles for the collected daily news list: the presenter takes a collection type plus
 * a page index and length, the model turns one request string into a NewsResult, and the view gets
 * a List of News through success.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.news;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import java.util.List;

import rx.Observable;

public interface NewsContract {
    interface NewsView extends BaseView {

        void success(List<News> list);

    }

    interface NewsModel extends BaseModel {

        Observable<NewsResult> getList(String token);

    }

    abstract class NewsPresenter extends BasePresenter<NewsModel, NewsView> {
        /**
         * 获取列表
         */
        public abstract void getList(int type, int index, int length);
    }

}
