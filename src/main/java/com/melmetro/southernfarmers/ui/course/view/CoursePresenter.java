/*
 * Requests one page of courses of a type. getCourseList merges typeId, startIndex and pageSize
 * with the shared public parameters into one params string. It sends that string through the model
 * from getmModel and reports the course list or the error to mView. The subscription is added to
 * mRxManager.
 */
package com.melmetro.southernfarmers.ui.course.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.course.CourseResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CoursePresenter extends CourseContract.CoursePresenter {

    @Override
    public <M> M getmModel() {
        // Unchecked cast: each call returns a new CourseModel, typed as whatever the caller
        // expects.
        return (M) new CourseModel();
    }

    @Override
    public void getCourseList(String typeId, int startIndex, int pageSize) {
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("typeId", typeId);
        paraMap.put("startIndex", startIndex);
        paraMap.put("pageSize", pageSize);
        // If building throws JSONException, the trace is printed and the request still goes out
        // with this empty string.
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), paraMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getCourseList(params)
                .subscribe(new SimpleSubscriber<CourseResult>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getCourseError(e);
                    }

                    @Override
                    public void onNext(CourseResult courseResult) {
                        super.onNext(courseResult);
                        mView.getCourseSuccess(courseResult.getCourseList());
                    }
                }));
    }
}
