/*
 * Extends the shared comment list adapter with a header row that shows the question itself above
 * its comments. The question is pushed in through setQuestion, which redraws position 0;
 * onCreateHeaderHolder inflates the header layout and onBindHeaderHolder fills it. Binding shows
 * at most one media block (images, then video, then voice) and wires the praise, mark-solved and
 * copy actions. Praise is reported outward through QuestionDetailClick, while login checks, video
 * download, audio playback and the rating screen are started directly from the header's click
 * handlers.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melmetro.lib.common.tool.DisplayUtils;
import com.melmetro.lib.common.tool.RxManager;
import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.lib.view.dialog.DialogHelp;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.SelectImageListAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.comment.adapter.CommentAdapter;
import com.melmetro.southernfarmers.ui.comment.view.rate.RateActivity;
import com.melmetro.southernfarmers.ui.common.download.DownloadVideoService;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.AudioOnlinePlayerUtils;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页--问答--结点--农技通--问答提问界面的“评论”的adapter
 */
public class ExpertQuestionCommentAdapter extends CommentAdapter implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Set once in the constructor and called with the question id when a logged-in user praises
     * the question.
     */
    private QuestionDetailClick questionDetailClick;
    /**
     * Data for the header row; while it is null, onBindHeaderHolder returns without filling the
     * header.
     */
    private Question question;
    /**
     * Decides whether the mark-solved button is visible; only the two-argument setQuestion changes
     * it, so it stays false until that is called.
     */
    private boolean showSolve;

    /**
     * Keeps the current showSolve value and rebinds only the header at position 0, so the comment
     * rows are not redrawn.
     */
    public void setQuestion(Question q) {
        this.question = q;
        notifyItemChanged(0);
    }

    /**
     * Same as the single-argument form, but also sets whether the mark-solved button appears on
     * the next header bind.
     */
    public void setQuestion(Question q, boolean isSolve) {
        this.question = q;
        this.showSolve = isSolve;
        notifyItemChanged(0);
    }

    public ExpertQuestionCommentAdapter(Context context, QuestionDetailClick questionDetailClick, CommentClick commentClick, int classType) {
        super(context, 3, commentClick, classType);
        this.questionDetailClick = questionDetailClick;
        // Registers this adapter as its own header callback, so header creation and binding are
        // routed to the two methods below.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header uses the question-detail layout; parent supplies layout params, and
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new QuestionCommentHolder(mInflater.inflate(R.layout.ask_detail_activity,
                parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding can run before setQuestion; the header then stays unfilled until setQuestion's
        // notifyItemChanged(0) binds it again.
        if (question == null) {
            return;
        }
        final QuestionCommentHolder questionHolder = (QuestionCommentHolder) holder;
        // Without an avatar URL the default head icon is set, which also replaces an image left
        // from an earlier bind.
        if (!TextUtils.isEmpty(question.getAvatar())) {
            GlideHelper.showRoundImage(mContext, question.getAvatar(), questionHolder.ivHead, 100, false);
        } else {
            questionHolder.ivHead.setImageResource(R.mipmap.icon_table_head);
        }
        questionHolder.tvName.setText(question.getName());
        questionHolder.tvAddress.setText(question.getAddress());
        questionHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(question.getIdentity()));
        questionHolder.tvContent.setText(question.getContent());
        String time = TimeUtil.time2Date(question.getTime(), "yyyy-MM-dd");
        questionHolder.tvTime.setText(time);
        questionHolder.tvPraiseCount.setText(String.valueOf(question.getPraiseCount()));

        if (!TextUtils.isEmpty(question.getLabel())) {
            // Comma-separated labels are shown with middle dots, so "rice,pest" becomes
            // "rice·pest"; an empty label hides the view.
            String replace = question.getLabel().replace(",", "·");
            questionHolder.tvLabel.setText(replace);
            questionHolder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            questionHolder.tvLabel.setVisibility(View.GONE);
        }

        // Already praised: the icon shows its selected state and the click listener is removed, so
        // this header offers no second praise.
        if (question.getIsPraise() == 1) { //点了赞
            questionHolder.ivPraise.setSelected(true);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
            questionHolder.llPraise.setOnClickListener(null);
        } else {  //还没点赞
            questionHolder.ivPraise.setSelected(false);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            questionHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to login instead; the praise callback fires only when a user
                    // session exists.
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                        return;
                    }
                    questionDetailClick.support(question.getQuestionId());  //点赞
                }
            });
        }

        //除了文字内容，可能还会有图片、语音或视频
        questionHolder.gvImage.setVisibility(View.GONE);
        // All three media blocks are hidden first so a re-bound header keeps no earlier media; the
        // chain below then shows at most one, images before video and video before voice.
        questionHolder.rlVideo.setVisibility(View.GONE);
        questionHolder.llVoice.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(question.getImg())) { //图片
            questionHolder.gvImage.setVisibility(View.VISIBLE);
            List<String> showList = new ArrayList<>();
            // Each comma-separated file name gets the media host prefix to become a full URL, so a
            // value holding two names gives two grid entries.
            String[] list = question.getImg().split(",");
            for (int i = 0; i < list.length; i++) {
                showList.add("http://media.example/" + list[i]);
            }
            // A new grid adapter is built on every bind; clear followed by addData loads showList
            // into it.
            SelectImageListAdapter adapter = new SelectImageListAdapter(mContext, showList); //选择图片列表
            questionHolder.gvImage.setAdapter(adapter);
            adapter.clear();
            adapter.addData(showList);
        }else if(!TextUtils.isEmpty(question.getVideoCover())){ //视频
            questionHolder.rlVideo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)questionHolder.ivVideoCover.getLayoutParams();
            // Usable width is the screen width minus twice the x16 margin; the cover is 4/5 of
            // that wide and half of it high, so a 1080 px screen with a 40 px margin gives w =
            // 1000 and an 800 x 500 cover.
            int w = DisplayUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x16) * 2;
            params.width = (w * 4) / 5;
            params.height = w / 2;
            GlideHelper.showImage(mContext, question.getVideoCover(), questionHolder.ivVideoCover);
            questionHolder.ivVideoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap creates its own RxManager and wait dialog, so cancelling one dialog
                    // clears only that tap's subscriptions.
                    final RxManager rxManager = new RxManager(); //文件下载通过service，这里调用startService()让service开始下载
                    //加载视频提示
                    final Dialog dialog = DialogHelp.getWaitDialog(mContext, "加载中...");
                    dialog.setCanceledOnTouchOutside(false); //设置为点击Dialog外部不消失
                    dialog.setCancelable(true);

                    // Cancelling by back press or by the event below stops the download service
                    // and drops this tap's subscriptions.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mContext.stopService(DownloadVideoService.stopService(mContext));
                            rxManager.clear();
                        }
                    });

                    dialog.show();
                    // A close_download_service event cancels the dialog, which runs the cancel
                    // listener above and so also stops the service.
                    rxManager.on("close_download_service", new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            dialog.cancel();
                        }
                    });

                    // The service is started only after the dialog and event listener exist, so a
                    // close event from the download has something to act on.
                    Intent intent = DownloadVideoService.createService(mContext, question.getVideo());
                    mContext.startService(intent);
                }
            });
        }else if(!TextUtils.isEmpty(question.getVoice())){ // 语音
            questionHolder.llVoice.setVisibility(View.VISIBLE);
            // Shows the stored duration followed by a double-prime mark.
            questionHolder.tvVoiceTime.setText(question.getDuring() + "″");

            // A player is created on every bind and tied to this holder's ivVoice; the icon ids
            // passed here are the drawables it uses for that image.
            final AudioOnlinePlayerUtils audioOnlinePlayerUtils = new AudioOnlinePlayerUtils(mContext, R.drawable.icon_voice_left3, R.drawable.voice_play);
            audioOnlinePlayerUtils.setIvVoice(questionHolder.ivVoice);
            questionHolder.llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlaying is a static flag, so a tap stops playback whenever any player is
                    // playing and starts this voice only when none is.
                    if (!AudioOnlinePlayerUtils.isPlaying) {
                        // The stored voice path gets the same media host prefix as the images.
                        audioOnlinePlayerUtils.playVoice("http://media.example/" + question.getVoice());
                    } else {
                        audioOnlinePlayerUtils.stopPlayVoice();
                    }
                }
            });
        }

        // 标为已解决：shown while showSolve holds; opens the rating screen in expert mode.
        View tvSetSolve = questionHolder.itemView.findViewById(R.id.tvSetSolve);
        // Looked up with findViewById because tvSetSolve is not one of the holder's bound fields;
        // showSolve decides its visibility on every bind.
        tvSetSolve.setVisibility(showSolve ? View.VISIBLE : View.GONE);
        tvSetSolve.setOnClickListener(v -> {
            // Guests go to login; only a logged-in user reaches the rating screen.
            if (!UserSessionManager.getInstance().hasUser()) {
                mContext.startActivity(LoginActivity.createIntent(mContext));
                return;
            }
            // Opens the rating screen for this question's id.
            mContext.startActivity(RateActivity.createIntent(mContext, question.getQuestionId()));
        });

        // The edit icon opens a bottom popup that offers copying the question text or closing.
        questionHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到自定义的菜单布局
                View contentView = mInflater.inflate(R.layout.expert_question_popup, null);
                //声明 内容布局view
                final EditPopupWindow window = new EditPopupWindow(mContext, contentView);
                //设置显示位置
                window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                TextView tvCopy = (TextView) contentView.findViewById(R.id.tvCopy);
                TextView btnFinish = (TextView) contentView.findViewById(R.id.btnFinish);
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clip = (ClipboardManager) mContext
                                .getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                        // Copies the text currently shown in tvContent, which is the question
                        // content set during this bind.
                        clip.setText(questionHolder.tvContent.getText().toString()); // 复制
                        window.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });
                // This button only closes the popup; nothing is copied.
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Implemented by the screen that owns the list; receives the id of the question to praise.
     */
    public interface QuestionDetailClick {
        void support(String questionId);
    }

    /**
     * 提问的item头布局
     */
    class QuestionCommentHolder extends BaseViewHolder {
        /**
         * Each field is filled from the view with the id on its annotation by the
         * QuestionCommentHolder ViewBinding, and set back to null on unbind.
         */
        @BindView(R.id.ivHead)
        ImageView ivHead;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvIdentity)
        TextView tvIdentity;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvImage)
        ScrollGridView gvImage;
        @BindView(R.id.rlVideo)
        RelativeLayout rlVideo;
        @BindView(R.id.ivVideoCover)
        ImageView ivVideoCover;
        @BindView(R.id.llVoice)
        LinearLayout llVoice;
        @BindView(R.id.ivVoice)
        ImageView ivVoice;
        @BindView(R.id.tvVoiceTime)
        TextView tvVoiceTime;
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llPraise)
        LinearLayout llPraise;
        @BindView(R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.tvPraiseCount)
        TextView tvPraiseCount;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;

        /**
         * Receives the inflated header layout from onCreateHeaderHolder and passes it on to
         * BaseViewHolder.
         */
        public QuestionCommentHolder(View itemView) {
            super(itemView);
        }
    }

}
