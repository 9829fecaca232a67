/*
 * Binds Comment items to comment_item rows in a BaseRecyclerAdapter list and sends row actions to
 * the host through the CommentClick callback. Each bind fills avatar, text, reply target, featured
 * badge with rating, and praise state, then attaches click handlers. A praise tap opens
 * LoginActivity for guests, otherwise it reports the row position. The edit icon opens a popup
 * whose copy, set-best and delete entries act on that comment; canSetBest and userId decide which
 * entries show. Because holders are recycled, each bind sets visibility, colors and listeners in
 * both branches.
 */
package com.melmetro.southernfarmers.ui.comment.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.comment.Comment;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;

public class CommentAdapter extends BaseRecyclerAdapter<Comment> {

    /**
     * Receives praise, set-best and delete requests from the row and popup click handlers.
     */
    private CommentClick commentClick;
    /**
     * Current user's id; the popup shows delete only when it is non-empty and equals the comment
     * author's id.
     */
    private String userId;

    /**
     * When false, the popup hides the set-best entry; it starts true, so the entry shows until
     * setCanSetBest(false).
     */
    private boolean canSetBest = true;
    private int type;

    /**
     * Passes mode 2 to BaseRecyclerAdapter and leaves commentClick and type at their defaults.
     */
    public CommentAdapter(Context context) {
        super(context, 2);
    }

    public CommentAdapter(Context context, int mode, CommentClick commentClick, int type) {
        super(context, mode);
        this.commentClick = commentClick;
        this.type = type;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        return new CommentHolder(mInflater.inflate(R.layout.comment_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Comment item, final int position) {
        final CommentHolder commentHolder = (CommentHolder) holder;
        // A null or empty avatar falls back to the bundled head icon; the explicit else also
        // replaces an image left by a recycled row.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideHelper.showRoundImage(mContext, item.getAvatar(),
                    commentHolder.ivHead, 100, false);
        } else {
            commentHolder.ivHead.setImageResource(R.mipmap.icon_table_head);
        }
        commentHolder.tvName.setText(item.getName());
        commentHolder.tvAddress.setText(item.getAddress());
        commentHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(item.getIdentity()));
        commentHolder.tvContent.setText(item.getContent());
        // Formats the comment time with pattern yyyy-MM-dd, so only the day is shown.
        commentHolder.tvTime.setText(TimeUtil.time2Date(item.getTime(),"yyyy-MM-dd"));
        commentHolder.tvPraiseCount.setText(String.valueOf(item.getPraiseNum()));

        // The reply line shows only when the comment targets another user, whose name comes from
        // getByName.
        if (!TextUtils.isEmpty(item.getByUserId())) {
            commentHolder.llByUser.setVisibility(View.VISIBLE);
            commentHolder.tvByUser.setText(item.getByName());
        } else {
            commentHolder.llByUser.setVisibility(View.GONE);
        }

        //是否已设为精选评论
        if (item.getIsBest() == 1) {
            commentHolder.ivBestComment.setVisibility(View.VISIBLE);
            commentHolder.rbCommentScore.setVisibility(View.VISIBLE);
            commentHolder.rbCommentScore.setRating(item.getScore());
            // Decodes the small star bitmap only to read its pixel height, then sets the rating
            // bar's height to match. The cast requires the bar's parent to be a RelativeLayout.
            Bitmap bitmap= BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.icon_star_small);
            int height = bitmap.getHeight();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commentHolder.rbCommentScore.getLayoutParams();
            lp.height = height;
        } else {
            // INVISIBLE keeps the badge's space in the row, while GONE removes the rating bar from
            // layout.
            commentHolder.ivBestComment.setVisibility(View.INVISIBLE);
            commentHolder.rbCommentScore.setVisibility(View.GONE);
        }

        //是否已赞
        if (item.getIsPraise() == 1) {
            // Already praised: selected icon and highlight color. The listener is cleared so a
            // recycled row neither keeps an old handler nor allows a second praise.
            commentHolder.ivPraise.setSelected(true);
            commentHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
            commentHolder.llPraise.setOnClickListener(null);
        } else {
            commentHolder.ivPraise.setSelected(false);
            commentHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            commentHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to LoginActivity; signed-in users trigger supportComment
                    // with the position captured when this row was bound.
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                    } else {
                        commentClick.supportComment(position);
                    }
                }
            });
        }

        // 编辑
        commentHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each tap inflates a new popup layout and shows it at the bottom of the window
                // holding the tapped view. The entry handlers below close over this popup
                // instance.
                View view = LayoutInflater.from(mContext).inflate(R.layout.comment_popup, null);
                final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, view);

                //在底部显示
                editPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                TextView tvCopy = (TextView) view.findViewById(R.id.tvCopy);
                TextView tvSetBest = (TextView) view.findViewById(R.id.tvSetBest);
                TextView tvDelete = (TextView) view.findViewById(R.id.deleteComment);

                // Set-best is hidden only when disabled; otherwise it keeps the layout's own
                // visibility.
                if (!canSetBest) {
                    tvSetBest.setVisibility(View.GONE);
                }

                // Delete appears only for the author: userId must be non-empty and equal
                // item.getUserId(). For example, userId "7" with author "7" shows delete, while
                // author "8" or an empty userId hides it.
                if (!TextUtils.isEmpty(userId) && userId != null) {
                    if (item.getUserId().equals(userId)) {
                        tvDelete.setVisibility(View.VISIBLE);
                    }else {
                        tvDelete.setVisibility(View.GONE);
                    }
                }else {
                    tvDelete.setVisibility(View.GONE);
                }

                // 复制
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text currently shown in tvContent, then closes the popup and
                        // confirms with a toast.
                        clipboardManager.setText(commentHolder.tvContent.getText().toString());
                        editPopupWindow.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });

                // 设为精选评论
                tvSetBest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the author's id and the comment id to the host, which performs the
                        // change, then closes the popup.
                        commentClick.setBestComment(item.getUserId(), item.getCommentId());
                        editPopupWindow.dismiss();
                    }
                });

                // 删除评论
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the comment id goes to the host; the adapter's list is not changed
                        // here.
                        commentClick.deleteCommnet(item.getCommentId());
                        editPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 是否能设置精选评论
     */
    public void setCanSetBest(boolean canSetBest) {
        // Read on every edit tap, so the new value applies to the next popup without rebinding
        // rows.
        this.canSetBest = canSetBest;
    }

    /**
     * Also read per edit tap, so a changed user id takes effect for the next popup opened.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Its view fields are package-private so CommentAdapter$CommentHolder_ViewBinding can assign
     * them from comment_item.
     */
    class CommentHolder extends BaseViewHolder {

        ImageView ivHead;
        TextView tvName;
        TextView tvAddress;
        TextView tvIdentity;
        TextView tvContent;
        TextView tvTime;
        LinearLayout llPraise;
        ImageView ivPraise;
        TextView tvPraiseCount;
        ImageView ivEdit;
        LinearLayout llByUser;
        TextView tvByUser;
        ImageView ivBestComment;
        RatingBar rbCommentScore;

        public CommentHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the host: supportComment receives the adapter position, and the other two
     * receive ids taken from the Comment.
     */
    public interface CommentClick {
        void supportComment(int pos); // 评论点赞

        void setBestComment(String userId, String commentId); // 设为精选评论

        void deleteCommnet(String commentId); // 删除评论
    }
}
