/*
 * Defines the sign-in request types, QUERY with code 1 and SIGN with code 2, each giving its
 * integer code through value().
 */
package com.melmetro.southernfarmers.ui.me.sign;

/**
 *  签到类型
 */
public class SignConstans {

    public enum SignType {
        QUERY(1), SIGN(2);

        private int value;

        SignType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }
}
