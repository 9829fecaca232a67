/*
 * Declares the course detail triad: the model returns the course as an Observable, the presenter's
 * getCourseDetailList starts the load, and the view receives the result through
 * getCourseDetailSuccess.
 */
package com.melmetro.southernfarmers.ui.course.view.detail;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.course.Course;

import rx.Observable;

public interface CourseDetailContract {
    interface CourseDetailView extends BaseView {
        void getCourseDetailSuccess(Course course);
    }

    interface CourseDetailModel extends BaseModel {
        Observable<Course> getCourseDetailList(String courseId);
    }

    abstract class CourseDetailPresenter extends BasePresenter<CourseDetailModel, CourseDetailView> {
        public abstract void getCourseDetailList(String courseId);
    }
}
