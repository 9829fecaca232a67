/*
 * Declares the three roles of the expert detail screen. The model returns observables for the
 * detail request and the attention request. The presenter takes an expert id and exposes those two
 * operations. The view receives either the loaded expert with its questions or a bare confirmation
 * that the attention request succeeded.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.detail;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertDetailResult;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.List;

import rx.Observable;

/**
 * @Description: 专家详情
 */
public interface ExpertDetailContract {

    interface ExpertDetailView extends BaseView {
        void success(User expert, List<Question> questionList);

        void concernSuccess();

    }

    interface ExpertDetailModel extends BaseModel {

        Observable<ExpertDetailResult> getExpertDetail(String expertId);

        Observable attentionExpert(String expertId);
    }


    abstract class ExpertDetailPresenter extends BasePresenter<ExpertDetailModel, ExpertDetailView> {
        public abstract void getExpertDetail(String expertId);

        public abstract void attentionExpert(String expertId, boolean isConcern);
    }
}
