package com.melmetro.southernfarmers.ui.common.type;

/**
 * 分类
 * One type node of common/getTypes (course types, expert levels, farming types, report reasons,
 * label categories). letters is filled on the client for the letter index and never comes from the
 * server.
 */
public class Type {
    private String typeId;
    private String name;
    private String url;
    private String letters;

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

}
