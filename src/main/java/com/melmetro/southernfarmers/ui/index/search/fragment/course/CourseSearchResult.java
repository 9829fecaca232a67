package com.melmetro.southernfarmers.ui.index.search.fragment.course;

import com.melmetro.southernfarmers.ui.course.Course;
import java.util.List;

/**
 * 搜索结果
 * One page of index/search hits; the field is named list like the other result wrappers.
 */
public class CourseSearchResult {
    private List<Course> list;

    public List<Course> getCourseList() {
        return list;
    }

}
