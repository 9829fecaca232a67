/*
 * Shows a two-column, paged list of courses for one course type. createIntent packs the type id
 * and name into the intent, and initIntentValue reads them back. requestData then asks the
 * presenter for the page held in mBean, and getCourseSuccess merges each returned page into the
 * adapter. The first page replaces the list or shows the no-data state, and later pages are
 * appended. A page shorter than the page size turns off load-more.
 */
package com.melmetro.southernfarmers.ui.course.view.list;

import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.adapter.CourseListAdapter;
import com.melmetro.southernfarmers.ui.course.view.CourseContract;
import com.melmetro.southernfarmers.ui.course.view.CoursePresenter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

public class CourseListActivity extends BaseRecyclerActivity<CoursePresenter, Course> implements CourseContract.CourseView {
    String typeId;
    String typeName;

    /**
     * These extra keys must match the ones read in initIntentValue; typeName later becomes the
     * toolbar title.
     */
    public static Intent createIntent(Context context, String typeId, String typeName) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("type_id", typeId);
        intent.putExtra("type_name", typeName);
        return intent;
    }


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        typeId = getIntent().getStringExtra("type_id");
        typeName = getIntent().getStringExtra("type_name");
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page number and page size both come from mBean; getCourseSuccess reads them again to
        // choose between replace and append and to decide whether more pages exist.
        mPresenter.getCourseList(typeId, mBean.getPage(), mBean.getCount());
    }

    @Override
    protected void initRecycler() {
        mRecyclerView.setLayoutManager(getLayoutManager(2));
    }

    @Override
    public void initView() {
        super.initView();
        // Only horizontal padding is added, with the same dimension on both sides, so the two
        // columns sit inset from the screen edges.
        mRecyclerView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5), 0,
                mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5), 0);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(typeName);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new CourseListAdapter(mContext);
    }

    @Override
    public void showError(Throwable e) {

    }


    @Override
    public void getCourseSuccess(List<Course> courses) {
        onComplete();
        // 4: hide the error layout
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // Page 0 replaces any earlier items instead of appending to them; an empty first page
        // shows the no-data layout and leaves the adapter untouched.
        if (mBean.getPage() == 0) {
            if (courses.size() > 0) {
                mAdapter.resetItem(courses);
            } else {
                // 3: no data
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }
        } else {
            mAdapter.addAll(courses);
        }

        // Example: with a count of 10, a page of 7 items disables load-more and shows the no-more
        // footer; exactly 10 keeps the loading footer, even if the next page turns out empty.
        if (courses.size() < mBean.getCount()) {
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }


    }

    @Override
    public void getCourseError(Throwable e) {

    }
}
