/*
 * Shows one exchange post as the header row above a comment list and turns taps on that header
 * into callbacks. The host builds the adapter with an ExchangeDetailClick, then calls setExchange,
 * which stores the post and refreshes row 0. Through the header callback registered in the
 * constructor, the base adapter calls onCreateHeaderHolder and onBindHeaderHolder. Binding fills
 * the avatar, name, address, identity, content, date, praise state and image grid, and wires the
 * praise area and an edit icon whose popup offers copy, collect or uncollect, report and close.
 * Actions that need a signed-in user open the login screen for guests instead.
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

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.SelectImageListAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.comment.adapter.CommentAdapter;
import com.melmetro.southernfarmers.ui.common.report.ReportConstants;
import com.melmetro.southernfarmers.ui.common.report.view.ReportActivity;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EditPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCommentAdapter extends CommentAdapter implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private ExchangeDetailClick exchangeDetailClick;
    private Exchange exchange;

    /**
     * Registering itself as the loading-header callback is what makes the base adapter ask this
     * class to create and bind the header row.
     */
    public ExchangeCommentAdapter(Context context, ExchangeDetailClick exchangeDetailClick, CommentClick commentClick, int type) {
        super(context, 3, commentClick, type);
        this.exchangeDetailClick = exchangeDetailClick;
        setOnLoadingHeaderCallBack(this);
    }

    public void setExchange(Exchange exchange) {
        this.exchange = exchange;
        // The header is not redrawn on its own, so row 0 is refreshed here to rebind it with the
        // new post; the praise and collect callbacks change nothing locally, so new counts or
        // states appear only after another setExchange.
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new ExchangeDetailHolder(mInflater.inflate(R.layout.exchange_detail_activity, parent, false));
    }

    @Override
    public void onBindHeaderHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Until setExchange has been called, the header keeps whatever the layout shows by default
        // and gets no click listeners.
        if (exchange == null) return;
        final ExchangeDetailHolder exchangeDetailHolder = (ExchangeDetailHolder) viewHolder;
        if (!TextUtils.isEmpty(exchange.getAvatar())) {
            GlideHelper.showRoundImage(mContext, exchange.getAvatar(), exchangeDetailHolder.ivHead, 100, false);
        } else {
            exchangeDetailHolder.ivHead.setImageResource(R.mipmap.icon_table_head);
        }
        exchangeDetailHolder.tvName.setText(exchange.getName());
        exchangeDetailHolder.tvAddress.setText(exchange.getAddress());
        exchangeDetailHolder.tvIdentity.setText(TypeSwitch.userTypeIntToString(exchange.getIdentity()));
        exchangeDetailHolder.tvContent.setText(exchange.getContent());
        exchangeDetailHolder.tvTime.setText(TimeUtil.time2Date(exchange.getTime(), "yyyy-MM-dd"));
        exchangeDetailHolder.tvPraiseCount.setText(String.valueOf(exchange.getPraiseCount()));
        // A value of 1 means the post is already praised: the icon is selected and the click
        // listener is removed, so the user cannot praise twice. Each branch sets both the icon
        // state and the listener because holders can be rebound with a different post.
        if (exchange.getIsPraise() == 1) {
            exchangeDetailHolder.ivPraise.setSelected(true);
            exchangeDetailHolder.llPraise.setOnClickListener(null);
            exchangeDetailHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
        } else {
            exchangeDetailHolder.ivPraise.setSelected(false);
            exchangeDetailHolder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            exchangeDetailHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to the login screen, and support is reported only for a
                    // signed-in user.
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                    } else {
                        exchangeDetailClick.support(exchange.getExchangeId());
                    }
                }
            });
        }

        // The grid is hidden first so a holder reused from a post with images does not keep
        // showing them when this post has none.
        exchangeDetailHolder.gvImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(exchange.getImg())) {
            exchangeDetailHolder.gvImage.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            // The image field holds comma-separated names, each prefixed with a fixed media host
            // path; for example "a.jpg,b.jpg" gives two full addresses and two grid cells.
            String[] imgArray = exchange.getImg().split(",");
            for (int i = 0; i < imgArray.length; i++) {
                imgs.add("http://media.example/" + imgArray[i]);
            }
            // A fresh grid adapter is made on every bind, then cleared and refilled with the same
            // list through addData.
            SelectImageListAdapter imageAdapter = new SelectImageListAdapter(mContext, imgs);
            exchangeDetailHolder.gvImage.setAdapter(imageAdapter);
            imageAdapter.clear();
            imageAdapter.addData(imgs);
        }

        // The popup reads the exchange field when it is tapped, not when it is bound, so it always
        // acts on the post last passed to setExchange.
        exchangeDetailHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup content has no parent view, so it is inflated with a null root.
                View layout = mInflater.inflate(R.layout.ask_popup, null);
                final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, layout);
                editPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置

                TextView tvCopy = (TextView) layout.findViewById(R.id.tvCopy);
                TextView tvCollect = (TextView) layout.findViewById(R.id.tvCollect);
                TextView tvCancelCollect = (TextView) layout.findViewById(R.id.tvCancelCollect);
                TextView tvReport = (TextView) layout.findViewById(R.id.tvReport);
                TextView btnFinish = (TextView) layout.findViewById(R.id.btnFinish);

                // Only one of collect and cancel-collect is shown, chosen by whether the post is
                // already collected (value 1).
                if (exchange.getIsCollection() == 1) {
                    tvCancelCollect.setVisibility(View.VISIBLE);
                    tvCollect.setVisibility(View.GONE);
                } else {
                    tvCancelCollect.setVisibility(View.GONE);
                    tvCollect.setVisibility(View.VISIBLE);
                }

                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text currently shown in the header, which is the bound post's
                        // content.
                        cm.setText(exchangeDetailHolder.tvContent.getText().toString());
                        editPopupWindow.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });
                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                        } else {
                            // For guests the popup stays open while the login screen starts; it
                            // closes only after the collect request has been handed to the host.
                            exchangeDetailClick.collect(exchange.getExchangeId(), true);
                            editPopupWindow.dismiss();
                        }
                    }
                });
                tvCancelCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                        } else {
                            exchangeDetailClick.collect(exchange.getExchangeId(), false);
                            editPopupWindow.dismiss();
                        }
                    }
                });
                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                        } else {
                            // The report screen gets the exchange report type and this post's id
                            // so it knows what is being reported.
                            mContext.startActivity(ReportActivity.createIntent(mContext, ReportConstants.ReportType.EXCHANGE.value(), exchange.getExchangeId()));
                            editPopupWindow.dismiss();
                        }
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
     * The eleven view fields are package-visible so the view binding class can assign them and
     * clear them again.
     */
    class ExchangeDetailHolder extends BaseViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvAddress;
        TextView tvIdentity;
        ImageView ivEdit;
        TextView tvContent;
        ScrollGridView gvImage;
        TextView tvTime;
        LinearLayout llPraise;
        ImageView ivPraise;
        TextView tvPraiseCount;

        public ExchangeDetailHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The host activity or fragment performs the network actions; collect gets true to collect and
     * false to cancel, and support is called only for a post that is not yet praised.
     */
    public interface ExchangeDetailClick {
        void collect(String exchangeId, boolean status);

        void support(String exchangeId);
    }
}
