/*
 * Holds the parsed chatHistory reply: the status in code and msg, and in data the messages in list
 * order, each a role and its content, read through getters only.
 */
package com.melmetro.southernfarmers.ai;

import java.util.List;

/**
 * 类描述：AI会话历史（chatHistory）
 * <p>
 * JSON: {"code": 200, "msg": "", "data": [{"role": "user" | "assistant", "content": "..."}]}
 */
public class CharHistoryBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        //"user"：提问，"assistant"：回答
        private String role;
        private String content;

        public String getRole() {
            return role;
        }

        public String getContent() {
            return content;
        }
    }
}
