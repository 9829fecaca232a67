/*
 * Shows a paged list of comments for one request id and comment type, both read from the intent,
 * and lets the user publish, reply, like, delete and pick a best comment. A CommentBar bottom
 * sheet collects the text. The commentId field, set by tapping a row, decides whether a send
 * publishes or replies. CommentPresenter handles listing, publishing, replying and deleting, while
 * SupportPresenter handles likes. Both report back through the view callbacks below. Event-bus
 * subscriptions made in initView refresh the list or hide the consult option, and onDestroy clears
 * them.
 */
package com.melmetro.southernfarmers.ui.comment.view;

import android.text.TextUtils;
import android.view.View;

import com.melmetro.lib.base.BaseView;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.comment.Comment;
import com.melmetro.southernfarmers.ui.comment.CommentConstants;
import com.melmetro.southernfarmers.ui.comment.adapter.CommentAdapter;
import com.melmetro.southernfarmers.ui.comment.view.rate.RateActivity;
import com.melmetro.southernfarmers.ui.comment.widget.CommentBar;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.IntegralToast;

import java.net.SocketTimeoutException;
import java.util.List;

import rx.functions.Action1;

/**
 * 评论回复页面
 */

public class CommentActivity extends BaseRecyclerActivity<CommentPresenter, Comment> implements CommentContract.CommentView, SupportContract.SupportView, CommentAdapter.CommentClick {

    public String TAG = getClass().getSimpleName();
    /**
     * Bottom-sheet comment bar over the list container. It is built in initCommentBar, called from
     * initView, so every listener and callback that uses it depends on initView having run.
     */
    protected CommentBar mDelegation;
    /**
     * Request id from the "request_id" extra. It goes to every query, publish and reply call and
     * to RateActivity.
     */
    protected String reqId;
    /**
     * Comment type from "comment_type", defaulting to DEFAULT_TYPE. It is passed to every
     * presenter call and to the adapter, and EXCHANGE_TYPE hides the consult option.
     */
    protected int type;
    protected SupportPresenter supportCommentPresenter;
    /**
     * Adapter position of the comment being liked, set in supportComment and read back in
     * supportSuccess. A second like sent before the first returns overwrites it.
     */
    public int commentPosition;
    /**
     * Empty means the next send publishes a new comment. A non-empty value is the reply target
     * chosen in onItemClick, reset after a reply is sent or on cancel.
     */
    String commentId = "";
    /**
     * Toggled by the consult option. When true at send time, a suffix is appended to the text and
     * the flag goes back to false.
     */
    boolean consult = false;
    private IntegralToast integralToast;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        type = this.getIntent().getIntExtra("comment_type", CommentConstants.Type.DEFAULT_TYPE.value());
        reqId = this.getIntent().getStringExtra("request_id");

    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new CommentAdapter(mContext, 2, this, type);
    }

    @Override
    public void initView() {
        // A presenter is created here only if none exists yet, and it is attached before
        // super.initView() runs.
        if (mPresenter == null) {
            mPresenter = new CommentPresenter();
            if (mPresenter != null && this instanceof BaseView)
                mPresenter.attachV(this, this);
        }
        super.initView();
        // Likes use their own presenter, whose results arrive in supportSuccess and supportError.
        supportCommentPresenter = new SupportPresenter();
        supportCommentPresenter.attachV(mContext, this);
        initCommentBar();
        // 质量评价完成，刷新评论列表
        mPresenter.mRxManager.on("set_best_comment", new Action1<Object>() {
            @Override
            public void call(Object o) {
                ((CommentAdapter) mAdapter).setCanSetBest(false);
                requestData();
            }
        });
        //用户登录，根据身份隐藏仅供参考选项
        mPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Runs on each login event and only hides the option; nothing here shows it again.
                if (UserSessionManager.getInstance().hasUser() && UserSessionManager.getInstance().getUserInfo().getIdentity() != 9) {
                    mDelegation.getBottomSheet().getLlConsult().setVisibility(View.GONE);
                }
            }
        });

        // The adapter gets the user id only if someone is logged in at init; the login handler
        // above does not set it.
        if (UserSessionManager.getInstance().hasUser()) {
            User loginUser = UserSessionManager.getInstance().getUserInfo();
            ((CommentAdapter) mAdapter).setUserId(loginUser.getUserId());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriptions made in initView after the base teardown.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("详情");
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page and count come from mBean, so each call fetches the page the base paging has
        // reached.
        mPresenter.queryComments(type, reqId, mBean.getPage(), mBean.getCount());
    }

    protected void initCommentBar() {
        mDelegation = CommentBar.delegation(mContext, mLayoutListContainer);
        // EXCHANGE_TYPE always hides consult. Other types hide it for a logged-in user whose
        // identity is not 9, so guests keep it.
        if (type == CommentConstants.Type.EXCHANGE_TYPE.value()) {
            mDelegation.getBottomSheet().getLlConsult().setVisibility(View.GONE);
        }else{
            if (UserSessionManager.getInstance().hasUser() && UserSessionManager.getInstance().getUserInfo().getIdentity() != 9) {
                mDelegation.getBottomSheet().getLlConsult().setVisibility(View.GONE);
            }
        }
        mDelegation.getBottomSheet().setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before clearComment empties the edit box, and blank text does
                // nothing at all.
                String commentStr = mDelegation.getBottomSheet().getCommentText();
                if (!TextUtils.isEmpty(commentStr)) {
                    showDialog("发送中...");
                    // clearComment does not touch commentId or consult, so the reply target and
                    // flag still hold below.
                    clearComment();
                    if(consult){
                        // For example, the text "好" is sent as "好（仅供参考）", and the check mark is
                        // then cleared.
                        commentStr = commentStr+"（仅供参考）";
                        consult = false;
                        mDelegation.getBottomSheet().getIvCheck().setSelected(consult);
                    }
                    if (TextUtils.isEmpty(commentId)) {
                        mPresenter.publishComment(type, reqId, commentStr);
                    } else {
                        mPresenter.replyComments(type, reqId, commentId, commentStr);
                        // Resetting the target makes the next send publish a top-level comment
                        // again.
                        commentId = "";
                    }
                }
            }
        });
        mDelegation.getBottomSheet().setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentId = "";
                consult = false;
                mDelegation.getBottomSheet().getIvCheck().setSelected(consult);
                clearComment();
            }
        });
        mDelegation.getBottomSheet().setConsultClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consult = !consult;
                mDelegation.getBottomSheet().getIvCheck().setSelected(consult);
            }
        });
    }

    /**
     * Dismisses the sheet and restores the bar and edit hints with empty text. It leaves commentId
     * alone, so only cancel or send drops a reply target.
     */
    public void clearComment() {
        mDelegation.getBottomSheet().dismiss();
        mDelegation.setCommentHint("说点什么...");
        mDelegation.getBottomSheet().getEditText().setText("");
        mDelegation.getBottomSheet().getEditText().setHint("请输入评论");
    }

    @Override
    public void onItemClick(int position, long childPosition) {
        super.onItemClick(position, childPosition);
        // Records the tapped comment as the reply target and shows "回复 <name>" as the bar hint.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            Comment comment = mAdapter.getItem(position);
            commentId = comment.getCommentId();
            mDelegation.setCommentHint("回复 " + comment.getName());
        }
    }

    @Override
    public void showError(Throwable e) {
        // Only closes the progress dialog; no message is shown.
        hideDialog();
    }

    @Override
    public void publishSuccess(ScoreResult result) {
        hideDialog();
        // When the server returns a score, the stored user's grade is updated and saved, and
        // "change_info" is posted to event-bus listeners.
        if (UserSessionManager.getInstance().hasUser() && result.getScore() != null) {
            User user = UserSessionManager.getInstance().getUserInfo();
            user.setGrade(result.getScore().getLevel());
            integralToast = new IntegralToast(mContext, 800);
            UserSessionManager.getInstance().saveUserInfo(user);
            mPresenter.mRxManager.post("change_info", "");
        }
    }

    @Override
    public void publishError(Throwable e) {
        hideDialog();
        // API errors show the server message, timeouts show "请求超时", and any other failure shows a
        // generic network message.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else if (e instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    public void querySuccess(List<Comment> comments) {
        onComplete();
        // Hides the error layout first, because a page may have failed before.
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (mBean.getPage() == 0) {
            if (comments.size() > 0) {
                mAdapter.resetItem(comments);
            }
        } else {
            mAdapter.addAll(comments);
        }
        int size = comments.size();
        // An empty result turns off load-more; on page 0 it also clears the adapter. A partial
        // page, for example 7 of 10, marks the last page. A full page keeps load-more on.
        if (size == 0) {
            mRefreshLayout.setCanLoadMore(false);
            if (mBean.getPage() == 0) {
                mAdapter.clear();
                mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
            } else {
                mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            }
        } else if (size < mBean.getCount()) {
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }

    }

    @Override
    public void queryError(Throwable e) {
        // Leaves error display to the base class.
        onDataError();
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        // Updates the liked item in place with no refetch. For example, a praise count of 4
        // becomes 5 and isPraise becomes 1.
        Comment comment = mAdapter.getItem(commentPosition);
        comment.setIsPraise(1);
        comment.setPraiseNum(comment.getPraiseNum() + 1);
        mAdapter.updateItem(commentPosition);
    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        // Any failure other than an ApiException shows the timeout text.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void replySuccess(ScoreResult result) {
        hideDialog();
        // A null result only closes the dialog.
        if(result==null){
            return;
        }
        if (UserSessionManager.getInstance().hasUser() && result.getScore() != null) {
            User user = UserSessionManager.getInstance().getUserInfo();
            user.setGrade(result.getScore().getLevel());
            integralToast = new IntegralToast(mContext, 800);
            UserSessionManager.getInstance().saveUserInfo(user);
            mPresenter.mRxManager.post("change_info", "");
        }
    }

    @Override
    public void deleteSuccess() {
        // Only shows a toast; the list is not refreshed here.
        hideDialog();
        showShortToast("删除成功");
    }

    @Override
    public void deleteError(Throwable e) {
        hideDialog();
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else if (e instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    public void supportComment(int position) {
        commentPosition = position;
        showDialog("点赞中...");
        // Sends the COMMENT support type with the id of the comment at that position.
        supportCommentPresenter.support(SupportConstants.Type.COMMENT.value(), mAdapter.getItem(position).getCommentId());
    }

    @Override
    public void setBestComment(String userId, String commentId) {
        // Only commentId and reqId go to RateActivity; userId is not passed on.
        mContext.startActivity(RateActivity.createIntent(mContext, commentId, reqId));
    }

    @Override
    public void deleteCommnet(String commentId) {
        showDialog("删除中");
        // The dialog is closed in deleteSuccess or deleteError.
        mPresenter.deleteComment(commentId,type);
    }
}
