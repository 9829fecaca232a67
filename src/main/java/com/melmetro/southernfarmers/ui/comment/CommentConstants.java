/*
 * Constants shared by the comment screens. Two enums map comment-target kinds and the comment or
 * ask-expert split to integer codes. There are two hint strings, and Extra holds the keys under
 * which ids and those codes are passed between screens.
 */
package com.melmetro.southernfarmers.ui.comment;

/**
 * Desc:评论相关
 */
public class CommentConstants {

    /*** 评论对象的类型常量 */
    public enum Type {
        DEFAULT_TYPE(-1),   // 默认
        COURSE_TYPE(1),     // 课程
        EXCHANGE_TYPE(2),   // 集市
        ASK_TYPE(3),        // 提问
        EXPERT_TYPE(4);     // 问专家

        private int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Returns the fixed code given in the constant list, e.g. COURSE_TYPE.value() is 1 and
         * DEFAULT_TYPE.value() is -1.
         */
        public int value() {
            return this.value;
        }
    }

    /**
     * 区分评论和问专家的类型
     */
    public enum RateType {
        COMMENT(1), // 评论
        ASK_EXPERT(2);  // 问专家

        private int value;

        RateType(int value) {
            this.value = value;
        }

        /**
         * Returns 1 for COMMENT and 2 for ASK_EXPERT, matching the order of declaration.
         */
        public int value() {
            return this.value;
        }
    }

    public final static String COMMENT_HINT = "说点什么...";
    public final static String ET_COMMENT_HINT = "请输入评论";

    /***
     * Extra 常量
     */
    public class Extra {
        // 评论相关Id
        public static final String EXTRA_COMMENT_ID = "comment_id";     // 评论Id
        public static final String EXTRA_REQUEST_ID = "request_id";     // 问专家主键Id
        public static final String EXTRA_QUESTION_ID = "question_id";   // 问专家相关提问Id
        public static final String EXTRA_COMMENT_TYPE = "comment_type"; // 评论相关对象的类型
        public static final String EXTRA_RATE_TYPE = "rate_type";       // 区分评论和问专家
    }
}
