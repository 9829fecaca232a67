package com.melmetro.southernfarmers.ui.index.search;

/**
 * 热门搜索
 * flag holds the hot words, comma-joined.
 */
public class FlagResult {
    private String flag;

    public String getFlag() {
        return flag;
    }

}
