/*
 * Shows the user's collected courses as a paged list with no like or collect actions. requestData
 * asks the presenter for a page. success then replaces the rows on page 0 or appends them on later
 * pages, and decides whether more pages can load.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.course;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.adapter.CourseListAdapter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

//Course 收藏
public class CourseFragment extends BaseRecyclerViewFragment<CoursePresenter, Course>
        implements CourseContract.CourseView {

    @Override
    public void initView() {
        super.initView();
        // Applies the regular x5 dimension as padding on the left and right, with the top and
        // bottom left at 0.
        mRecyclerView.setPadding(
                mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5),
                0,
                mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5),
                0
        );
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(
                CollectConstants.Type.COURSE.value(),
                mBean.getPage(),
                mBean.getCount()
        );
    }
    @Override
    protected void initRecycler() {
        // Replaces the base recycler setup, without calling super, with whatever getLayoutManager
        // returns for 2.
        mRecyclerView.setLayoutManager(getLayoutManager(2));
    }
    @Override
    protected BaseRecyclerAdapter<Course> getRecyclerAdapter() {
        return new CourseListAdapter(mContext);
    }

    @Override
    public void success(List<Course> mBeans) {
        this.onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // Page 0 replaces the rows, and an empty first page shows the no-data layout instead.
        if (mBean.getPage() == 0) {
            if (mBeans.size() > 0) {
                mAdapter.resetItem(mBeans);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }

        } else {
            mAdapter.addAll(mBeans);
        }

        // With a page size of 20, a reply of 12 rows ends paging, while 20 rows keeps the loading
        // footer.
        if (mBeans.size() < mBean.getCount()) {
            //new data is less than count, then close auto loading
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }
    }
    @Override
    public void showError(Throwable e) {
        onDataError();
    }
}
