/*
 * Holds the string keys for passing a course type name, type id, course id and a type list between
 * screens as intent extras.
 */
package com.melmetro.southernfarmers.ui.course;

/**
 * 课程 常量
 * 只读
 */
public class CourseConstants {
    public class Extra {
        public static final String EXTRA_COURSE_TYPE_NAME = "type_name";
        public static final String EXTRA_COURSE_TYPE_ID = "type_id";
        public static final String EXTRA_COURSE_ID = "course_id";

        public static final String EXTRA_SERIALIZABLE_TYPE_LIST = "type_list";
    }
}
