package com.melmetro.southernfarmers.ui.me.sign;

/**
 * 签到结果
 * status: 1 signed today, 2 not yet; signCount is the run of consecutive days; grade the user's
 * level.
 */
public class SignResult {
    private int status;
    private int signCount;
    private int grade;

    public int getStatus() {
        return status;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getGrade() {
        return grade;
    }

}
