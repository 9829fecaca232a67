/*
 * Holds one chat message: reasoning text, final text, a display timestamp string and whether the
 * user sent it. Every field has a setter. ChatAdapter grows reasoningContent in place while a
 * stream is open, and reads isSent to choose the row layout.
 */
package com.melmetro.southernfarmers.ai;

public class Message {
    private String reasoningContent;
    private String finalContent;
    private String timestamp;
    private boolean isSent; // 是否为发送消息

    public Message(String reasoningContent, String finalContent, boolean isSent, String timestamp) {
        this.reasoningContent = reasoningContent;
        this.finalContent = finalContent;
        this.isSent = isSent;
        this.timestamp = timestamp;
    }

    public String getFinalContent() {
        return finalContent;
    }

    public String getReasoningContent() {
        return reasoningContent;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setFinalContent(String finalContent) {
        this.finalContent = finalContent;
    }

    public void setReasoningContent(String reasoningContent) {
        this.reasoningContent = reasoningContent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
