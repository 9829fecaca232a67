/*
 * Gives the two advertisement placement kinds and the three content kinds fixed int codes, read
 * through value().
 */
package com.melmetro.southernfarmers.ui.common.ad;

public class ADConstants {
    public enum ADType{
        /**
         * INDEX maps to 1 and COURSE to 2.
         */
        INDEX(1), COURSE(2);
        private int value;
        ADType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum ADContentType{
        /**
         * URL maps to 1, NEWS to 2 and COURSE to 3. This COURSE is separate from ADType.COURSE,
         * whose code is 2.
         */
        URL(1), NEWS(2), COURSE(3);
        private int value;
        ADContentType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
