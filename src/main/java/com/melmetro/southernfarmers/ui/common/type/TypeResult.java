/*
 * Carries the list of Type entries that a type request returns.
 */
package com.melmetro.southernfarmers.ui.common.type;

import java.util.List;

public class TypeResult {
    List<Type>  list;

    public List<Type> getTypeList() {
        return list;
    }

    public void setTypeList(List<Type> list) {
        this.list = list;
    }
}
