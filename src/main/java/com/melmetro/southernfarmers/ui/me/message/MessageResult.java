/*
 * Wraps one list of Message objects; the getter and setter read and write the single field
 * directly, without copying it.
 */
package com.melmetro.southernfarmers.ui.me.message;

import java.util.List;

public class MessageResult {
    List<Message> list;

    public List<Message> getMessageList() {
        return list;
    }

    public void setMessageList(List<Message> list) {
        this.list = list;
    }
}
