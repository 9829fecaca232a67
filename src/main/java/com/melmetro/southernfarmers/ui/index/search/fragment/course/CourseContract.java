/*
 * Defines the course search pieces: CourseFragment implements CourseView and gets courses through
 * success, the presenter's getList takes a type code, page, count and search text, and the model
 * fetches by search text alone.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.course;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.course.Course;

import java.util.List;

import rx.Observable;

public interface CourseContract {

    interface CourseModel extends BaseModel {

        Observable<CourseSearchResult> getList(String content);
    }

    interface CourseView extends BaseView{

        void success(List<Course> list);
    }

    abstract class CoursePresenter extends BasePresenter<CourseModel,CourseView>{

        public abstract void getList(int type,int page,int count,String content);
    }
}
