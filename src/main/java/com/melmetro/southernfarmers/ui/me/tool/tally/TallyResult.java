/*
 * Wraps a list of Tally records behind a plain getter and setter.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally;

import java.util.List;

/**
 * 账单
 */
public class TallyResult {

    private List<Tally> list;

    public List<Tally> getList() {
        return list;
    }

    public void setList(List<Tally> list) {
        this.list = list;
    }
}
