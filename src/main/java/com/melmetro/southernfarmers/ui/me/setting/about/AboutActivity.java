/*
 * About screen: a `ViewPager` of three image pages with three dot indicators beneath it. The
 * page-change listener moves the focused drawable from the previously selected dot to the new one,
 * and `oldPosition` remembers which dot that was.
 */
package com.melmetro.southernfarmers.ui.me.setting.about;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.ViewPageAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 关于我们
 */

public class AboutActivity extends ToolbarActivity {

    /**
     * Page views in display order. Index i in this list pairs with dot i in `dots`.
     */
    private List<View> Mview = new ArrayList<View>();

    /**
     * Index of the dot that currently shows the focused drawable. It starts at 0 to match the dot
     * highlighted in `setView`.
     */
    private int oldPosition = 0;

    private ViewPager vp;

    // 底部小点图片
    private List<View> dots;
    private ViewPageAdapter adapter;

    private int currentItem;
    private LayoutInflater inflater;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("关于南农易农");
    }

    @Override
    public void initView() {
        // `setView` inflates the pages with this inflater, so it must be set first.
        inflater = getLayoutInflater();
        setView();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    private void setView() {

        vp = (ViewPager) findViewById(R.id.viewp_01);
        dots = new ArrayList<View>();
        dots.add(findViewById(R.id.dot_1));
        dots.add(findViewById(R.id.dot_2));
        dots.add(findViewById(R.id.dot_3));
        // Page 0 is shown first, so its dot starts focused.
        dots.get(0).setBackgroundResource(R.drawable.dot_focused);
        // Builds exactly three pages, matching the three dots. A page without a matching dot would
        // make `dots.get(current)` throw.
        for (int i = 0; i < 3; i++) {
            View view = inflater.inflate(R.layout.page_fragment, null);
            ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
            switch (i) {
                case 0:
                    ivImage.setImageResource(R.mipmap.bg_guide_01);
                    break;
                case 1:
                    ivImage.setImageResource(R.mipmap.bg_guide_02);
                    break;
                case 2:
                    ivImage.setImageResource(R.mipmap.bg_guide_03);
            }
            Mview.add(view);
        }
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int current) {
                // Swiping from page 0 to page 1 resets dot 0 to normal, focuses dot 1 and stores 1
                // in `oldPosition`.
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                dots.get(current).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = current;
                currentItem = current;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        adapter = new ViewPageAdapter(this, Mview);
        vp.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.about_us;
    }
}
