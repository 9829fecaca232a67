/*
 * Pairs one Type with the list of Label objects shown under it; LabelActivity builds one per type,
 * and LabelTypeAdapter renders each as a titled grid.
 */
package com.melmetro.southernfarmers.ui.index.label;

import com.melmetro.southernfarmers.ui.common.type.Type;

import java.util.List;

public class LabelTypeInfo {

    private Type type;
    private List<Label> mLabelList;

    public LabelTypeInfo(Type type, List<Label> labelList) {
        this.type = type;
        mLabelList = labelList;
    }

    public List<Label> getLabelList() {
        return mLabelList;
    }

    public Type getType() {
        return type;
    }

    public void setLabelList(List<Label> labelList) {
        mLabelList = labelList;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
