/*
 * Declares the presenter, view and model roles of the news detail screen: the presenter calls the
 * model's getDetail, and on success hands the result to the view's getNewsSuccess.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.detail;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsDetailResult;

import rx.Observable;

public interface NewsDetailContract {

    abstract class NewsDetailPresenter extends BasePresenter<NewsDetailModel, NewsDetailView> {

        public abstract void getDetail(String newsId);

    }

    interface NewsDetailView extends BaseView{

        void getNewsSuccess(NewsDetailResult result);

    }

    interface NewsDetailModel extends BaseModel {

        Observable<NewsDetailResult> getDetail(String newsId);

    }

}
