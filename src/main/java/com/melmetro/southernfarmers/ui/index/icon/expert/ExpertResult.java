/*
 * Wraps a list of Expert entries; the field is package-private, so same-package code can bypass
 * the accessors.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert;

import java.util.List;

public class ExpertResult {
  List<Expert> list;

  public List<Expert> getExpertList() {
    return list;
  }

  public void setExpertList(List<Expert> list) {
    this.list = list;
  }
}
