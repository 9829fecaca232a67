package com.melmetro.southernfarmers.ui.index.icon.module;

/**
 * 模块
 * A child news module shown as one tab.
 */
public class Module {
    private String moduleId;
    private String title;

    public String getModuleId() {
        return moduleId;
    }

    public String getTitle() {
        return title;
    }

}
