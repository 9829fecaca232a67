/*
 * Holds a list of Log entries, read through its only getter.
 */
package com.melmetro.southernfarmers.ui.me.tool.log;

import java.util.List;

/**
 * 日志列表
 */
public class LogResult {
    private List<Log> list;

    public List<Log> getList() {
        return list;
    }

}
