/*
 * Builds the collected-courses request from HttpServerApi, then applies APiUtil's result-handling
 * and scheduler transformers in that order, and returns the Observable for the caller to subscribe
 * to.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.course;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.course.CourseResult;

import rx.Observable;

public class CourseModel implements CourseContract.CourseModel {

    @Override
    public Observable<CourseResult> getList(String ids) {
        return ApiService.createApi(HttpServerApi.class)
                .getMyCollectionCourse(ids)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
