/*
 * Holds the parsed chatList reply: the status in code and msg, and the chats nested two levels
 * down, so callers read getData().getList(), each entry giving a chat number and title.
 */
package com.melmetro.southernfarmers.ai;

import java.util.List;

/**
 * 类描述：AI会话列表（chatList）
 * <p>
 * JSON: {"code": 200, "msg": "", "data": {"list": [{"chatNo": "...", "chatTitle": "..."}]}}
 */
public class ChatListBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The chats sit in an object under data rather than directly in data, unlike the history
         * reply's data array.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            //会话编号
            private String chatNo;
            //会话标题（第一个问题）
            private String chatTitle;

            public String getChatNo() {
                return chatNo;
            }

            public String getChatTitle() {
                return chatTitle;
            }
        }
    }
}
