/*
 * Fetches one page of collected courses: the tab type, offset and page size are merged with the
 * common parameters into one request string, the model's getList runs, and the course list or the
 * error reaches the view.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.course;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.course.CourseResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的收藏
 * utilType is the CollectConstants.Type value; the parameter named type carries the page offset.
 */
public class CoursePresenter extends CourseContract.CoursePresenter {

    @Override
    public void getList(int utilType, int type, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", utilType);
        map.put("startIndex", type);
        map.put("pageSize", count);
        String params = "";
        try {
            // A JSONException here is only printed; the request is then sent with an empty
            // parameter string.
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<CourseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(CourseResult result) {
                        super.onNext(result);
                        // Only getCourseList is passed on; the view never sees the rest of
                        // CourseResult.
                        mView.success(result.getCourseList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // Returns a new CourseModel on each call, cast unchecked to whatever M the caller assigns
        // it to; a wrong type fails there with ClassCastException.
        return (M) new CourseModel();
    }
}
