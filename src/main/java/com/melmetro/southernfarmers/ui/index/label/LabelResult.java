package com.melmetro.southernfarmers.ui.index.label;

import com.melmetro.southernfarmers.ui.common.type.Type;
import java.util.List;

/**
 * 标签结果
 * The label categories (sortList) and every label (labelList); a label's belongId is the typeId of
 * its category.
 */
public class LabelResult {
    private List<Type> sortList;
    private List<Label> labelList;

    public List<Type> getSortList() {
        return sortList;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

}
