/*
 * Carries one expert's User record together with a list of Question entries; both are stored
 * exactly as set and may be null until the setters are called.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert;

import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.List;

public class ExpertDetailResult {
  private List<Question> list;
  private User expert;

  public User getExpert() {
    return expert;
  }

  public List<Question> getQuestionList() {
    return list;
  }

  public void setExpert(User expert) {
    this.expert = expert;
  }

  public void setQuestionList(List<Question> list) {
    this.list = list;
  }
}
