/*
 * Maps the two ask categories to integers, 1 for quick questions and 2 for expert questions, read
 * through value().
 */
package com.melmetro.southernfarmers.ui.me.ask;

public class MeAskConstants {
    /**
     * 情况1 快速提问
     * 情况2 专家提问
     */
    public enum AskType {
        ASK_QUICK(1), ASK_EXPERT(2);

        private int value;

        AskType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }
}
