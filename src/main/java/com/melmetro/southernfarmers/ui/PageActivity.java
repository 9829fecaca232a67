/*
 * Shows a three-page guide pager with three dot indicators under it. initView first stores the
 * layout inflater, and then setView uses it to inflate page_fragment three times. Each page gets
 * its own guide image, and only the last page shows its bottom layout. The page views go to
 * ViewPageAdapter. A page-change listener moves the focused dot from oldPosition to the selected
 * page. Tapping pageBut opens MainActivity and finishes this activity, so back does not return to
 * the guide.
 */
package com.melmetro.southernfarmers.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.ViewPageAdapter;
import com.melmetro.southernfarmers.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PageActivity extends BaseActivity {
    private ViewPager vp;
    /**
     * Inflated pages in swipe order; index i here is page i and dot i.
     */
    private List<View> Mview = new ArrayList<>();
    private ViewPageAdapter adapter;
    private LayoutInflater inflater;//填充器

    public static Intent createIntent(Context mContext) {
        return new Intent(mContext, PageActivity.class);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initView() {
        // Must be set before setView, which inflates every page through it.
        inflater=getLayoutInflater();
        setView();
    }

    private List<View> dots;
    /**
     * Starts at 0 to match dot_1 being given the focused background before any swipe.
     */
    private int oldPosition = 0;
    private int currentItem;

    private void setView() {
        vp = (ViewPager)findViewById(R.id.viewp_01);
        dots = new ArrayList();
        //添加处于未选择状态的小圆点到dots链表中
        dots.add(findViewById(R.id.dot_1));
        dots.add(findViewById(R.id.dot_2));
        dots.add(findViewById(R.id.dot_3));

        dots.get(0).setBackgroundResource(R.drawable.dot_focused);
        // Loop count 3 matches the three dots; onPageSelected indexes dots by page position, so
        // page and dot counts must agree.
        for (int i = 0; i < 3; i++) {
            View view = inflater.inflate(R.layout.page_fragment, null);
            ImageView iv = (ImageView) view.findViewById(R.id.ivImage);
            LinearLayout layout= (LinearLayout) view.findViewById(R.id.pageLinear);
            TextView but= (TextView) view.findViewById(R.id.pageBut);
            switch (i) {
                case 0:iv.setImageResource(R.mipmap.bg_guide_01);
                   break;
                case 1:iv.setImageResource(R.mipmap.bg_guide_02);
                   break;
                case 2:iv.setImageResource(R.mipmap.bg_guide_03);
                   break;
                   default:break;
            }

            // Only the third page (i == 2) shows pageLinear, so pageBut is visible there even
            // though each page's button gets the listener.
            if (i==2){
               layout.setVisibility(View.VISIBLE);
            }else {
                layout.setVisibility(View.GONE);
            }
            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(MainActivity.createIntent(mContext));
                    finish();

                }
            });
            Mview.add(view);
        }
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    //页面选项发生变化时，将原小圆点设为未选中样式，将选中的小圆点设为选中样式
                    dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                    dots.get(i).setBackgroundResource(R.drawable.dot_focused);
                    oldPosition = i;
                    //记录当前播放到第几页
                    currentItem = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        adapter=new ViewPageAdapter(this,Mview);
        vp.setAdapter(adapter);
    }
}
