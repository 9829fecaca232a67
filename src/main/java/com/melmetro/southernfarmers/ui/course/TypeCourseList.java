package com.melmetro.southernfarmers.ui.course;

import com.melmetro.southernfarmers.ui.common.type.Type;
import java.util.List;

/**
 * 一个分类下的课程
 * One section of the course home: a course type and the first courses of that type. Built on the
 * client, never read from the server.
 */
public class TypeCourseList {
    private Type type;
    private List<Course> courseList;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }

}
