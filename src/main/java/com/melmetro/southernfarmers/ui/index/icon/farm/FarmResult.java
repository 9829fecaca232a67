package com.melmetro.southernfarmers.ui.index.icon.farm;

import java.util.List;

/**
 * 农资列表
 * The field is named list like the other result wrappers.
 */
public class FarmResult {
    private List<Farm> list;

    public List<Farm> getFarmList() {
        return list;
    }

}
