/*
 * Builds the HTTP API client on each call and returns the course request for a type id, composed
 * first with APiUtil.handleResult and then with APiUtil.rxSchedulerHelper.
 */
package com.melmetro.southernfarmers.ui.course.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.course.CourseResult;

import rx.Observable;

public class CourseModel implements CourseContract.CourseModel {

    @Override
    public Observable<CourseResult> getCourseList(String type_id) {
        HttpServerApi api = ApiService.createApi(HttpServerApi.class);
        return api.getCourseList(type_id).compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
