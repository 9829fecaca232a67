/*
 * Shows one question as the header row above its comment list, while CommentAdapter supplies the
 * comment rows. The constructor registers the adapter as its own header callback, so the base
 * adapter asks it to create the header holder from the ask_detail_activity layout and to bind it.
 * setQuestion stores the question and triggers that rebinding. Binding fills in the author, text,
 * date and praise state, then shows at most one attachment, checked in the order images, video,
 * voice. Praise, collect and report go to the QuestionDetailClick passed in, while copying, video
 * download and voice playback are handled here.
 */
package com.melmetro.southernfarmers.ui.ask.adapter;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import com.melmetro.southernfarmers.ui.common.download.DownloadVideoService;
import com.melmetro.southernfarmers.ui.common.report.ReportConstants;
import com.melmetro.southernfarmers.ui.common.report.view.ReportActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.AudioOnlinePlayerUtils;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class QuestionCommentAdapter extends CommentAdapter implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Receives the praise and collect actions; must be non-null, because the click handlers call
     * it without a check.
     */
    private QuestionDetailClick questionDetailClick;
    /**
     * Null until setQuestion is called; while null the header binds nothing.
     */
    private Question question;

    public void setQuestion(Question question) {
        this.question = question;
        // Only position 0 is rebound, so the comment rows below are not redrawn when the question
        // arrives.
        notifyItemChanged(0);
    }

    public QuestionCommentAdapter(Context context,QuestionDetailClick questionDetailClick, CommentClick commentClick, int replyCount) {
        // The remaining arguments are handed unchanged to CommentAdapter, which builds the comment
        // rows.
        super(context,3,commentClick,replyCount);
        this.questionDetailClick = questionDetailClick;
        // Without this registration the base adapter would have no callback to create or bind the
        // header.
        setOnLoadingHeaderCallBack(this);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new QuestionCommentHolder(mInflater.inflate(R.layout.ask_detail_activity,parent,false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        // The header can be bound before setQuestion runs; it then keeps its inflated layout until
        // setQuestion rebinds it.
        if(question==null)  return;
        QuestionCommentHolder questionHolder = (QuestionCommentHolder) holder;
        // Without an avatar URL the image view is left as it is, not cleared.
        if(!TextUtils.isEmpty(question.getAvatar())){
            GlideHelper.showRoundImage(mContext, question.getAvatar(), questionHolder.ivHead, 100, false);
        }
        questionHolder.tvName.setText(question.getName());
        questionHolder.tvAddress.setText(question.getAddress());
        questionHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(question.getIdentity()));
        questionHolder.tvContent.setText(question.getContent());
        questionHolder.tvTime.setText(TimeUtil.time2Date(question.getTime(), "yyyy-MM-dd"));
        questionHolder.tvPraiseCount.setText(String.valueOf(question.getPraiseCount()));
        // Only the value 1 counts as already praised; that branch removes the click listener, so
        // the question cannot be praised again from this row.
        if(question.getIsPraise() == 1){
            questionHolder.ivPraise.setSelected(true);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
            questionHolder.llPraise.setOnClickListener(null);
        }else {
            questionHolder.ivPraise.setSelected(false);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            questionHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to the login screen and no praise
                    // request is made.
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                        return;
                    }
                    questionDetailClick.support(question.getQuestionId());
                }
            });
        }
        // The holder can be reused, so every attachment view is hidden first and then at most one
        // is shown again; tvLabel stays hidden in every case.
        questionHolder.gvImage.setVisibility(View.GONE);
        questionHolder.rlVideo.setVisibility(View.GONE);
        questionHolder.llVoice.setVisibility(View.GONE);
        questionHolder.tvLabel.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(question.getImg())){
            questionHolder.gvImage.setVisibility(View.VISIBLE);
            List<String> photoUrlList = new ArrayList<>();
            // The img field holds comma-separated names; for example "a.jpg,b.jpg" becomes two
            // URLs, each prefixed with the media base address.
            String[] str = question.getImg().split(",");
            for (int i = 0; i < str.length; i++) {
                photoUrlList.add("http://media.example/" + str[i]);
            }
            // A new grid adapter is created on every bind and then refilled through clear and
            // addData.
            SelectImageListAdapter slAdapter = new SelectImageListAdapter(mContext, photoUrlList);
            questionHolder.gvImage.setAdapter(slAdapter);
            slAdapter.clear();
            slAdapter.addData(photoUrlList);
        }else if(!TextUtils.isEmpty(question.getVideo())){
            questionHolder.rlVideo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) questionHolder.ivVideoCover.getLayoutParams();
            // Width is the screen width minus the x16 margin dimension twice; for a 1080 px screen
            // and a 32 px margin it is 1016, giving a cover of 812 by 508 px with integer
            // division.
            int width = DisplayUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x16) * 2;
            param.width = width * 4 / 5;
            param.height = width / 2;
            GlideHelper.showImage(mContext, question.getVideoCover(), questionHolder.ivVideoCover);
            questionHolder.ivVideoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap gets its own RxManager, so cancelling clears only the subscription
                    // made by this tap.
                    RxManager mRxManager = new RxManager();
                    final Dialog dialog = DialogHelp.getWaitDialog(mContext, "加载中...");//创建loading进度条弹框
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    // Cancelling stops the download service and clears the subscription, so a
                    // later completion event does not try to cancel the dialog again.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mContext.stopService(DownloadVideoService.stopService(mContext));//若点击取消，则下载服务停止
                            mRxManager.clear();//取消监听,防止完成时再次弹框
                        }
                    });
                    dialog.show();
                    // The listener is registered before the service starts, so the
                    // "close_download_service" event that closes the dialog cannot arrive before
                    // anyone is listening.
                    mRxManager.on("close_download_service", new Action1<Object>() {
                        @Override
                        public void call(Object obj) {
                            dialog.cancel();//取消弹框
                        }
                    });
                    mContext.startService(DownloadVideoService.createService(mContext, question.getVideo()));
                }
            });
        }else if(!TextUtils.isEmpty(question.getVoice())){
            questionHolder.llVoice.setVisibility(View.VISIBLE);
            // The duration is shown followed by a double-prime mark, such as 12″ for a value of
            // 12.
            questionHolder.tvVoiceTime.setText(question.getDuring()+"″");
            // A new player is built on every bind and holds the voice icon, which it updates
            // during playback.
            AudioOnlinePlayerUtils audioOnlinePlayerUtils = new AudioOnlinePlayerUtils(mContext, R.drawable.icon_voice_left3, R.drawable.voice_play);
            audioOnlinePlayerUtils.setIvVoice(questionHolder.ivVoice);
            questionHolder.llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlaying is a static flag shared by all players, so a tap stops whatever is
                    // playing rather than starting a second clip.
                    if (!AudioOnlinePlayerUtils.isPlaying) {
                        audioOnlinePlayerUtils.playVoice("http://media.example/" + question.getVoice());
                    } else {
                        audioOnlinePlayerUtils.stopPlayVoice();
                    }
                }
            });
        }

        // The popup is inflated and wired afresh on every tap, so it shows the collection state of
        // the question at that moment.
        questionHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View popupView = mInflater.inflate(R.layout.ask_popup, null);
                EditPopupWindow editPopupWindow = new EditPopupWindow(mContext,popupView);
                editPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                TextView copy = (TextView) popupView.findViewById(R.id.tvCopy);
                TextView collect = (TextView) popupView.findViewById(R.id.tvCollect);
                TextView cancel = (TextView) popupView.findViewById(R.id.tvCancelCollect);
                TextView report = (TextView) popupView.findViewById(R.id.tvReport);
                TextView finish = (TextView) popupView.findViewById(R.id.btnFinish);
                // Only the value 1 counts as collected; then cancel-collect is offered, otherwise
                // collect.
                if(question.getIsCollection() == 1){
                    cancel.setVisibility(View.VISIBLE);
                    collect.setVisibility(View.GONE);
                }else {
                    cancel.setVisibility(View.GONE);
                    collect.setVisibility(View.VISIBLE);
                }
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text currently shown in tvContent rather than reading the
                        // question again.
                        cmb.setText(questionHolder.tvContent.getText().toString());
                        editPopupWindow.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // true asks the host to collect the question; the cancel handler below
                        // passes false to remove it.
                        questionDetailClick.collect(question.getQuestionId(), true);
                        editPopupWindow.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        questionDetailClick.collect(question.getQuestionId(), false);
                        editPopupWindow.dismiss();
                    }
                });
                report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reporting needs a logged-in user; otherwise the login screen opens and
                        // the popup stays open.
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // The report screen receives the question report type and the question id.
                        mContext.startActivity(ReportActivity.createIntent(mContext, ReportConstants.ReportType.QUESTION.value(), question.getQuestionId()));
                        editPopupWindow.dismiss();
                    }
                });
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Its view fields are package-private so that the generated ViewBinding class can assign them;
     * they stay null until a binding is made.
     */
    class QuestionCommentHolder extends BaseViewHolder{

        ImageView ivHead;
        TextView tvName;
        TextView tvAddress;
        TextView tvIdentity;
        TextView tvContent;
        ScrollGridView gvImage;
        RelativeLayout rlVideo;
        ImageView ivVideoCover;
        LinearLayout llVoice;
        ImageView ivVoice;
        TextView tvVoiceTime;
        TextView tvLabel;
        TextView tvTime;
        LinearLayout llPraise;
        ImageView ivPraise;
        TextView tvPraiseCount;
        ImageView ivEdit;

        public QuestionCommentHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the host screen, which carries out the actions chosen in the header; collect
     * receives true to add a collection and false to remove it.
     */
    public interface QuestionDetailClick {

        void support(String questionId);
        void collect(String questionId,boolean isCollect);
    }

}
