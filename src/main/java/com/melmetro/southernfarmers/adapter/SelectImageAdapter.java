/*
 * Lists image paths or URLs as rounded thumbnails, each with a delete button. Glide loads each
 * item with a center crop and rounded corners. The delete view is tagged with its position. A
 * click passes that index to DelMedias and then removes the item from the adapter.
 */
package com.melmetro.southernfarmers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.utils.GlideRoundTransform;

public class SelectImageAdapter extends BaseRecyclerAdapter<String> {

    private DelMedias delMedias;

    public SelectImageAdapter(Context context, DelMedias delMedias) {
        super(context, 0);
        this.delMedias = delMedias;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from the item layout are not
        // applied by the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.layout_img_item, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String data, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String item = getItem(position);
        Glide.with(mContext)
                .load(item)
                .placeholder(R.drawable.bg_round_normal)
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                .into(viewHolder.ivImg);

        viewHolder.ivDelete.setVisibility(View.VISIBLE);
        // onClick reads this tag back as the index to delete, so it holds the position from the
        // last bind.
        viewHolder.ivDelete.setTag(position);
    }

    class ViewHolder extends BaseViewHolder {
        // 由 SelectImageAdapter$ViewHolder_ViewBinding 绑定
        ImageView ivImg;
        ImageView ivDelete;


        public ViewHolder(View view) {
            super(view);
        }

        public void onClick(View v) {
            if (v.getId() == R.id.ivDelete) {
                int position = (int) ivDelete.getTag();
                // The callback runs before removeItem, so the owner is told the index before the
                // adapter drops the item.
                delMedias.delMedia(position);
                removeItem(position);
            }
        }
    }

    public interface DelMedias {
        void delMedia(int position);
    }
}
