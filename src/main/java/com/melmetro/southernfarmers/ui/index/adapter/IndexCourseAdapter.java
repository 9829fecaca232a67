package com.melmetro.southernfarmers.ui.index.adapter;

import android.content.Context;

import com.melmetro.southernfarmers.ui.course.adapter.CourseListAdapter;

/**
 * 首页课程适配器
 * The home page's two-column course grid. Rows look and open like the course list's (cover,
 * title, date, author; a tap opens the course detail), so it reuses CourseListAdapter.
 */
public class IndexCourseAdapter extends CourseListAdapter {

    public IndexCourseAdapter(Context context) {
        super(context);
    }
}
