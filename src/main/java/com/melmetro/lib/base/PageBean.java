package com.melmetro.lib.base;

/**
 * 类描述：分页信息
 * <p>
 * page is an item offset (0 for the first load, then page + count for each further load), not a
 * page number; count is the page size.
 */
public class PageBean<T> {
    //起始位置
    private int page = 0;
    //每页条数
    private int count = 10;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }
}
