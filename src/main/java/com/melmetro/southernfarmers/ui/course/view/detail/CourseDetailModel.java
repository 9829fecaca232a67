/*
 * Fetches one course by id through the HttpServerApi service and returns the Observable after
 * applying APiUtil's handleResult and then rxSchedulerHelper transformers.
 */
package com.melmetro.southernfarmers.ui.course.view.detail;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.course.Course;

import rx.Observable;

public class CourseDetailModel implements CourseDetailContract.CourseDetailModel {
    @Override
    public Observable<Course> getCourseDetailList(String courseId) {
        return ApiService.createApi(HttpServerApi.class)
                .getCourseDetail(courseId)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
