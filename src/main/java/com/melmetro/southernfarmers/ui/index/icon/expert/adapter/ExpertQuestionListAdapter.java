/*
 * Shows expert questions in a RecyclerView list: each row shows the asker, content, label, date,
 * praise state and at most one media block. onBindDefaultViewHolder fills the row and then calls
 * showMedia and setPopWindow. These attach click handlers that download a video through
 * DownloadVideoService, play a voice clip through one shared AudioOnlinePlayerUtils, or copy the
 * text to the clipboard. The adapter does not change praise state itself; it hands the row
 * position to the QuestionClick callback. Tapping a row opens ExpertQuestionDetailActivity for
 * that question's id.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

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
import com.melmetro.southernfarmers.ui.common.download.DownloadVideoService;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail.ExpertQuestionDetailActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.AudioOnlinePlayerUtils;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.PicturesLayout;

import rx.functions.Action1;

/**
 * Description:专家答疑list适配器
 */
public class ExpertQuestionListAdapter extends BaseRecyclerAdapter<Question> {

    /**
     * Receives praise taps; the adapter only reports the position and expects the owner to update
     * the data.
     */
    private QuestionClick questionClick;
    /**
     * Position of the row whose voice clip was last started; -1 means no clip has been started
     * yet.
     */
    private int audioIndex = -1;
    /**
     * One player is shared by all rows, so only one voice clip plays at a time and the icon it
     * animates is moved to the row being played.
     */
    private AudioOnlinePlayerUtils audioOnlinePlayerUtils;

    public ExpertQuestionListAdapter(Context context, QuestionClick questionClick) {
        super(context, 2);
        this.questionClick = questionClick;
        audioOnlinePlayerUtils = new AudioOnlinePlayerUtils(mContext, R.drawable.icon_voice_left3, R.drawable.voice_play);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(mInflater.inflate(R.layout.ask_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Question item, final int position) {
        // Rows are recycled, so every field and listener set below is overwritten on each bind to
        // avoid showing an earlier question's state.
        final QuestionHolder questionHolder = (QuestionHolder) holder;

        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideHelper.showRoundImage(mContext, item.getAvatar(), questionHolder.ivHead, 100, false);
        } else {
            questionHolder.ivHead.setImageResource(R.mipmap.icon_table_head);
        }
        questionHolder.tvName.setText(item.getName());
        questionHolder.tvAddress.setText(item.getAddress());
        questionHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(item.getIdentity()));
        questionHolder.tvContent.setText(item.getContent());
        questionHolder.tvTime.setText(TimeUtil.time2Date(item.getTime(), "yyyy-MM-dd"));
        questionHolder.tvPraiseCount.setText(String.valueOf(item.getPraiseCount()));

        if (!TextUtils.isEmpty(item.getLabel())) {
            // Tags arrive comma-separated and are shown with middle dots, e.g. "rice,pest" becomes
            // "rice·pest"; an empty label hides the view.
            questionHolder.tvLabel.setText(item.getLabel().replace(",", "·"));
            questionHolder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            questionHolder.tvLabel.setVisibility(View.GONE);
        }

        // An isPraise of 1 removes the click listener so an already-praised question cannot be
        // praised again; any other value shows it as unpraised and clickable.
        if (item.getIsPraise() == 1) {
            questionHolder.ivPraise.setSelected(true);
            questionHolder.llPraise.setOnClickListener(null);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
        } else {
            questionHolder.ivPraise.setSelected(false);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            questionHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time.
                    questionClick.support(position);
                }
            });
        }

        showMedia(questionHolder, item, position);
        setPopWindow(questionHolder, item, position);
    }

    /**
     * 图片、视频、语音
     *
     * @param questionHolder 问题体
     * @param item           数据实体类
     * @param position       下标
     */
    public void showMedia(final QuestionHolder questionHolder, final Question item, final int position) {
        // All three media views are hidden first so a recycled row shows at most one. Image, then
        // video cover, then voice is the order of priority: e.g. an item with both images and a
        // voice clip shows only the images.
        questionHolder.gvImage.setVisibility(View.GONE);
        questionHolder.rlVideo.setVisibility(View.GONE);
        questionHolder.llVoice.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getImg())) {
            questionHolder.gvImage.setVisibility(View.VISIBLE);
            // Image URLs are comma-separated, and each piece becomes one picture in the grid.
            String[] imgs = item.getImg().split(",");
            questionHolder.gvImage.setImage(imgs);
        } else if (!TextUtils.isEmpty(item.getVideoCover())) {
            questionHolder.rlVideo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) questionHolder.ivVideoCover.getLayoutParams();
            // The cover is sized from the screen width minus two side margins. For example, a 1080
            // px screen with 48 px margins gives 984, so the cover is 787 px wide (integer
            // division) and 492 px tall.
            int width = DisplayUtils.getScreenWidth(mContext) - 2 * mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x16);
            vl.width = width * 4 / 5;
            vl.height = width / 2;
            GlideHelper.showImage(mContext, item.getVideoCover(), questionHolder.ivVideoCover);
            questionHolder.ivVideoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap gets its own RxManager and wait dialog, so separate downloads do
                    // not share subscriptions.
                    final RxManager rxManager = new RxManager();
                    final Dialog dialog = DialogHelp.getWaitDialog(mContext, "加载中...");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling the dialog, whether by the user or by the event below,
                            // stops the download service and drops this tap's subscriptions.
                            mContext.stopService(DownloadVideoService.stopService(mContext));
                            rxManager.clear();
                        }
                    });
                    dialog.show();
                    // The listener is registered before the service starts so it can catch the
                    // close event the download flow posts. Calling cancel there runs the cancel
                    // listener above.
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
            // Duration is shown with a trailing double quote, e.g. a duration of 12 displays as
            // 12".
            questionHolder.tvVoiceTime.setText(item.getDuring() + "\"");
            questionHolder.llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a different row stops any playing clip, moves the animated icon to
                    // this row and starts this clip. Tapping the same row toggles between stop and
                    // replay.
                    if (audioIndex != position) {
                        // isPlaying is a static flag on AudioOnlinePlayerUtils, so it reflects
                        // playback across all rows.
                        if (AudioOnlinePlayerUtils.isPlaying) {
                            audioOnlinePlayerUtils.stopPlayVoice();
                        }
                        audioIndex = position;
                        audioOnlinePlayerUtils.setIvVoice(questionHolder.ivVoice);
                        // The voice field is a path that is appended to a fixed media base URL.
                        audioOnlinePlayerUtils.playVoice("http://media.example/" + item.getVoice());
                    } else if (AudioOnlinePlayerUtils.isPlaying) {
                        audioOnlinePlayerUtils.stopPlayVoice();
                    } else {
                        audioOnlinePlayerUtils.playVoice("http://media.example/" + item.getVoice());
                    }
                }
            });
        }
    }

    /**
     * 设置复制弹出菜单
     * @param questionHolder holder
     * @param item 数据实体类
     * @param position 下标
     */
    public void setPopWindow(final QuestionHolder questionHolder, Question item, int position) {
        // The popup is built fresh on each tap. Its copy action reads tvContent at that moment,
        // which is the content set in onBindDefaultViewHolder.
        questionHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View contentView = mInflater.inflate(R.layout.expert_question_popup, null);
                final EditPopupWindow popupWindow = new EditPopupWindow(mContext, contentView);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                TextView tvCopy = (TextView) contentView.findViewById(R.id.tvCopy);
                TextView btnFinish = (TextView) contentView.findViewById(R.id.btnFinish);
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(questionHolder.tvContent.getText().toString());
                        popupWindow.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });
                btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The view fields are assigned by ExpertQuestionListAdapter$QuestionHolder_ViewBinding and
     * nulled by its unbind.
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

        public QuestionHolder(View view) {
            super(view);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, long id) {
                    // Looks up the item by the clicked position and opens its detail screen by
                    // question id.
                    mContext.startActivity(ExpertQuestionDetailActivity.createIntent(mContext, getItem(position).getQuestionId()));
                }
            });
        }
    }

    /**
     * 点赞监听
     */
    public interface QuestionClick {
        /**
         * 点赞用户
         *
         * @param position 下标
         */
        void support(int position);
    }
}
