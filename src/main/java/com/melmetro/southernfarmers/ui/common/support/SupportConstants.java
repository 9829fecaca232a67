package com.melmetro.southernfarmers.ui.common.support;

public class SupportConstants {
    // type 1.快问 2.交流 3.资讯 4.课堂 5.评论 6.专家问答
    public enum Type {
        ASK_QUICK(1),
        EXHCANGE(2),
        NEWS(3),
        COURSE(4),
        COMMENT(5),
        ASK_EXPERT(6);

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
