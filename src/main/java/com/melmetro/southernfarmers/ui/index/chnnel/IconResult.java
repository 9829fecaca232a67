/*
 * Wraps a list of Icon values behind a plain getter and setter, with no checks or copying.
 */
package com.melmetro.southernfarmers.ui.index.chnnel;

import java.util.List;

public class IconResult {
  private List<Icon> list;

  public List<Icon> getIconList() {
    return list;
  }

  public void setIconList(List<Icon> list) {
    this.list = list;
  }
}
