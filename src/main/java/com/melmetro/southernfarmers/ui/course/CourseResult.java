/*
 * Wraps the list of courses that a course request returns; the accessors read and replace that one
 * field.
 */
package com.melmetro.southernfarmers.ui.course;

import java.util.List;

/**
 * 课程模型
 */
public class CourseResult {
    List<Course> list;

    public List<Course> getCourseList() {
        return list;
    }

    public void setCourseList(List<Course> list) {
        this.list = list;
    }
}
