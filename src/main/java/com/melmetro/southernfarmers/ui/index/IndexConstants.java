/*
 * Holds constants for the home index: two string tags, a fixed identifier string for each content
 * section, and an integer code for each kind of row. Each enum's constructor stores its value in a
 * field, and value() returns it.
 */
package com.melmetro.southernfarmers.ui.index;

public class IndexConstants {

  // RxBus 相关 tag
  // 图标更新
  public static final String RX_ICON_UPDATE = "icon.update";

  // 滚动显示标签控制表
  public static final String ANYPREF_LABEL_SHOW = "label.show";

  /**
   * Each constant carries a fixed UUID string, which value() returns unchanged.
   */
  public enum Id {
    /**
     * 动态
     */
    DYNAMIC("964d39cc-68af-4501-848b-cd08a4d2b007"),
    /**
     * 实时行情
     */
    CURRENT("48be10d6-e58c-46d8-8cef-019b37a6ad0a"),
    /**
     * 课程
     */
    COURSE("d0aca374-acfb-4e00-84a8-4f4a81c7ffc3"),
    /**
     * 市场
     */
    MARKET("18c009d0-9ae6-4a2d-84dd-9f6f966064d4"),
    /**
     * 科学种养
     */
    SCIENCE("161711dd-a6bf-4ff6-a64c-cfc9bdc54aa9")
    ;

    private String value;
    Id(String value) {
      this.value = value;
    }

    public String value() { return this.value; }
  }

  /**
   * The codes are set explicitly from 0 to 8, so value() stays the same even if the constants are
   * reordered.
   */
  public enum ShowType {
    /**
     * 广告栏
     */
    AD(0),
    /**
     * 动态
     */
    DYNAMIC(1),
    /**
     * 频道
     */
    CHANNEL(2),
    /**
     * 滚动显示标签
     */
    SCROLL_LABEL(3),
    /**
     * 南方农夫专家
     */
    EXPERT(4),
    /**
     * 实时价格
     */
    CURRENT(5),
    /**
     * 课程
     */
    COURSE(6),
    /**
     * 市场
     */
    MARKET(7),
    /**
     * 科学种养
     */
    SCIENCE(8)
    ;

    private int value;

    ShowType(int value) {
      this.value = value;
    }

    public int value() { return this.value; }
  }
}
