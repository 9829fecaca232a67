/*
 * Wraps a list of comments; getCommentList returns the stored list unchanged.
 */
package com.melmetro.southernfarmers.ui.comment;

import java.util.List;

/**
 * Desc:评论列表
 */
public class CommentResult {
    private List<Comment> list;

    public List<Comment> getCommentList() {
        return list;
    }

}
