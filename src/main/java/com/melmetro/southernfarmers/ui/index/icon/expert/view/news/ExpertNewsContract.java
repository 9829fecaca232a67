/*
 * Ties together the expert news model, view and presenter: the presenter takes an expert id, a
 * page and a count, the model takes a single string, and the view receives the resulting list
 * through success.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.news;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsResult;

import java.util.List;

import rx.Observable;

public interface ExpertNewsContract {
    interface ExpertNewsModel extends BaseModel {
        Observable<NewsResult> getList(String expertId);
    }

    interface ExpertNewsView extends BaseView {
        void success(List<News> list);
    }

    abstract class ExpertNewsPresenter extends BasePresenter<ExpertNewsModel, ExpertNewsView> {
        public abstract void getList(String NewsId, int page, int count);
    }
}
