/*
 * Adapts a list of items to a RecyclerView and wraps it with an optional header row, built and
 * bound by a callback, and an optional footer row that this class draws itself. Subclasses only
 * create and bind item rows. Row types come from position alone: header first, footer last, items
 * between. Each mutator changes mItems and then sends the matching notify call in adapter
 * positions, which keeps the list and the RecyclerView in step. Header and footer are stretched to
 * the full row width in grid and staggered layouts.
 */
package com.melmetro.southernfarmers.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melmetro.southernfarmers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：RecyclerView适配器基类
 * <p>
 * The mode decides the extra rows: NEITHER, ONLY_HEADER (a header at adapter position 0),
 * ONLY_FOOTER (a paging footer after the items) or BOTH_HEADER_FOOTER. Positions handed to
 * getItem, replaceItem, updateItem and removeItem are adapter positions; the header is subtracted
 * here, so with a header getItem(1) is the first item.
 * <p>
 * The footer shows the paging state set with setState: loading, more to load, no more, load
 * failed, or nothing (STATE_HIDE).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //模式
    public static final int NEITHER = 0;
    public static final int ONLY_HEADER = 1;
    public static final int ONLY_FOOTER = 2;
    public static final int BOTH_HEADER_FOOTER = 3;

    //列表项类型，子类的默认类型为0
    public static final int VIEW_TYPE_NORMAL = 0;
    /**
     * Negative values keep header and footer apart from VIEW_TYPE_NORMAL; a subclass that returns
     * its own item types must not use -1 or -2.
     */
    public static final int VIEW_TYPE_HEADER = -1;
    public static final int VIEW_TYPE_FOOTER = -2;

    //底部状态
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_LOAD_MORE = 2;
    public static final int STATE_INVALID_NETWORK = 3;
    public static final int STATE_HIDE = 5;
    public static final int STATE_REFRESHING = 6;
    public static final int STATE_LOAD_ERROR = 7;
    public static final int STATE_LOADING = 8;

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Owned by the adapter: setItems copies into it, and getItems hands out this same list, so
     * direct edits to it need a notify call afterwards.
     */
    protected List<T> mItems;

    /**
     * Fixed at construction; hasHeader, hasFooter and therefore every position calculation depend
     * on it.
     */
    private final int mode;
    private int mState = STATE_HIDE;

    private OnItemClickListener onItemClickListener;
    private OnLoadingHeaderCallBack onLoadingHeaderCallBack;

    public BaseRecyclerAdapter(Context context, int mode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItems = new ArrayList<>();
        this.mode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    private boolean hasHeader() {
        return mode == ONLY_HEADER || mode == BOTH_HEADER_FOOTER;
    }

    private boolean hasFooter() {
        return mode == ONLY_FOOTER || mode == BOTH_HEADER_FOOTER;
    }

    private int headerCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            // The header holder comes only from the callback, so setOnLoadingHeaderCallBack must
            // be called before the header row is first created.
            holder = onLoadingHeaderCallBack != null ? onLoadingHeaderCallBack.onCreateHeaderHolder(parent) : null;
        } else if (viewType == VIEW_TYPE_FOOTER) {
            holder = new FooterViewHolder(createFooterView(parent));
        } else {
            holder = onCreateDefaultViewHolder(parent, viewType);
        }
        if (holder != null && viewType != VIEW_TYPE_HEADER && viewType != VIEW_TYPE_FOOTER) {
            // Item rows only. The listener is read at click time, so one set after the holder was
            // made still gets the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reflects inserts and removals made after binding, and is
                    // NO_POSITION while an update is pending. The position passed on still counts
                    // the header, so the listener should resolve it with getItem.
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position, holder.getItemId());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch repeats the position rule used in getItemViewType, so the bound row always
        // matches the holder type created for it.
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_HEADER) {
            if (onLoadingHeaderCallBack != null) {
                onLoadingHeaderCallBack.onBindHeaderHolder(holder, position);
            }
        } else if (type == VIEW_TYPE_FOOTER) {
            ((FooterViewHolder) holder).bindState(mState);
        } else {
            // getItem subtracts the header, while the subclass receives the adapter position
            // unchanged.
            onBindDefaultViewHolder(holder, getItem(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: BOTH_HEADER_FOOTER with 10 items gives 10 + 1 + 1 = 12 rows.
        int count = mItems.size() + headerCount();
        if (hasFooter()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With BOTH_HEADER_FOOTER and no items the count is 2, so
        // position 0 is the header and position 1 the footer; with ONLY_FOOTER and no items the
        // footer is position 0.
        if (hasHeader() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Header and footer span the whole row in grid and staggered lists.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Only a default lookup is replaced, so a custom lookup installed earlier is kept. The
            // layout manager has to be set before setAdapter, because this runs on attach.
            if (gridManager.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        // Example: with a span count of 3 the header and footer take all 3 spans
                        // and each item takes 1.
                        return type == VIEW_TYPE_HEADER || type == VIEW_TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        int type = holder.getItemViewType();
        // Staggered layouts have no span lookup, so full span is set on each header or footer view
        // as it is attached.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && (type == VIEW_TYPE_HEADER || type == VIEW_TYPE_FOOTER)) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    /**
     * 根据列表位置取数据，越界时返回null
     */
    public T getItem(int position) {
        // Example with a header: position 1 gives index 0, and position 0 (the header) or the
        // footer position gives null.
        int index = position - headerCount();
        if (index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * 数据条数（不含头部和底部）
     */
    public int getCount() {
        return mItems.size();
    }

    /**
     * A null list just empties the adapter. A full refresh is sent because the number of rows may
     * change arbitrarily.
     */
    public void setItems(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void resetItem(List<T> items) {
        setItems(items);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The new rows start right after the current items. Example: header plus 5 items gives
        // start 6, so adding 3 inserts rows 6 to 8 and the footer moves to row 9.
        int start = mItems.size() + headerCount();
        mItems.addAll(items);
        // The footer row is not rebound here; its text changes only through setState.
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void replaceItem(int position, T item) {
        // Header, footer and out-of-range positions are ignored without notifying.
        int index = position - headerCount();
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        mItems.set(index, item);
        notifyItemChanged(position);
    }

    public void updateItem(int position) {
        // Unlike replaceItem, any row may be refreshed, header and footer included, because the
        // list is not touched.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        int index = position - headerCount();
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        mItems.remove(index);
        // The RecyclerView is notified with the adapter position, so the header offset is kept.
        notifyItemRemoved(position);
    }

    /**
     * Stores the footer state; with isUpdate the footer row is redrawn.
     */
    public void setState(int state, boolean isUpdate) {
        // The state is stored even when there is no footer or no redraw is requested; the footer
        // then shows it the next time it is bound.
        this.mState = state;
        if (isUpdate && hasFooter()) {
            // The footer is always the last adapter row.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public int getState() {
        return mState;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack onLoadingHeaderCallBack) {
        this.onLoadingHeaderCallBack = onLoadingHeaderCallBack;
    }

    /**
     * Footer: list_footer_view (row R.id.lly_content with a spinner and a text) inside a wrapping
     * frame, so that the frame has no height while the row is hidden.
     */
    private View createFooterView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated into the frame, so the frame and not the inflated row is the holder's itemView.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_view, root, true);
        return root;
    }

    /**
     * 底部加载状态
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        final View llyContent;
        final ProgressBar progressBar;
        final TextView tvState;

        public FooterViewHolder(View view) {
            super(view);
            // list_footer_view must contain these three ids, or bindState fails on a null view.
            llyContent = view.findViewById(R.id.lly_content);
            progressBar = view.findViewById(R.id.pb_footer);
            tvState = view.findViewById(R.id.tv_footer);
        }

        void bindState(int state) {
            // Visibility is reset on every bind because holders are reused, so the spinner or a
            // hidden row from an earlier state does not carry over.
            llyContent.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            switch (state) {
                case STATE_LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    tvState.setText("正在加载…");
                    break;
                case STATE_LOAD_MORE:
                    tvState.setText("上拉加载更多");
                    break;
                case STATE_NO_MORE:
                    tvState.setText("没有更多数据了");
                    break;
                case STATE_LOAD_ERROR:
                    tvState.setText("加载失败");
                    break;
                case STATE_INVALID_NETWORK:
                    tvState.setText("网络异常");
                    break;
                default:
                    // STATE_HIDE, STATE_REFRESHING
                    tvState.setText("");
                    // GONE rather than INVISIBLE, so the wrapping frame collapses to zero height;
                    // any state not listed above also ends up here.
                    llyContent.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * itemId is holder.getItemId(), which is RecyclerView.NO_ID unless a subclass turns on
         * stable ids and overrides getItemId.
         */
        void onItemClick(int position, long itemId);
    }

    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        /**
         * position is always 0, because the header is the first row.
         */
        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }
}
