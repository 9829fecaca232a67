/*
 * Wraps a list of Question objects, exposed as questionList. The list is null until it is set.
 */
package com.melmetro.southernfarmers.ui.ask;

import java.util.List;

public class QuestionResult {
    private List<Question> list;

    public List<Question> getQuestionList() {
        return list;
    }

    public void setQuestionList(List<Question> list) {
        this.list = list;
    }
}
