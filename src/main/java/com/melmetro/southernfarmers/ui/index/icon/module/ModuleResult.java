/*
 * Holds the deserialized module list response, exposed through module-named accessors.
 */
package com.melmetro.southernfarmers.ui.index.icon.module;

import java.util.List;

public class ModuleResult {

    private List<Module> list;

    public List<Module> getModuleList() {
        return list;
    }

    public void setModuleList(List<Module> list) {
        this.list = list;
    }
}
