/*
 * Holds, in final fields set once by the constructor, the title, tag, class and optional Bundle
 * for one ViewPager page.
 */
package com.melmetro.lib.base;

import android.os.Bundle;

/**
 * 类描述：ViewPager 中一页的信息（标题、标签、Fragment 类和参数）
 */
public class ViewPageInfo {
    public final String title;
    public final String tag;
    public final Class<?> clss;
    //可为 null
    public final Bundle args;

    public ViewPageInfo(String title, String tag, Class<?> clss, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }
}
