/*
 * Declares the comment screen's MVP contract. Model methods each take one String of parameters and
 * return an Rx Observable. The view gets success and error callbacks for publishing, querying and
 * deleting, and one success callback for replies. The abstract presenter takes typed arguments
 * such as type, request id, page and count, binding a CommentModel to a CommentView.
 */
package com.melmetro.southernfarmers.ui.comment.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.comment.Comment;
import com.melmetro.southernfarmers.ui.comment.CommentResult;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import java.util.List;

import rx.Observable;

public interface CommentContract {
    interface CommentModel extends BaseModel {
        Observable<ScoreResult> publishComment(String params);

        Observable<CommentResult> queryComments(String params);

        Observable<ScoreResult> replyComment(String params);

        /**
         * Returns a raw Observable, and deleteSuccess takes no result.
         */
        Observable deletComment(String params);

    }

    interface CommentView extends BaseView {

        void publishSuccess(ScoreResult result);

        void publishError(Throwable e);

        void querySuccess(List<Comment> comments);

        void queryError(Throwable e);

        void replySuccess(ScoreResult result);

        void deleteSuccess();

        void deleteError(Throwable e);
    }

    /**
     * Subclasses implement these four calls and report back through CommentView.
     */
    abstract class CommentPresenter extends BasePresenter<CommentModel, CommentView> {
        public abstract void publishComment(int type, String reqId, String sendCommentText);

        public abstract void queryComments(int type, String reqId, int page, int count);

        public abstract void replyComments(int type, String reqId, String commentId, String sendCommentText);

        public abstract void deleteComment(String commentId,int type);

    }
}
