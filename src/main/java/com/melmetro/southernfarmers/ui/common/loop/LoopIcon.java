/*
 * Plain holder pairing an icon id with a long time value, with getters and setters that do no
 * validation.
 */
package com.melmetro.southernfarmers.ui.common.loop;

public class LoopIcon {
    private String iconId;
    private long iconTime;


    public String getIconId() {
        return iconId;
    }

    public long getIconTime() {
        return iconTime;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIconTime(long iconTime) {
        this.iconTime = iconTime;
    }
}
