/*
 * Maps five collectable content kinds to the fixed integer codes 1 to 5, which value() returns.
 */
package com.melmetro.southernfarmers.ui.common.collect;

public class CollectConstants {
    // type 1.快问 2.问答 3.资讯 4..课堂 5.农庄
    public enum Type {
        ASK_QUICK(1),
        EXHCANGE(2),
        NEWS(3),
        COURSE(4),
        FARM(5);

        /**
         * Set once by the constructor and never reassigned.
         */
        private int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
