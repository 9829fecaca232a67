package com.melmetro.southernfarmers.ui.index.icon.change;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.common.tool.RxManager;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.index.IndexConstants;
import com.melmetro.southernfarmers.ui.index.chnnel.Icon;
import com.melmetro.southernfarmers.ui.index.chnnel.adapter.IconAdapter;
import com.melmetro.southernfarmers.widget.DragGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：编辑首页图标
 * <p>
 * gvSHow holds the icons on the home grid (show 0) in their order: a long press drags one to
 * another place, a tap moves it to gvMore. gvMore holds the others (show 1): a tap adds one to the
 * end of the home grid. Every change is stored at once and "icon.update" is posted, so the home
 * grid follows.
 */
public class ChangeIconActivity extends ToolbarActivity {

    DragGrid gvSHow;
    ScrollGridView gvMore;

    private IconAdapter showAdapter;
    private IconAdapter moreAdapter;
    private final List<Icon> showList = new ArrayList<>();
    private final List<Icon> moreList = new ArrayList<>();
    private final RxManager mRxManager = new RxManager();

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangeIconActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_activity_change_icon;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("全部");
    }

    @Override
    public void initView() {
        super.initView();
        showAdapter = new IconAdapter(mContext);
        moreAdapter = new IconAdapter(mContext);
        gvSHow.setAdapter(showAdapter);
        gvMore.setAdapter(moreAdapter);
        for (Icon icon : DBUtil.getQueryAll(Icon.class)) {
            if (icon.getShow() == 0) {
                showList.add(icon);
            } else {
                moreList.add(icon);
            }
        }
        showAdapter.setData(showList);
        moreAdapter.setData(moreList);
        gvSHow.setOnChangeListener(new DragGrid.OnChangeListener() {
            @Override
            public void onChange(int from, int to) {
                showList.add(to, showList.remove(from));
                save();
            }
        });
        gvSHow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Icon icon = showList.remove(position);
                icon.setShow(1);
                moreList.add(icon);
                save();
            }
        });
    }

    /**
     * 更多图标：点击加到首页图标的最后
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Icon icon = moreList.remove(position);
        icon.setShow(0);
        showList.add(icon);
        save();
    }

    /**
     * The home grid lists the rows in key order, so the rows' keys are dealt out again in the new
     * order (home icons first) and every row is updated under its new key.
     */
    private void save() {
        List<Icon> all = new ArrayList<>(showList);
        all.addAll(moreList);
        List<Integer> ids = new ArrayList<>();
        for (Icon icon : all) {
            ids.add(icon.get_id());
        }
        Collections.sort(ids);
        for (int i = 0; i < all.size(); i++) {
            all.get(i).set_id(ids.get(i));
            DBUtil.update(all.get(i));
        }
        showAdapter.setData(showList);
        moreAdapter.setData(moreList);
        mRxManager.post(IndexConstants.RX_ICON_UPDATE, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRxManager.clear();
    }
}
