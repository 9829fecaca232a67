// Replacement: image-selector full-screen preview (com.yongchun.library).
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：图片预览
 * Full-screen pager over the given URLs or local paths, opened at position, with an "i/n"
 * counter. Tapping a picture closes the screen. The view is built in code.
 */
public class ImageShowActivity extends Activity {

    public static final String EXTRA_PREVIEW_LIST = "previewList";
    public static final String EXTRA_POSITION = "position";

    public static void startPreview(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_LIST, new ArrayList<String>(images));
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ArrayList<String> images;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_LIST);
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PreviewAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(counter, lp);
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        if (position > 0 && position < images.size()) {
            pager.setCurrentItem(position, false);
        }
        showCounter(images.isEmpty() ? -1 : Math.max(0, Math.min(position, images.size() - 1)));
    }

    private void showCounter(int position) {
        counter.setText(position < 0 ? "" : (position + 1) + "/" + images.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageShowActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(ImageShowActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
