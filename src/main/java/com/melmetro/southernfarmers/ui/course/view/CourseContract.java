/*
 * Defines the course screen's three parts. A model fetches a CourseResult by type id, a view
 * receives either the course list or the error, and a presenter takes a type id with an index and
 * a count.
 */
package com.melmetro.southernfarmers.ui.course.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.CourseResult;

import java.util.List;

import rx.Observable;

public interface CourseContract {
    /**
     * Model
     */
    interface CourseModel extends BaseModel {

        Observable<CourseResult> getCourseList(String type_id);
    }

    /**
     * View
     */
    interface CourseView extends BaseView {

        void getCourseSuccess(List<Course> list);

        void getCourseError(Throwable e);
    }

    /**
     * Presenter
     */
    abstract class CoursePresenter extends BasePresenter<CourseModel, CourseView> {
        public abstract void getCourseList(String type_id, int index, int count);
    }
}
