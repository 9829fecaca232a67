/*
 * Shows course search results in a paged list without like or collect actions. The search text
 * comes from the arguments and is replaced by each "search" event from the presenter's RxManager,
 * which triggers a refresh. requestData then sends SearchType.COURSE, which is 5, with the page
 * and count from mBean.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.course;

import android.os.Bundle;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.adapter.CourseListAdapter;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;

import java.util.List;

import rx.functions.Action1;

public class CourseFragment extends BaseRecyclerViewFragment<CoursePresenter,Course> implements CourseContract.CourseView {

    String content = "";

    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        // If the key is absent, Bundle.getString returns null and content becomes null.
        content = getArguments().getString(SearchConstants.Extra.SEARCH_CONTENT);
    }

    @Override
    public void initView() {
        super.initView();
        // Pads left and right by the regular_dimen_x5 size in pixels, with no top or bottom
        // padding.
        mRecyclerView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5),0,mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5),0);
        mPresenter.mRxManager.on("search", new Action1<Object>() {
            @Override
            public void call(Object o) {
                content = (String)o;
                onRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the "search" handler registered in initView.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(SearchConstants.SearchType.COURSE.value(),mBean.getPage(),mBean.getCount(),content);
    }

    @Override
    protected void initRecycler() {
        // Replaces the base setup with the layout manager that getLayoutManager(2) returns.
        mRecyclerView.setLayoutManager(getLayoutManager(2));
    }

    @Override
    protected BaseRecyclerAdapter<Course> getRecyclerAdapter() {
        return new CourseListAdapter(mContext);
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<Course> list) {

        onDataSuccess(list);
    }
}
