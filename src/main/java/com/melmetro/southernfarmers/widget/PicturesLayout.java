/*
 * Displays up to three remote images as square thumbnails in a grid and opens a full preview of
 * every image when one is tapped. setImage inflates one item view per image, loads it with Glide
 * and hides the whole control when given no images. onMeasure sizes every child as an equal square
 * from the width, column count and spacing. onLayout then places a single child at the top-left
 * and flows several children left to right, wrapping rows when the next one would cross the right
 * padding. The column count, spacing and size cap set through the setters are read only at the
 * next measure and layout pass.
 */
package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.App;
import com.yongchun.library.view.ImageShowActivity;

import java.util.ArrayList;
import java.util.List;

/** 照片展示控件，对 ViewGroup 封装
 *  单张图片按自身尺寸放置，多张图片按行依次排列
 * */
public class PicturesLayout extends ViewGroup{

    /**
     * Kept between 1 and 20 by setColumn, because onMeasure divides by it.
     */
    private int mColumn = 3;            // 保存传入的列数
    private float mVerticalSpacing;     // 图片之间的垂直间距
    private float mHorizontalSpacing;   // 图片之间的水平间距
    private String[] mImages;
    /**
     * Caps each thumbnail's side in getMaxChildSize; setMaxPictureSize turns negative values into
     * 0.
     */
    private int mMaxPictureSize;  /** 单张图片的最大尺寸，0 表示不限制 */

    public PicturesLayout(Context context) {
        this(context, null);
    }

    public PicturesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicturesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    public PicturesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /** 初始化布局
     *  读取间距和列数属性，无 xml 属性时间距默认为 4dp
     * */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        final Context context = getContext();
        final float density = getResources().getDisplayMetrics().density;
        // With density 2.0 this gives 8 px, used whenever an attribute is absent.
        final  int defaultSpacing = (int) (4 * density); /** 默认间距 4dp */
        int veraticalSpacing = defaultSpacing;
        int horizontalSpacing = defaultSpacing;
        /** 当调用 AttributeSet 时，开始初始化(获取属性, 为View设置风格以及各种属性)
         * -- 假如有 attrs ，进行 vertical 和 horizontal 的 spacing 设置
         * */
        if(attrs != null){
            // The spacing and column values are read by index; they fall back to 4dp and 3 columns
            // when the attribute is unset.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicturesLayout, defStyleAttr, defStyleRes);
            // 索引 2：垂直间距
            veraticalSpacing = a.getDimensionPixelOffset(2, defaultSpacing);
            // 索引 1：水平间距
            horizontalSpacing = a.getDimensionPixelOffset(1, defaultSpacing);

            /** 获取列数（索引 0） */
            setColumn(a.getInt(0, 3));

            /** 由于 TypeArray 是共享变量，因此，要记得回收 */
            a.recycle();
        }

        /** 上一步已经初始化为默认值了 */
        setVerticalSpacing(veraticalSpacing);
        // Runs with or without attrs, so both spacing fields always get a value.
        setHorizontalSpacing(horizontalSpacing);

    }

    /** 传递图片列表 */
    public void setImage(String[] imageList){
        // Compares by reference only, so passing a new array with the same URLs still rebuilds
        // every view.
        if(mImages == imageList) return;
        /** 先干掉之前的 */
        removeAllImage();

        // Stored before inflating because each click listener reads mImages at click time, not at
        // setup.
        mImages = imageList;
        if(imageList!=null && imageList.length>0){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            /** 进行图片的填充记录（全部加入 imgView 中），因为本控件已经继承于  ViewGroup
             *  因此，可以直接 addView(...)
             * */
            for(int i=0; i<mImages.length; ++i){
                final String url = imageList[i];
                final View itemView = inflater.inflate(R.layout.list_img_item, this, false);
                // The tag keeps the view's index so the click handler can open the preview at that
                // position.
                itemView.setTag(i);

                Glide
                        .with(App.mContext)
                        .load("http://img-bucket.example/" + url).placeholder(R.drawable.bg_normal)
                        .centerCrop()
                        .into((ImageView) (itemView.findViewById(R.id.ivImg)));
                /** 设置点击图片查看大图的操作 */
                itemView.findViewById(R.id.ivImg).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview receives every image in mImages, not only the three that are
                        // shown.
                        final int position = (Integer) itemView.getTag();
                        List<String> imageList = new ArrayList<>();
                        for (String url : mImages) {
                            imageList.add("http://img-bucket.example/" + url);
                        }
                        ImageShowActivity.startPreview(getContext(), imageList, position);
                    }
                });
                // Children are added in array order, which onLayout relies on to place them left
                // to right.
                addView(itemView);

                /** 最多显示 3 张，超过时在第 3 张上显示总张数 */
                if(mImages.length > 3 && i==2){
                    TextView tvCount = (TextView) itemView.findViewById(R.id.tvCount);
                    tvCount.setVisibility(VISIBLE);
                    tvCount.setText("共"+mImages.length+"张");
                }
                // Stops after index 2, so at most three children exist no matter how many images
                // are given.
                if(i==2) break;
            }

            /** 假如此控件可视，则进行重新布置；否则，将其强制转为可视 */
            if(getVisibility()==VISIBLE){
                // A visible layout needs requestLayout to remeasure the new children; changing
                // visibility from hidden already triggers a new pass.
                requestLayout();
            } else{
                setVisibility(VISIBLE);
            }
        }else{
            // A null or empty array hides the control so it takes up no space.
            setVisibility(GONE);
        }
    }

    /** 移除所有子view（干掉所有个体文件 imgs）*/
    public void removeAllImage(){
        removeAllViews();
        // Clearing the reference lets setImage rebuild even when the same array is passed again
        // after removal.
        mImages = null;
    }

    /** 获取子view最大的值
     * @param maxSize 尺寸
     * @return */
    private int getMaxChildSize(int maxSize){
        // Zero means no cap, so the size computed from the columns is returned unchanged.
        if (mMaxPictureSize == 0) return maxSize;
        return Math.min(mMaxPictureSize, maxSize);
    }

    /** 测量自身及子view的尺寸 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /** 获取内边距 */
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        int measureWidth = paddingLeft + paddingRight; /** 测量型宽度 */
        // With an UNSPECIFIED width the width is just the padding, so the child size comes only
        // from the padding and spacing.
        measureWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? measureWidth : MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = paddingTop + paddingBottom;  /** 测量型高度 */
        final  int childCount = getChildCount();
        if(childCount != 0){
            /** 第一步，计算单个图片的宽度，全部采取正方形 */
            final float hSpace = mHorizontalSpacing; /** 获取水平间距 */
            final int column = mColumn;
            // Example: width 330, no padding, spacing 6 and 3 columns give (330 - 12) / 3 = 106 px
            // per square.
            int childWidth = (int) ((measureWidth - paddingRight - paddingLeft - hSpace*(column -1))/column);
            childWidth = getMaxChildSize(childWidth); /** 获取自容器最大的尺寸 */

            final int spec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            for(int i=0; i<childCount; ++i){
                // Every child gets the same EXACTLY spec for width and height, which makes each
                // one square.
                getChildAt(i).measure(spec, spec);
            }

            /** 计算子容器带有垂直间距的最后的高 */
            final float hCount = childCount;
            /** 行数向上取整 */
            int lineCount = (int) Math.ceil(hCount/column);
            final float vSpace = mVerticalSpacing;
            // Three children in 3 columns give one row, so 106 px; four children would give 2 *
            // 106 + 6 = 218 px.
            measureHeight += (int) (childWidth * lineCount+(lineCount-1)*vSpace);
        }

        // The width is used as given, while the height respects the parent's limits through
        // resolveSize.
        setMeasuredDimension(measureWidth, resolveSize(measureHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final float childCount = getChildCount();
        if(childCount > 0){
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            /** 不同数目的图片，有着不同的排版 */
            if(childCount == 1){
                // A single image is placed at the padding corner with its measured square size; no
                // spacing applies.
                final View childView = getChildAt(0);
                childView.layout(paddingLeft,
                        paddingTop,
                        childView.getMeasuredWidth() + paddingLeft,
                        childView.getMeasuredHeight() + paddingTop);
            }else{
                final float hSpacing = mHorizontalSpacing;
                final float vSpacing = mVerticalSpacing;

                // This is the view's own width, so the right padding is added again in the wrap
                // test below.
                int availableWidth = r-l;
                int x = paddingLeft;
                int y = paddingTop;
                int maxHeight = 0;
                View childView;

                for (int i = 0; i < childCount; ++i) {
                    childView = getChildAt(i);
                    if (childView.getVisibility() != GONE) {
                        int childWidth = childView.getMeasuredWidth();
                        int childHeight = childView.getMeasuredHeight();

                        maxHeight = Math.max(childHeight, maxHeight);

                        // 换行
                        if (x + childWidth + paddingRight > availableWidth) {
                            x = paddingLeft;
                            // Moves down by the tallest child in the finished row plus the
                            // vertical spacing.
                            y = (int) (y + (vSpacing + maxHeight));
                            maxHeight = childHeight;
                        }

                        // Children with visibility GONE are skipped and take no place in the flow.
                        childView.layout(x, y, x + childWidth, y + childHeight);

                        // 改变x坐标
                        x = (int) (x + (childWidth + hSpacing));
                    }
                }
            }
        }
    }

    /** 设置列 count，范围 1 ~ 20 */
    public void setColumn(int column){
        // Values below 1 become 1 and values above 20 become 20, so 0 or negative input can't
        // cause a division by zero.
        if (column < 1) {
            column = 1;
        }
        mColumn = column > 20 ? 20 : column;
    }

    /** 设置水平间距 */
    public void setHorizontalSpacing(float mHorizontalSpacing) {
        // Takes effect only at the next measure and layout pass; the setter does not request one.
        this.mHorizontalSpacing = mHorizontalSpacing;
    }

    /** 设置最大的图片尺寸 */
    public void setMaxPictureSize(int maxPictureSize) {
        if(maxPictureSize < 0) maxPictureSize = 0;
        mMaxPictureSize = maxPictureSize;
    }

    /** 设置垂直间距 */
    public void setVerticalSpacing(float mVerticalSpacing) {
        // Like the horizontal spacing, this is read only when the view is next measured and laid
        // out.
        this.mVerticalSpacing = mVerticalSpacing;
    }

}
