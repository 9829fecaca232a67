/*
 * Holds the integer codes the message screens send and compare: ContentType codes for kinds of
 * message content, and ShowContent codes that tell which list, system or personal, is being
 * requested.
 */
package com.melmetro.southernfarmers.ui.me.message;

public class MessageConstants {

    /**
     * 内容类型
     */
    public enum ContentType {
        TEXT(1),//文本类型
        URL(2),//链接类型
        NEWS(3),//新闻类型
        MODULE(4),
        ASK_QUICK(5),//快问模块
        EXCHANGE(6),//交流切磋模块
        ASK_EXPERT(7);//专家问答模块
        /**
         * Code passed around in place of the constant itself; value() returns it unchanged.
         */
        int value;

        ContentType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * 标记当前消息列表是系统消息列表 还是 个人消息列表
     */
    public enum ShowContent {
        SYSTEM(1),//系统消息
        PERSONAL(2);//个人消息
        /**
         * Sent as the first argument of the presenter's getList call, so SYSTEM requests with 1
         * and PERSONAL with 2.
         */
        int value;

        ShowContent(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
