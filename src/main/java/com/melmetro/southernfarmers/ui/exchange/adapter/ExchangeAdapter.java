/*
 * Binds exchange posts into recycler rows and routes the row actions. onBindDefaultViewHolder
 * fills the author, text, date and counters; showMedia then lays out the comma-separated images,
 * and setPopWindow wires the overflow menu. Praise and collect taps are not handled here: after a
 * login check they go to the ExchangeClick callback supplied by the owner, with the row position
 * and, for collect, the exchange id. Tapping the row opens the detail screen for that exchange,
 * and reporting opens the report screen directly.
 */
package com.melmetro.southernfarmers.ui.exchange.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.common.report.ReportConstants;
import com.melmetro.southernfarmers.ui.common.report.view.ReportActivity;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.view.detail.ExchangeDetailActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.PicturesLayout;

public class ExchangeAdapter extends BaseRecyclerAdapter<Exchange> {

    /**
     * Supplied by the hosting screen; praise and collect clicks call it with no null check, so it
     * must be non-null.
     */
    private ExchangeClick exchangeClick;

    public ExchangeAdapter(Context context, ExchangeClick exchangeClick) {
        super(context, 2);
        this.exchangeClick = exchangeClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeHolder(mInflater.inflate(R.layout.exchange_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Exchange item, int position) {
        ExchangeHolder itemHolder = (ExchangeHolder) holder;
        // An empty or missing avatar falls back to the bundled head icon; setting the icon
        // explicitly also replaces any image left on a recycled holder.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideHelper.showRoundImage(mContext, item.getAvatar(), itemHolder.ivHead, 100, false);
        } else {
            itemHolder.ivHead.setImageResource(R.mipmap.icon_table_head);
        }
        itemHolder.tvName.setText(item.getName());
        itemHolder.tvAddress.setText(item.getAddress());
        // TypeSwitch turns the numeric identity into display text.
        itemHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(item.getIdentity()));

        itemHolder.tvContent.setText(item.getContent());


        // Only the date is shown, in year-month-day form, with no time of day.
        itemHolder.tvTime.setText(TimeUtil.time2Date(item.getTime(), "yyyy-MM-dd"));

        itemHolder.tvPraiseCount.setText(String.valueOf(item.getPraiseCount()));
        // Visibility is set on every bind, so the count shows whatever the holder's earlier state
        // was.
        itemHolder.tvCommentCount.setVisibility(View.VISIBLE);
        itemHolder.tvCommentCount.setText(String.valueOf(item.getCommentCount()));

        // An isPraise of 1 shows the selected icon, the praise colour and an area that takes no
        // clicks; any other value shows the unpraised look with a clickable area.
        if (item.getIsPraise() == 1) {
            itemHolder.ivPraise.setSelected(true);
            itemHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
            // a recycled holder may still carry the listener of another item
            itemHolder.llPraise.setOnClickListener(null);

        } else {
            itemHolder.ivPraise.setSelected(false);
            itemHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));

            itemHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a user the tap opens login and stops, so the callback runs only when
                    // the session manager reports a user.
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                        return;
                    }

                    // This is the position captured when the row was bound.
                    exchangeClick.support(position);
                }
            });
        }


        // Both helpers run on every bind, so a recycled holder always gets this item's images and
        // menu listener.
        showMedia(itemHolder, item);
        setPopWindow(itemHolder, item, position);


    }

    public void showMedia(ExchangeHolder holder, Exchange item) {
        // The layout is hidden first so a recycled row without images never keeps the previous
        // item's pictures; it is shown again only when the image string is non-empty.
        holder.gvImage.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.getImg())) {

            holder.gvImage.setVisibility(View.VISIBLE);
            // Example: "a.jpg,b.jpg" gives two entries; String.split drops trailing empty segments
            // but keeps inner ones, so "a,,b" gives three.
            String[] mediaList = item.getImg().split(",");
            holder.gvImage.setImage(mediaList);
        }


    }

    /**
     * Only the edit icon's listener is set here; the popup and its own listeners are built fresh
     * on each tap, so each opening reads the collection flag as it is at tap time.
     */
    public void setPopWindow(ExchangeHolder itemHolder, Exchange item, int position) {

        itemHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //加载弹出框的布局
                View pwView = mInflater.inflate(R.layout.ask_popup, null);
                final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, pwView);
                // The popup is shown before its views are configured; the visibility and listener
                // changes below apply to the popup already on screen.
                editPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                final TextView tvCopy = (TextView) pwView.findViewById(R.id.tvCopy);
                final TextView tvCollect = (TextView) pwView.findViewById(R.id.tvCollect);
                final TextView tvCancelCollect = (TextView) pwView.findViewById(R.id.tvCancelCollect);

                final TextView tvReport = (TextView) pwView.findViewById(R.id.tvReport);
                final TextView btnFinish = (TextView) pwView.findViewById(R.id.btnFinish);
                // Only one of collect and cancel-collect is visible: a flag of 1 means the post is
                // already collected, so cancel is offered.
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
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The text is read from the row's content view rather than from the item.
                        clipboard.setText(itemHolder.tvContent.getText().toString());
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

                        // true asks the owner to collect and false, below, to cancel; without a
                        // user the popup stays open, because the return comes before dismiss.
                        exchangeClick.collect(position, item.getExchangeId(), true);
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

                        exchangeClick.collect(position, item.getExchangeId(), false);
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

                        // The report screen gets the exchange report type and this post's id.
                        mContext.startActivity(ReportActivity.createIntent(mContext, ReportConstants.ReportType.EXCHANGE.value(), item.getExchangeId()));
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
     * The BindView ids here match the lookups made in ExchangeAdapter$ExchangeHolder_ViewBinding.
     */
    class ExchangeHolder extends BaseViewHolder {

        @BindView(R.id.ivHead)
        ImageView ivHead;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvIdentity)
        TextView tvIdentity;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvImage)
        PicturesLayout gvImage;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llPraise)
        LinearLayout llPraise;
        @BindView(R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.tvPraiseCount)
        TextView tvPraiseCount;
        @BindView(R.id.tvCommentCount)
        TextView tvCommentCount;

        public ExchangeHolder(View itemView) {
            super(itemView);
            // getItem uses the position passed to the listener at click time, not one captured at
            // bind time.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, long itemId) {
                    mContext.startActivity(ExchangeDetailActivity.createIntent(mContext, getItem(position).getExchangeId()));
                }
            });
        }
    }

    //点赞，收藏回调
    public interface ExchangeClick {
        /**
         * Receives the adapter position of the tapped row.
         */
        void support(int position);

        /**
         * isCollect is true to collect and false to cancel, matching the two menu entries.
         */
        void collect(int position, String exchangeId, boolean isCollect);
    }
}
