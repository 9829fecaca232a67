/*
 * Integer codes for the tools feature: Type gives LOG 1 and TALLY 2, and TallyType gives EARN 1
 * and PAY 2, plus a string key for publish time.
 */
package com.melmetro.southernfarmers.ui.me.tool;

/**
 *  小工具 常量
 */
public class ToolConstants {


    public enum Type {
        LOG(1), TALLY(2);

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * The codes run opposite to declaration order, so compare with value() rather than ordinal().
     */
    public enum TallyType {
        PAY(2), EARN(1);

        private int value;

        TallyType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    public static final String EXTRA_PUBLISH_TIME = "publish_time";
}
