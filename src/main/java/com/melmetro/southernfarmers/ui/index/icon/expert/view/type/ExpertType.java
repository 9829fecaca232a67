package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import com.melmetro.southernfarmers.ui.common.type.Type;
import java.util.List;

/**
 * 专家分类
 * A top-level expert type and its child types. featherType keeps the server's spelling.
 */
public class ExpertType {
    private Type featherType;
    private List<Type> childType;

    public Type getFeatherType() {
        return featherType;
    }

    public List<Type> getChildType() {
        return childType;
    }

}
