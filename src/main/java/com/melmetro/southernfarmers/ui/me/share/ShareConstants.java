/*
 * Share types used by ShareActivity, where the popups pass the int from value(): 1 for the invite
 * code and 2 for the download link.
 */
package com.melmetro.southernfarmers.ui.me.share;

public class ShareConstants {
    public enum ShareType{
        CODE(1),
        URL(2);

        private int value;

        ShareType(int type){
            this.value = type;
        }

        public int value(){
            return value;
        }
    }
}
