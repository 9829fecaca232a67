/*
 * Shared constants for publishing: a buy/sell enum with numeric codes, request codes for the tag
 * and video result callbacks, Intent extra keys, and integer publish type codes.
 */
package com.melmetro.southernfarmers.ui.common.publish;

public class PublishConstants {
    /**
     * 买卖
     */
    public static enum BuyOrSell{
        /**
         * Each constant carries a fixed int code (BUY 1, SELL 2), and value() returns that code.
         */
        BUY(1),SELL(2);

        /**
         * Package-visible and not final, so code in this package can read or change it directly.
         */
        int value;
        BuyOrSell(int value){
            this.value = value;
        }
        public int value() {
            return value;
        }
    }
    /**
     * 添加标签回调跳转的请求码
     */
    public static final int REQUEST_TAG_CODE = 2;
    /**
     * 添加视频回调的请求码
     */
    public static final int REQUEST_VIDEO_CODE = 3;

    /**
     * Key strings for Intent extras; AddTagActivity returns the comma-joined label ids and names
     * under the two label keys.
     */
    public class Extra {
        /**
         * 专家ID
         */
        public static final String EXPERT_ID = "expert_id";
        /**
         * 发布类型
         */
        public static final String PUBLISH_TYPE = "publish_type";
        /**
         * 发布主题标签ID
         */
        public static final String PUBLISH_LABEL_ID = "label_id";
        /**
         * 发布主题标签名称
         */
        public static final String PUBLISH_LABEL_NAME = "label_name";
    }

    /**
     * 发布类型
     */
    public class Type {
        /**
         * 默认
         */
        public static final int PUBLISH_DEFAULT = -1;
        /**
         * 速问，帖子
         */
        public static final int PUBLISH_ASK_QUICK = 1;
        /**
         * 市场交易
         */
        public static final int PUBLISH_EXCHANGE = 2;
        /**
         * 问专家
         */
        public static final int PUBLISH_ASK_EXPERT = 3;
        /**
         * 农知发布
         */
        public static final int PUBLISH_NZ = 4;
    }
}
