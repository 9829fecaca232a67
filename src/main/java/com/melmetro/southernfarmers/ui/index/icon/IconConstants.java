/*
 * Groups the icon screens' constants: two enums that tie each name to an int read back through
 * value(), plus string keys collected in EXTRA. Callers pass or compare the int rather than the
 * enum itself.
 */
package com.melmetro.southernfarmers.ui.index.icon;

public class IconConstants {

  public enum IconType {

    /**
     * Each constant's int is fixed here and returned unchanged by value(); ALL sits apart at 100
     * instead of continuing the 1 to 8 run.
     */
    EXCHANGE(1), NEWS(1), TABS(2), FARM(3), EXPERT(4), BASE(5),
    COURSE(6), LIVE(7),MALL(8),ALL(100);

    private int value;

    IconType(int value) {
      this.value = value;
    }

    public int value() {
      return value;
    }
  }

  public enum FarmType{
    BUY(1),SELL(2);
    private int value;

    FarmType(int value) {
      this.value = value;
    }

    public int value() {
      return value;
    }
  }

  /**
   * Holds only static string constants, so its keys are reached as IconConstants.EXTRA.NAME and no
   * instance is ever needed.
   */
  public class EXTRA {

    public final static String EXPERT_ID = "expert_id";
    public final static String EXPERT_LEVEL_ID = "expert_level_id";
    public final static String EXPERT_TYPE_ID = "expert_type_id";
    public final static String PARENT_MODULE_ID = "parent_module_id";
    public final static String CHILD_MODULE_ID = "child_module_id";
    public final static String TITLE = "title";
    public final static String FARM_TYPE = "farm_type";
  }
}
