/*
 * Wraps the ad list; getAdList returns the list field as is, which is null until it is set.
 */
package com.melmetro.southernfarmers.ui.common.ad;

import java.util.List;

public class ADResult {
    List<AD> list;

    public List<AD> getAdList() {
        return list;
    }

    public void setAdList(List<AD> adList) {
        this.list = adList;
    }
}
