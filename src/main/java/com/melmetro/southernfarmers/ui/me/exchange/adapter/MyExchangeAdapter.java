/*
 * Binds Exchange items into rows of the exchange_item layout and routes row actions back to its
 * host through the ExchangeClick callback. Each bind fills the author, text, date, counts and
 * pictures, and sets the like button's state from isPraise. It also wires an edit icon that opens
 * a bottom popup with copy, collect or uncollect, delete, report and close choices. Actions that
 * need an account first check UserSessionManager and open LoginActivity instead when no user is
 * signed in. Tapping the row itself opens ExchangeDetailActivity for that item's id.
 */
package com.melmetro.southernfarmers.ui.me.exchange.adapter;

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

public class MyExchangeAdapter extends BaseRecyclerAdapter<Exchange> {

    /**
     * Receives like, collect and delete taps; the host sends the requests (ExchangeActivity passes
     * itself).
     */
    private ExchangeClick exchangeClick;
    public MyExchangeAdapter(Context context, ExchangeClick exchangeClick) {
        super(context, 2);
        this.exchangeClick = exchangeClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row;
        // the parent is still used for layout params.
        return new ExchangeHolder(mInflater.inflate(R.layout.exchange_item,
                parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, Exchange item, int position) {
        ExchangeHolder holder = (ExchangeHolder) viewHolder;
        //显示头部
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideHelper.showRoundImage(mContext, item.getAvatar(), holder.ivHead,100,false);
        } else {
            holder.ivHead.setImageResource(R.mipmap.icon_table_head);
        }
        holder.tvName.setText(item.getName());
        holder.tvAddress.setText(item.getAddress());
        // identity is an int that TypeSwitch turns into display text.
        holder.tvIdentity.setText(TypeSwitch.userTypeIntToString(item.getIdentity()));
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(TimeUtil.time2Date(item.getTime(), "yyyy-MM-dd"));
        holder.tvPraiseCount.setText(String.valueOf(item.getPraiseCount()));
        holder.tvCommentCount.setVisibility(View.VISIBLE);
        holder.tvCommentCount.setText(String.valueOf(item.getCommentCount()));

        // isPraise 1 means already liked. The icon is selected, the count takes the praise colour,
        // and the listener is removed so the row sends no further like. Any other value keeps the
        // row clickable.
        if (item.getIsPraise() == 1){
            holder.ivPraise.setSelected(true);
            holder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.praise_selected));
            holder.llPraise.setOnClickListener(null);
        }else {
            holder.ivPraise.setSelected(false);
            holder.tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            //点赞
            holder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserSessionManager.getInstance().hasUser()) {
                        mContext.startActivity(LoginActivity.createIntent(mContext));
                        return;
                    }
                    // The position captured at bind time is what ExchangeActivity stores to find
                    // the item again when the like succeeds.
                    exchangeClick.support(position);
                }
            });
        }
        //显示图片
        showMedia(holder, item);
        //弹出框点击事件
        setPopWindow(holder,item,position);
    }

    /**
     * 显示图片
     * @param holder 容器
     * @param item 实体
     */
    public void showMedia(ExchangeHolder holder, Exchange item) {
        // Hidden first so a recycled row does not keep a previous item's pictures when this item
        // has none.
        holder.gvImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getImg())) {
            //显示图片
            holder.gvImage.setVisibility(View.VISIBLE);
            // img holds comma-separated picture entries, e.g. "a.jpg,b.jpg" gives two entries for
            // PicturesLayout.
            String[] split = item.getImg().split(",");
            holder.gvImage.setImage(split);
        }
    }

    /**
     * Holds one row's views; its fields are filled by
     * MyExchangeAdapter$ExchangeHolder_ViewBinding.
     */
    class ExchangeHolder extends BaseViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvAddress;
        TextView tvIdentity;
        ImageView ivEdit;
        TextView tvContent;
        PicturesLayout gvImage;
        TextView tvTime;
        LinearLayout llPraise;
        ImageView ivPraise;
        TextView tvPraiseCount;
        TextView tvCommentCount;
        public ExchangeHolder(View itemView) {
            super(itemView);
            // item 点击事件
            setOnItemClickListener(new OnItemClickListener(){
                @Override
                public void onItemClick(int position, long id) {
                    mContext.startActivity(ExchangeDetailActivity.createIntent(mContext,getItem(position).getExchangeId()));
                }
            });
        }
    }

    /**
     * Sets only the edit icon's listener. The popup and its buttons are built fresh on each tap,
     * so the collect or uncollect choice follows item's isCollection when the popup opens, not
     * when the row was bound.
     */
    public void setPopWindow(ExchangeHolder holder1, Exchange item,int position){
        // 注册编辑点击事件
        holder1.ivEdit.setOnClickListener(new View.OnClickListener() {
            // 如果需要自定义弹窗，请在onClick()中完成所有popupWindow的工作。
            @Override
            public void onClick(View v) {
                // Inflated with a null parent because the view goes into a popup window, not into
                // the row.
                final View contentView = mInflater.inflate(R.layout.ask_my_popup, null);
                final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, contentView);
                // 设置窗口进入屏幕的位置
                editPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // 得到控件
                TextView tvCopy = contentView.findViewById(R.id.tvCopy);
                TextView tvCollect = contentView.findViewById(R.id.tvCollect);
                TextView tvCancelCollect = contentView.findViewById(R.id.tvCancelCollect);
                TextView tvDelete = contentView.findViewById(R.id.tvDelete);
                TextView tvReport = contentView.findViewById(R.id.tvReport);
                TextView btnFinish = contentView.findViewById(R.id.btnFinish);
                // isCollection 1 shows only the cancel choice; any other value shows only the
                // collect choice.
                if (item.getIsCollection() == 1) {
                    tvCancelCollect.setVisibility(View.VISIBLE);
                    tvCollect.setVisibility(View.GONE);
                } else {
                    tvCancelCollect.setVisibility(View.GONE);
                    tvCollect.setVisibility(View.VISIBLE);
                }

                // 复制
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text currently shown in the row's content view, then closes
                        // the popup and confirms with a toast.
                        cmb.setText(holder1.tvContent.getText().toString());
                        editPopupWindow.dismiss();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });

                // 收藏、取消收藏
                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login check comes first; when it opens the login screen, the popup
                        // is left open and no request is sent.
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // true asks to collect; ExchangeActivity flips the local flag only after
                        // collectSuccess.
                        exchangeClick.collect(position,item.getExchangeId(),true);
                        editPopupWindow.dismiss();
                    }
                });
                // 收藏、取消收藏
                tvCancelCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // false asks to cancel the collection, with the same login check and
                        // dismissal as collecting.
                        exchangeClick.collect(position, item.getExchangeId(), false);
                        editPopupWindow.dismiss();
                    }
                });

                // 删除
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // Deletion goes through the host; the row disappears only when
                        // deleteSuccess reports back.
                        exchangeClick.delete(position);
                        editPopupWindow.dismiss();
                    }
                });

                // 举报
                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            mContext.startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        // Opens the report screen with the exchange report type and this item's
                        // id.
                        mContext.startActivity(ReportActivity.createIntent(mContext, ReportConstants.ReportType.EXCHANGE.value(),item.getExchangeId()));
                        editPopupWindow.dismiss();
                    }
                });

                // 取消editPopupWindow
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
     * Callbacks into the host for row actions. Each gets the adapter position so the host can
     * update that row once its request succeeds.
     */
    public interface ExchangeClick{
        void support(int position);
        void collect(int position ,String id,boolean isCollect);
        void delete(int position);
    }
}
