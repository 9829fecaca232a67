/*
 * Shows a list of Question items as cards and turns taps on them into login prompts, QuestionClick
 * callbacks, media playback or navigation. For each row, onBindDefaultViewHolder fills the text
 * fields and sets the praise state. It then calls showMedia to show at most one of images, video
 * or voice, and setPopWindow to wire the edit menu. For praise and collect the adapter only
 * reports the position and question id to QuestionClick and never changes the Question itself. One
 * AudioOnlinePlayerUtils and audioIndex are shared by all rows, so starting a clip on another row
 * stops the one playing.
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

public class QuestionAdapter extends BaseRecyclerAdapter<Question> {
    /**
     * After this listener is called the adapter does not update the item, so any change shown on
     * screen depends on the listener.
     */
    private QuestionClick questionClick;
    private AudioOnlinePlayerUtils audioOnlinePlayerUtils;
    /**
     * Adapter position of the row whose clip was last started, or -1 before any playback. The
     * voice click handler compares it to tell a new clip from a toggle of the current one.
     */
    private int audioIndex = -1;

    public QuestionAdapter(Context context, QuestionClick questionClick) {
        super(context, 2);
        this.questionClick = questionClick;

        // mContext is set by the superclass, so the player can only be built after super has run.
        audioOnlinePlayerUtils = new AudioOnlinePlayerUtils(mContext, R.drawable.icon_voice_left3, R.drawable.voice_play);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent,
                                                                int viewType) {
        // Every view type uses the same ask_item layout. Passing false leaves attaching the view
        // to the RecyclerView.
        return new QuestionHolder(mInflater.inflate(R.layout.ask_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder,
                                           final Question item, final int position) {

        // The cast holds because onCreateDefaultViewHolder only creates QuestionHolder instances.
        final QuestionHolder questionHolder = (QuestionHolder) holder;

        // A null or empty avatar falls back to the bundled head icon. Otherwise the URL is loaded
        // as a round image.
        if (!TextUtils.isEmpty(item.getAvatar()))
            GlideHelper.showRoundImage(mContext, item.getAvatar(), questionHolder.ivHead, 100, false);
        else
            questionHolder.ivHead.setImageResource(R.mipmap.icon_table_head);

        questionHolder.tvName.setText(item.getName());

        questionHolder.tvAddress.setText(item.getAddress());

        // The numeric identity is turned into display text by TypeSwitch.
        questionHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(item.getIdentity()));

        questionHolder.tvContent.setText(item.getContent());

        questionHolder.tvTime.setText(TimeUtil.time2Date(item.getTime(), "yyyy-MM-dd"));

        questionHolder.tvPraiseCount.setText(String.valueOf(item.getPraiseCount()));
        questionHolder.tvCommentCount.setVisibility(View.VISIBLE);
        questionHolder.tvCommentCount.setText(String.valueOf(item.getCommentCount()));

        // isPraise 1 means the user has already praised: the icon is selected, the count is
        // colored and the row stops taking taps. Any other value leaves it tappable.
        if (item.getIsPraise() == 1) {
            questionHolder.ivPraise.setSelected(true);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
            // Rows are recycled, so a listener left from an earlier unpraised item must be removed
            // explicitly.
            questionHolder.llPraise.setOnClickListener(null);
            questionHolder.llPraise.setClickable(false);
        } else {
            questionHolder.ivPraise.setSelected(false);
            questionHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));

            questionHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A guest is sent to login instead, and support is not called.
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                        return;
                    }

                    // position is captured at bind time, so it refers to the row as it stood when
                    // last bound.
                    questionClick.support(position);
                }
            });
        }


        showMedia(questionHolder, item, position);
        setPopWindow(questionHolder, item, position);
    }

    public void showMedia(final QuestionHolder questionHolder, final Question item, final int position) {
        // Every media container is hidden first, because a recycled holder may still show the
        // previous item's media.
        questionHolder.gvImage.setVisibility(View.GONE);
        questionHolder.rlVideo.setVisibility(View.GONE);
        questionHolder.llVoice.setVisibility(View.GONE);
        // tvLabel is hidden here, and nothing in this class makes it visible again.
        questionHolder.tvLabel.setVisibility(View.GONE);

        // Images come first, then video, then voice. A question with several kinds of media shows
        // only the first one present.
        if (!TextUtils.isEmpty(item.getImg())) {
            questionHolder.gvImage.setVisibility(View.VISIBLE);
            // img holds comma-separated URLs. For example "a.jpg,b.jpg" becomes two entries for
            // the PicturesLayout.
            String[] imageUrls = item.getImg().split(",");
            questionHolder.gvImage.setImage(imageUrls);

        } else if (!TextUtils.isEmpty(item.getVideo())) {
            questionHolder.rlVideo.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionHolder.ivVideoCover.getLayoutParams();
            // Example: a 1080px screen with a 48px dimen gives imageWidth 984, so the cover is
            // 984*4/5 = 787px wide and 984/2 = 492px high, with integer division.
            int imageWidth = DisplayUtils.getScreenWidth(mContext) -
                    (mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x16)) * 2;
            layoutParams.width = imageWidth * 4 / 5;
            layoutParams.height = imageWidth / 2;
            GlideHelper.showImage(mContext, item.getVideoCover(), questionHolder.ivVideoCover);

            questionHolder.ivVideoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap creates its own RxManager and wait dialog, so taps on other rows do
                    // not share subscriptions.
                    final RxManager rxManager = new RxManager();
                    final Dialog dialog = DialogHelp.getWaitDialog(mContext, "加载中...");
                    dialog.setCanceledOnTouchOutside(false);
                    // Back press can cancel the dialog but an outside touch cannot. Cancelling
                    // stops DownloadVideoService and clears the subscription.
                    dialog.setCancelable(true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            mContext.stopService(DownloadVideoService.stopService(mContext));
                            rxManager.clear();
                        }
                    });
                    dialog.show();

                    // The subscription is made before the service starts so that the event is
                    // handled even if it arrives quickly. dialog.cancel() runs the cancel listener
                    // above, so this path also stops the service.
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

            // The duration gets a ″ mark appended; for example 12 is shown as 12″.
            questionHolder.tvVoiceTime.setText(item.getDuring() + "″");

            questionHolder.llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a different row stops any playing clip, records this position and
                    // plays this row's clip. A tap on the same row toggles between stop and play.
                    if (audioIndex != position) {
                        if (audioOnlinePlayerUtils.isPlaying)
                            audioOnlinePlayerUtils.stopPlayVoice();
                        audioIndex = position;

                        // The shared player is given this row's icon before playing, so it updates
                        // the tapped row's icon and not the previous one.
                        audioOnlinePlayerUtils.setIvVoice(questionHolder.ivVoice);
                        // The stored voice value is a path that is appended to a fixed base URL.
                        audioOnlinePlayerUtils.playVoice("http://media-bucket.example/" + item.getVoice());

                    } else {
                        // On the same row the player keeps the icon it was last given, so
                        // setIvVoice is not called again.
                        if (audioOnlinePlayerUtils.isPlaying)
                            audioOnlinePlayerUtils.stopPlayVoice();
                        else
                            audioOnlinePlayerUtils.playVoice("http://media-bucket.example/" + item.getVoice());
                    }

                }
            });
        }
    }

    /**
     * Only sets a listener on ivEdit. The popup and its option listeners are built anew on every
     * tap.
     */
    public void setPopWindow(final QuestionHolder questionHolder, final Question item, final int position) {
        questionHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is inflated without a parent because it becomes the popup's content.
                View contentView = mInflater.inflate(R.layout.ask_popup, null);
                final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, contentView);
                // 显示窗口
                editPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                TextView tvCopy = (TextView) contentView.findViewById(R.id.tvCopy);
                TextView tvCollect = (TextView) contentView.findViewById(R.id.tvCollect);
                TextView tvCancelCollect = (TextView) contentView.findViewById(R.id.tvCancelCollect);
                TextView tvReport = (TextView) contentView.findViewById(R.id.tvReport);
                TextView tvFinish = (TextView) contentView.findViewById(R.id.btnFinish);

                // Only one of collect and cancel-collect is shown, chosen by isCollection, where 1
                // means already collected.
                if (item.getIsCollection() == 1) {
                    tvCancelCollect.setVisibility(View.VISIBLE);
                    tvCollect.setVisibility(View.GONE);
                } else {
                    tvCancelCollect.setVisibility(View.GONE);
                    tvCollect.setVisibility(View.VISIBLE);
                }

                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the text currently in tvContent, which bind set from the item's
                        // content.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        cmb.setText(questionHolder.tvContent.getText().toString());
                        editPopupWindow.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });

                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collect, cancel-collect and report all send a guest to login and leave
                        // the popup open.
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }

                        // true asks the listener to collect this question id; cancel-collect below
                        // sends false for the same id.
                        questionClick.collect(position, item.getQuestionId(), true);
                        editPopupWindow.dismiss();
                    }
                });

                tvCancelCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }

                        questionClick.collect(position, item.getQuestionId(), false);
                        editPopupWindow.dismiss();
                    }
                });

                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }

                        // Opens the report screen with the QUESTION report type and this
                        // question's id.
                        mContext.startActivity(ReportActivity.createIntent(mContext,
                                ReportConstants.ReportType.QUESTION.value(), item.getQuestionId()));
                        editPopupWindow.dismiss();
                    }
                });

                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The fields have package visibility so the binding class in this package can assign them.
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

        public QuestionHolder(View view) {
            super(view);
            // Creating each holder replaces the adapter's item click listener with one that opens
            // AskDetailActivity for the clicked item's question id. All copies do the same thing,
            // so which one is current does not change the result.
            QuestionAdapter.this.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, long id) {
                    mContext.startActivity(AskDetailActivity.createIntent(mContext,
                            getItem(position).getQuestionId()));
                }
            });
        }
    }

    /**
     * Callbacks for the host. Taps on praise, collect and cancel-collect call them only when a
     * user is logged in.
     */
    public interface QuestionClick {
        void support(int position);

        void collect(int position, String questionId, boolean isCollect);
    }
}
