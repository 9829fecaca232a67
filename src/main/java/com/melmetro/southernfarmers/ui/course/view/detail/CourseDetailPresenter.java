/*
 * Loads one course's details for the detail screen. getCourseDetailList combines the course id
 * with the shared public parameters into one request string, hands it to the model, and passes the
 * single Course or the error to the view. The subscription is registered with mRxManager, so its
 * lifetime follows that manager.
 */
package com.melmetro.southernfarmers.ui.course.view.detail;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.course.Course;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CourseDetailPresenter extends CourseDetailContract.CourseDetailPresenter {
    @Override
    public <M> M getmModel() {
        // A new model is built on each call, and the unchecked cast is to whatever type the caller
        // expects.
        return (M) new CourseDetailModel();
    }

    @Override
    public void getCourseDetailList(String courseId) {

        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        String paramsString = "";
        // If building the JSON fails, the stack trace is printed and the request is still sent
        // with the empty string set above.
        try {
            paramsString = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRxManager.add(mModel.getCourseDetailList(paramsString)
                .subscribe(new SimpleSubscriber<Course>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Course course) {
                        super.onNext(course);
                        mView.getCourseDetailSuccess(course);
                    }
                }));
    }
}
