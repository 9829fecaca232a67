/*
 * Holds the top-level expert categories returned by the category request; list is null until it is
 * set.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import java.util.List;

public class ExpertTypeResult {
    List<ExpertType> list;

    public List<ExpertType> getList() {
        return list;
    }

    public void setList(List<ExpertType> list) {
        this.list = list;
    }
}
