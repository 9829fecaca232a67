/*
 * Shows the course screen. Each data request loads the ad list and the course types, then asks for
 * one type's courses at a time with an index of 0 and a count of 4. The field index ties each
 * course callback to its type. Both the success and error callbacks advance it and call
 * getRequestCourse again until every type has been tried. The adapter then receives one
 * TypeCourseList for each type that returned courses. Login, logout and label-change events
 * trigger onRefreshing.
 */
package com.melmetro.southernfarmers.ui.course.view;

import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.common.ad.AD;
import com.melmetro.southernfarmers.ui.common.ad.ADConstants;
import com.melmetro.southernfarmers.ui.common.ad.ADContract;
import com.melmetro.southernfarmers.ui.common.ad.ADPresenter;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.common.type.TypeConstants;
import com.melmetro.southernfarmers.ui.common.type.TypeContract;
import com.melmetro.southernfarmers.ui.common.type.TypePresenter;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.TypeCourseList;
import com.melmetro.southernfarmers.ui.course.adapter.CourseAdapter;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CourseActivity extends BaseRecyclerActivity<CoursePresenter, TypeCourseList>
        implements TypeContract.TypeView, CourseContract.CourseView, ADContract.ADView {
    /**
     * Types from the last successful type request; course results are matched to
     * typeList.get(index), so this list must stay the same while the course chain runs.
     */
    List<Type> typeList = new ArrayList<>();
    /**
     * Sections collected during one load; emptied in requestData and given to the adapter only
     * after every type has been tried.
     */
    List<TypeCourseList> typeCourseLists = new ArrayList<>();
    int index = 0;
    private ADPresenter adPresenter;
    private TypePresenter typePresenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseActivity.class);
    }

    @Override
    public void initView() {
        // The ad and type presenters are created and attached before super.initView so they are
        // ready if requestData runs during it.
        adPresenter = new ADPresenter();
        adPresenter.attachV(mContext, this);
        typePresenter = new TypePresenter();
        typePresenter.attachV(mContext, this);
        super.initView();
        initRxManager();
    }

    public void initRxManager() {
        // Each of these events calls onRefreshing, which also resets the adapter mark to 0.
        mPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
        mPresenter.mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
        mPresenter.mRxManager.on("change_label", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions held by the presenter's RxManager, including the event handlers
        // registered in initRxManager.
        mPresenter.mRxManager.clear();
    }


    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new CourseAdapter(mContext);
    }


    @Override
    protected void requestData() {
        super.requestData();
        // Resetting index and both lists first keeps results of an earlier load out of the new
        // one.
        index = 0;
        mAdapter.clear();
        typeCourseLists.clear();
        // The ad and type requests are independent; only a type result starts the course loading
        // chain.
        adPresenter.getADList(ADConstants.ADType.COURSE.value());
        typePresenter.getTypes(TypeConstants.Type.COURSE.value());
    }

    @Override
    public void getTypeSuccess(List<Type> newsTypes) {
        // The types are stored before getRequestCourse so that each course result can be paired
        // with typeList.get(index).
        this.typeList = newsTypes;
        ((CourseAdapter) mAdapter).setTypeList(newsTypes);
        getRequestCourse();
    }

    @Override
    public void getTypeError(Throwable e) {
        // When the type request fails, no courses are requested and the error layout shows a
        // network error.
        e.printStackTrace();
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void getCourseError(Throwable e) {
        // A failed course request skips that type: index moves on and the chain continues, so one
        // failure does not stop the remaining types.
        index++;
        getRequestCourse();
    }

    @Override
    public void getCourseSuccess(List<Course> courseList) {
        // A null or empty list adds no section; with three types where the second returns nothing,
        // typeCourseLists ends with two entries, for the first and third types.
        if (null != courseList && !courseList.isEmpty()) {
            TypeCourseList typeCourseList = new TypeCourseList();
            typeCourseList.setType(typeList.get(index));
            typeCourseList.setCourseList(courseList);
            typeCourseLists.add(typeCourseList);
        }
        index++;
        getRequestCourse();
    }

    // Loads the courses of each type one after another, then shows all collected lists
    private void getRequestCourse() {
        // With two types, requests go out for index 0 and 1, and the call made when index reaches
        // 2 takes the else branch and finishes the load.
        if (index < typeList.size()) {
            mPresenter.getCourseList(typeList.get(index).getTypeId(),0,4);
        } else {
            onComplete();
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // Paging is set to no-more because each type is fetched only once per load.
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            mAdapter.setItems(typeCourseLists);
        }
    }

    @Override
    public void showError(Throwable e) {
        // On a general error the refresh flag is cleared and the type request is sent again, so
        // the course chain starts over through getTypeSuccess.
        isRefreshing = false;
        typePresenter.getTypes(TypeConstants.Type.COURSE.value());
    }

    @Override
    public void getADSuccess(List<AD> datas) {
        ((CourseAdapter) mAdapter).setAdList(datas);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An analytics event for the course screen is sent each time the screen resumes.
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Course.value());
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        ((CourseAdapter) mAdapter).setMark(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity;
    }

}
