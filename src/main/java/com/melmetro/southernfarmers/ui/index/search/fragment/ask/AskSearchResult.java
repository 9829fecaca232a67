package com.melmetro.southernfarmers.ui.index.search.fragment.ask;

import com.melmetro.southernfarmers.ui.ask.Question;
import java.util.List;

/**
 * 搜索结果
 * One page of index/search hits; the field is named list like the other result wrappers.
 */
public class AskSearchResult {
    private List<Question> list;

    public List<Question> getQuestionList() {
        return list;
    }

}
