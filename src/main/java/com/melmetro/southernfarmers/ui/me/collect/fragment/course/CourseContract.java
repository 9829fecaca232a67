/*
 * Defines the three roles for the collected course list: the view receives a page of courses, the
 * model fetches a CourseResult for an id string, and the presenter's getList takes a collect type,
 * a page and a page size.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.course;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.CourseResult;

import java.util.List;

import rx.Observable;

public interface CourseContract {

    interface CourseView extends BaseView {
        void success(List<Course> mBeans);
    }

    interface CourseModel extends BaseModel {
        Observable<CourseResult> getList(String ids);
    }

    public abstract class CoursePresenter extends BasePresenter<CourseModel, CourseView> {
        public abstract void getList(int utilType, int type, int count);
    }
}
