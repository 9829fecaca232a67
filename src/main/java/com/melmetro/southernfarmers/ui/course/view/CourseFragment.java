/*
 * Shows course groups, one per course type, below an ad list, fetching them step by step. A
 * refresh resets the state and asks for ads and course types together. Once types arrive, the
 * fragment requests each type's courses one at a time, moving to the next type from either the
 * success or the error callback. It hands the gathered groups to the adapter only after the last
 * type is done. Login, logout and label-change events on the presenter's RxManager each start a
 * refresh.
 */
package com.melmetro.southernfarmers.ui.course.view;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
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

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CourseFragment extends BaseRecyclerViewFragment<CoursePresenter, TypeCourseList> implements TypeContract.TypeView, CourseContract.CourseView, ADContract.ADView {


    /**
     * Replaced wholesale by getTypeSuccess; index points into this list.
     */
    List<Type> typeList = new ArrayList<>();
    /**
     * Filled in type order while the course requests run, then given to the adapter in one call.
     */
    List<TypeCourseList> typeCourseLists = new ArrayList<>();
    /**
     * Position of the type whose courses are being requested; Icepick keeps it across state saves.
     */
    @State
    int index = 0;

    private ADPresenter adPresenter = new ADPresenter();
    private TypePresenter typePresenter = new TypePresenter();

    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_course;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching both extra presenters here, before initView can start a refresh, lets their
        // callbacks reach this view.
        adPresenter.attachV(mContext, this);
        typePresenter.attachV(mContext, this);
    }

    @Override
    public void initView() {
        super.initView();
        initRxManager();
    }

    public void initRxManager() {
        // All three subscriptions are dropped again in onDestroyView, so events after that do not
        // refresh a view that is gone.
        mPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                /**
                 * 刷新数据
                 */
                CourseFragment.this.onRefreshing();
            }
        });

        mPresenter.mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                /**
                 * 刷新数据
                 */
                CourseFragment.this.onRefreshing();
            }
        });

        mPresenter.mRxManager.on("change_label", new Action1<Object>() {
            @Override
            public void call(Object o) {
                CourseFragment.this.onRefreshing();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.mRxManager.clear();
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new CourseAdapter(mContext);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The counter and both lists must be reset before the type request, or a second refresh
        // would add groups to the old ones.
        index = 0;
        mAdapter.clear();
        typeCourseLists.clear();
        adPresenter.getADList(ADConstants.ADType.COURSE.value());
        /**
         * 获取类型
         */
        typePresenter.getTypes(TypeConstants.Type.COURSE.value());
    }

    @Override
    public void getTypeSuccess(List<Type> typeList) {
        this.typeList = typeList;
        ((CourseAdapter) mAdapter).setTypeList(typeList);
        /**
         * 获取课程
         */
        getRequestCourse();
    }

    @Override
    public void getTypeError(Throwable msg) {
        msg.printStackTrace();
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void getCourseError(Throwable msg) {
        // A failed type is skipped, not retried, so one bad request cannot stop the chain.
        index++;
        getRequestCourse();
    }

    @Override
    public void getCourseSuccess(List<Course> courseList) {
        // Types with no courses get no group: with three types where the second returns an empty
        // list, two groups are shown.
        if (null != courseList && !courseList.isEmpty()) {
            TypeCourseList typeCourseList = new TypeCourseList();
            typeCourseList.setType(typeList.get(index));
            typeCourseList.setCourseList(courseList);
            typeCourseLists.add(typeCourseList);
        }
        index++;
        getRequestCourse();
    }

    private void getRequestCourse() {
        // This check ends the chain; if there are no types, it finishes at once with no groups.
        if (index < typeList.size()) {
            // Only one course request is in flight at a time, and it passes 0 and 4 for every
            // type.
            mPresenter.getCourseList(typeList.get(index).getTypeId(), 0, 4);
        } else {
            onComplete();
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            // Items are set only after every type has answered, so a partial list is never shown.
            mAdapter.setItems(typeCourseLists);
        }
    }

    @Override
    public void showError(Throwable msg) {
        // A presenter error starts the type request again; that path does not clear the counter or
        // the lists.
        typePresenter.getTypes(TypeConstants.Type.COURSE.value());
    }

    @Override
    public void getADSuccess(List<AD> adList) {
        ((CourseAdapter) mAdapter).setAdList(adList);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Course.value());
    }

    @Override
    public void onRefreshing() {
        // Each refresh, including those started by the Rx events, sets the adapter's mark back to
        // 0.
        super.onRefreshing();
        ((CourseAdapter) mAdapter).setMark(0);
    }
}
