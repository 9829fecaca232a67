package com.melmetro.southernfarmers.ui.me.tool.log;

/**
 * 日志
 * One work-log entry. name is the farm type, images the comma-joined relative image names.
 */
public class Log {
    private long workTime;
    private String name;
    private String content;
    private String images;

    public long getWorkTime() {
        return workTime;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

}
