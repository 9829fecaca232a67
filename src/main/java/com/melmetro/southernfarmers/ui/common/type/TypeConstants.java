package com.melmetro.southernfarmers.ui.common.type;

public class TypeConstants {
    // type 1.课程分类 2.专家级别 3.农业专家分类 4.农事类型 5.举报原因
    public enum Type {
        COURSE(1),
        EXPERT_LEVEL(2),
        FARMING_EXPERT(3),
        FARMING_TYPE(4),
        REPORT(5);

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
