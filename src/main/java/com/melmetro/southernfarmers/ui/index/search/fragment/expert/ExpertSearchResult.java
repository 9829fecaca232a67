package com.melmetro.southernfarmers.ui.index.search.fragment.expert;

import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import java.util.List;

/**
 * 搜索结果
 * One page of index/search hits; the field is named list like the other result wrappers.
 */
public class ExpertSearchResult {
    private List<Expert> list;

    public List<Expert> getExpertList() {
        return list;
    }

}
