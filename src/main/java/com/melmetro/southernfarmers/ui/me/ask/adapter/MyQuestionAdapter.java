/*
 * Renders the user's questions in a RecyclerView. Each row shows author, identity, text, date,
 * label, praise and comment counts, plus at most one kind of media, chosen in the order images,
 * video, voice. Praise, collect and delete are handed outward through QuestionClick. Copy, report,
 * video download and voice playback are handled here, and tapping the row opens AskDetailActivity.
 * Praise, collect, delete and report first check UserSessionManager and send users without a
 * session to LoginActivity. One AudioOnlinePlayerUtils and the audioIndex field are shared by all
 * rows, so one voice clip is tracked at a time.
 */
package com.melmetro.southernfarmers.ui.me.ask.adapter;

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
import com.melmetro.lib.view.dialog.DialogHelp;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.view.detail.AskDetailActivity;
import com.melmetro.southernfarmers.ui.common.download.DownloadVideoService;
import com.melmetro.southernfarmers.ui.common.report.ReportConstants;
import com.melmetro.southernfarmers.ui.common.report.view.ReportActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.AudioOnlinePlayerUtils;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.PicturesLayout;

import rx.functions.Action1;

public class MyQuestionAdapter extends BaseRecyclerAdapter<Question> {
    /**
     * Receiver for praise, collect and delete taps; the adapter passes the row position to it and
     * does not change the list itself for these actions.
     */
    private QuestionClick questionClick;
    /**
     * Position of the row whose voice clip was last started. -1 means none yet, so the first tap
     * on any voice row takes the new-clip branch.
     */
    private int audioIndex = -1;
    /**
     * One player for all rows, built with the two voice-icon drawables; switching rows repoints
     * its icon with setIvVoice.
     */
    private AudioOnlinePlayerUtils audioOnlinePlayerUtils;

    public MyQuestionAdapter(Context context, QuestionClick questionClick) {
        super(context, 2);
        this.questionClick = questionClick;
        audioOnlinePlayerUtils = new AudioOnlinePlayerUtils(mContext, R.drawable.icon_voice_left3, R.drawable.voice_play);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Every row is inflated from ask_item, whatever the viewType.
        return new QuestionHolder(mInflater.inflate(R.layout.ask_item, parent, false));
    }

    /**
     * Fills one row from a Question, then hands media to showMedia and the edit menu to
     * setPopWindow. Rows are recycled, so the avatar, label and praise branches each set both
     * their shown and hidden states and leave nothing from a previous question.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Question bean, final int position) {
        final QuestionHolder questionHolder = (QuestionHolder) holder;
        // An empty avatar URL falls back to the bundled default head icon, replacing whatever
        // image the recycled view held.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            GlideHelper.showRoundImage(mContext, bean.getAvatar(), questionHolder.ivHead, 100, false);
        } else {
            questionHolder.ivHead.setImageResource(R.mipmap.icon_table_head);
        }
        questionHolder.tvName.setText(bean.getName());
        questionHolder.tvAddress.setText(bean.getAddress());
        questionHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(bean.getIdentity()));
        questionHolder.tvContent.setText(bean.getContent());
        // Only year, month and day are shown.
        questionHolder.tvTime.setText(TimeUtil.time2Date(bean.getTime(), "yyyy-MM-dd"));
        questionHolder.tvPraiseCount.setText(String.valueOf(bean.getPraiseCount()));
        questionHolder.tvCommentCount.setVisibility(View.VISIBLE);
        questionHolder.tvCommentCount.setText(String.valueOf(bean.getCommentCount()));
        if (!TextUtils.isEmpty(bean.getLabel())) {
            // Commas in the label become middle dots, so "rice,pest" shows as "rice·pest".
            // INVISIBLE in the empty case keeps the label's space in the layout.
            questionHolder.tvLabel.setText(bean.getLabel().replace(",", "·"));
            questionHolder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            questionHolder.tvLabel.setVisibility(View.INVISIBLE);
        }
        // A question with isPraise 1 gets the selected style and no click listener, so it cannot
        // be praised again from this row. Any other value allows praising.
        if (bean.getIsPraise() == 1) {
            questionHolder.ivPraise.setSelected(true);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
            questionHolder.llPraise.setOnClickListener(null);
        } else {
            questionHolder.ivPraise.setSelected(false);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            questionHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                        return;
                    }
                    // position is the value captured when this row was bound.
                    questionClick.support(position);
                }
            });
        }
        showMedia(questionHolder, bean, position);
        setPopWindow(questionHolder, bean, position);
    }

    /**
     * Hides all three media containers first, then shows only the first non-empty one in the order
     * images, video, voice. For example, a question with both an image list and a video shows only
     * the images.
     */
    public void showMedia(final QuestionHolder questionHolder, final Question item, final int position) {
        questionHolder.gvImage.setVisibility(View.GONE);
        questionHolder.rlVideo.setVisibility(View.GONE);
        questionHolder.llVoice.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getImg())) {
            questionHolder.gvImage.setVisibility(View.VISIBLE);
            // img is a comma-separated list, so "a.jpg,b.jpg" gives PicturesLayout two entries.
            String[] images = item.getImg().split(",");
            questionHolder.gvImage.setImage(images);
        } else if (!TextUtils.isEmpty(item.getVideo())) {
            questionHolder.rlVideo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionHolder.ivVideoCover.getLayoutParams();
            // The width is the screen width minus twice regular_dimen_x16. On a 1080 px screen
            // with a 32 px dimen, itemWidth is 1016, so the cover is 812 by 508 px under integer
            // division.
            int itemWidth = DisplayUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x16) * 2;
            layoutParams.width = itemWidth * 4 / 5;
            layoutParams.height = itemWidth / 2;
            GlideHelper.showImage(mContext, item.getVideoCover(), questionHolder.ivVideoCover);
            questionHolder.ivVideoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap creates its own RxManager and waiting dialog. A
                    // "close_download_service" event cancels the dialog, and cancelling stops
                    // DownloadVideoService and clears the subscription, so a finished download and
                    // a user cancel share one cleanup path.
                    final RxManager rxManager = new RxManager();
                    final Dialog dialog = DialogHelp.getWaitDialog(mContext, "加载中...");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mContext.stopService(DownloadVideoService.stopService(mContext));
                            rxManager.clear();
                        }
                    });
                    dialog.show();
                    // The subscription is registered before the service is started, so a close
                    // event sent early by the service is not missed.
                    rxManager.on("close_download_service", new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            dialog.cancel();
                        }
                    });
                    mContext.startService(DownloadVideoService.createService(mContext, item.getVideo()));
                }
            });
        } else if (!TextUtils.isEmpty(item.getVoice())) {
            questionHolder.llVoice.setVisibility(View.VISIBLE);
            // The duration is followed by a double-prime mark, so 12 shows as 12″.
            questionHolder.tvVoiceTime.setText(item.getDuring() + "″");
            questionHolder.llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a different row stops any clip that is playing, retargets the shared
                    // player's icon and plays the new clip. Tapping the same row again toggles
                    // between stopping and replaying. isPlaying is a static flag on
                    // AudioOnlinePlayerUtils.
                    if (audioIndex != position) {
                        if (AudioOnlinePlayerUtils.isPlaying) {
                            audioOnlinePlayerUtils.stopPlayVoice();
                        }
                        audioIndex = position;
                        audioOnlinePlayerUtils.setIvVoice(questionHolder.ivVoice);
                        audioOnlinePlayerUtils.playVoice("http://voice-storage.example/" + item.getVoice());
                    } else {
                        if (AudioOnlinePlayerUtils.isPlaying) {
                            audioOnlinePlayerUtils.stopPlayVoice();
                        } else {
                            audioOnlinePlayerUtils.playVoice("http://voice-storage.example/" + item.getVoice());
                        }
                    }
                }
            });
        }
    }

    /**
     * Each tap on the edit icon inflates a fresh ask_my_popup, shows it at the bottom and wires
     * copy, collect or cancel-collect, delete, report and close. Each of these actions dismisses
     * the popup when it completes, while a login redirect returns first and leaves it open.
     */
    public void setPopWindow(final QuestionHolder questionHolder, final Question item, final int position) {
        //点击编辑按钮
        questionHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View View = mInflater.inflate(R.layout.ask_my_popup, null);
                final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, View);
                editPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                TextView tvCopy = (TextView) View.findViewById(R.id.tvCopy);
                TextView tvCollect = (TextView) View.findViewById(R.id.tvCollect);
                TextView tvCancelCollect = (TextView) View.findViewById(R.id.tvCancelCollect);
                TextView tvDelete = (TextView) View.findViewById(R.id.tvDelete);
                TextView tvReport = (TextView) View.findViewById(R.id.tvReport);
                TextView btnFinish = (TextView) View.findViewById(R.id.btnFinish);
                // Only one of collect and cancel-collect is shown; isCollection 1 means the
                // question is already collected.
                if (item.getIsCollection() == 1){
                    tvCancelCollect.setVisibility(View.VISIBLE);
                    tvCollect.setVisibility(View.GONE);
                }else{
                    tvCancelCollect.setVisibility(View.GONE);
                    tvCollect.setVisibility(View.VISIBLE);
                }


                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Copies the text currently shown in the row, which is the question
                        // content set during binding.
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(questionHolder.tvContent.getText().toString());
                        editPopupWindow.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });

                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // The boolean is true here to collect and false in the cancel handler
                        // below. Both position and questionId go to the callback.
                        questionClick.collect(position, item.getQuestionId(), true);
                        editPopupWindow.dismiss();
                    }
                });

                tvCancelCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        questionClick.collect(position, item.getQuestionId(), false);
                        editPopupWindow.dismiss();
                    }
                });


                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // Only the position is passed; the receiver resolves which question it is.
                        questionClick.delete(position);
                        editPopupWindow.dismiss();
                    }
                });

                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // Report bypasses QuestionClick and opens ReportActivity directly, with
                        // the QUESTION report type and this question's id.
                        mContext.startActivity(ReportActivity.createIntent(mContext, ReportConstants.ReportType.QUESTION.value(), item.getQuestionId()));
                        editPopupWindow.dismiss();
                    }
                });
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPopupWindow.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Row views are assigned by MyQuestionAdapter$QuestionHolder_ViewBinding, which sits in the
     * same package; that is why the fields are not private.
     */
    class QuestionHolder extends BaseViewHolder {

        ImageView ivHead;
        TextView tvName;
        TextView tvAddress;
        TextView tvIdentity;
        ImageView ivEdit;
        TextView tvContent;
        PicturesLayout gvImage;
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
        TextView tvCommentCount;

        public QuestionHolder(View itemView) {
            super(itemView);
            // The position is resolved when the row is tapped, through getItem, and opens the
            // detail screen for that question's id.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, long itemId) {
                    mContext.startActivity(AskDetailActivity.createIntent(mContext, getItem(position).getQuestionId()));
                }
            });
        }
    }


    /**
     * Implemented by the screen that hosts the list. support is called only for logged-in users on
     * rows not yet praised, and collect and delete are called only for logged-in users.
     */
    public interface QuestionClick {
        void support(int position);

        void delete(int position);

        void collect(int position, String questionId, boolean type);
    }
}
