/*
 * Maps each kind of shareable content (news, course, live) to the int code that value() returns.
 */
package com.melmetro.southernfarmers.ui.common.share;

public class ShareConstants {

    public enum ShareType {

        NEWS(1), COURSE(2), LIVE(3);

        private int value;

        ShareType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

}
