package com.melmetro.southernfarmers.ui.me.tool.tally;

/**
 * 记账
 * One ledger entry. money is signed: below zero is an expense, zero or more an income.
 */
public class Tally {
    private long workTime;
    private float money;
    private String name;
    private String remark;

    public long getWorkTime() {
        return workTime;
    }

    public float getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

}
