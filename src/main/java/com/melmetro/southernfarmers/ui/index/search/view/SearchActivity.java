/*
 * Runs the search screen, which has a history and tag panel above a pager of result tabs. Typed
 * text, a history tag or a hot tag all go through `search`. The first search builds the tabs for
 * the requested type through `startFragment`. Later searches are posted as "search" events that
 * the existing fragments listen for. History is kept in the database with the newest entry first,
 * and hot tags come from `FlagPresenter`. Focus on the input decides which of the two panels is
 * visible.
 */
package com.melmetro.southernfarmers.ui.index.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melmetro.lib.base.ViewPageInfo;
import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.PageFragmentAdapter;
import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.index.search.History;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;
import com.melmetro.southernfarmers.ui.index.search.fragment.ask.AskFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.course.CourseFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.exchange.ExchangeFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.expert.ExpertFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.live.LiveFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.news.NewsFragment;
import com.melmetro.southernfarmers.ui.index.search.fragment.shortVideo.SearchShortVideoFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 搜索Activity
 */
public class SearchActivity extends BaseActivity<FlagPresenter> implements FlagContract.FlagView {
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.llSearchEdit)
    LinearLayout llSearchEdit;
    @BindView(R.id.llSearchResult)
    LinearLayout llSearchResult;

    @BindView(R.id.tcvHistory)
    TagCloudView tcvHistory;
    @BindView(R.id.tcvLabel)
    TagCloudView tcvLabel;

    @BindView(R.id.pageTab)
    PagerSlidingTabStrip pageTab;
    @BindView(R.id.vpFragment)
    ViewPager vpFragment;

    List<String> historyList = new ArrayList<>();
    List<String> labelList = new ArrayList<>();
    private PageFragmentAdapter mTabsAdapter;
    /**
     * Search type from the launching intent; it is -1 when the extra is missing.
     */
    private int typeValue;

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        typeValue = getIntent().getIntExtra("type", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }


    @Override
    public void initView() {
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearchContent.getText().toString();
                // An empty query still returns true, which consumes the search key without doing
                // anything.
                if (!TextUtils.isEmpty(content)) {
                    search(content);
                    insertSearchHistory(content);
                    showSearchHistory();
                }
                return true;
            }
            return false;
        });

        // While the input has focus the history and tag panel shows; otherwise the results panel
        // shows. `search` moves focus away to switch to results.
        etSearchContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                llSearchEdit.setVisibility(View.VISIBLE);
                llSearchResult.setVisibility(View.GONE);
            } else {
                llSearchEdit.setVisibility(View.GONE);
                llSearchResult.setVisibility(View.VISIBLE);
            }
        });

        if (mTabsAdapter == null) {
            mTabsAdapter = new PageFragmentAdapter(getSupportFragmentManager(), pageTab, vpFragment);
            vpFragment.setAdapter(mTabsAdapter);
            // With a limit of five, the five INDEX tabs all stay alive, so each of them keeps
            // receiving "search" events.
            vpFragment.setOffscreenPageLimit(5);
        }

        tcvHistory.setOnTagClickListener(position -> {
            // The bounds check guards against a tag position that no longer matches `historyList`.
            if (historyList.size() > position) {
                search(historyList.get(position));
                insertSearchHistory(historyList.get(position));
                showSearchHistory();
            }
        });

        tcvLabel.setOnTagClickListener(position -> {
            if (labelList.size() > position) {
                // Hot-tag searches are not saved to history, unlike typed or history searches.
                search(labelList.get(position));
            }
        });

        showSearchHistory();
        // The tags arrive later through `getFlagSuccess`.
        mPresenter.getFlag();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Search.value());
    }

    public void insertSearchHistory(String str) {
        List<History> queryByWhere = DBUtil.getQueryByWhere(History.class, "content", str);
        if (queryByWhere.size() > 0) {
            // Removing the old row before inserting gives a repeated term a new id, so the
            // descending-id query shows it first. For example, with history b, a (b newest),
            // searching "a" gives a, b.
            DBUtil.deleteWhere(History.class, "content", new String[]{str});

        }
        DBUtil.insert(new History(str));
    }

    public void showSearchHistory() {
        // The tag views are cleared first; the fields are only replaced when the table has rows.
        tcvHistory.removeAllViews();

        List<History> queryAllOrderDesc = DBUtil.getQueryAllOrderDesc(History.class, "id");
        if (queryAllOrderDesc.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < queryAllOrderDesc.size(); i++) {
                list.add(queryAllOrderDesc.get(i).getContent());
            }
            historyList = list;
            tcvHistory.setTags(list);
        }
    }

    public void search(String str) {
        // An empty adapter means no search has run yet, so the tabs are built with the text in
        // their arguments; after that, the text is broadcast to the fragments already showing.
        if (mTabsAdapter.getCount() == 0) {
            startFragment(str);
        } else {
            mPresenter.mRxManager.post("search", str);
        }
        etSearchContent.setText(str);
        etSearchContent.clearFocus();
        // Moving focus to the pager makes the focus listener hide the history panel and show
        // results.
        setFocus(vpFragment);
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's RxManager, including any in-flight tag request.
        mPresenter.mRxManager.clear();
    }

    public void startFragment(String content) {
        ArrayList<ViewPageInfo> tabList = new ArrayList<>();
        // One bundle is shared by every tab, and each fragment reads "search_content" from it.
        Bundle bundle = new Bundle();
        bundle.putString("search_content", content);

        // INDEX shows five tabs with the strip visible; the other types show a single tab with the
        // strip hidden. Any unmatched value, including the -1 default unless a type uses it, falls
        // back to the exchange tab.
        if (typeValue == SearchConstants.SearchTypeView.INDEX.value()) {
            pageTab.setVisibility(View.VISIBLE);
            tabList.add(new ViewPageInfo("资讯", "news", NewsFragment.class, bundle));
            tabList.add(new ViewPageInfo("交流", "exchange", ExchangeFragment.class, bundle));
            tabList.add(new ViewPageInfo("问答", "ask", AskFragment.class, bundle));
            tabList.add(new ViewPageInfo("专家", "expert", ExpertFragment.class, bundle));
            tabList.add(new ViewPageInfo("课程", "course", CourseFragment.class, bundle));
        } else if (typeValue == SearchConstants.SearchTypeView.ASK.value()) {
            pageTab.setVisibility(View.GONE);
            tabList.add(new ViewPageInfo("问答", "ask", AskFragment.class, bundle));
        } else if (typeValue == SearchConstants.SearchTypeView.LIVE.value()) {
            pageTab.setVisibility(View.GONE);
            tabList.add(new ViewPageInfo("直播", "live", LiveFragment.class, bundle));
        } else if (typeValue == SearchConstants.SearchTypeView.SHORT_VIDEO.value()) {
            pageTab.setVisibility(View.GONE);
            tabList.add(new ViewPageInfo("短视频", "shortVideo", SearchShortVideoFragment.class, bundle));
        }else {
            pageTab.setVisibility(View.GONE);
            tabList.add(new ViewPageInfo("交流", "exchange", ExchangeFragment.class, bundle));
        }

        // Replaces any existing tabs rather than adding to them.
        mTabsAdapter.removeAll();
        mTabsAdapter.addAllTab(tabList);
        mTabsAdapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        // Handles the back icon and the clear-history button, which are wired in
        // `SearchActivity_ViewBinding`.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvClearHistory:
                // Deleting every row and then refreshing leaves the history cloud empty.
                DBUtil.deleteAll(History.class);
                showSearchHistory();
                break;
        }
    }


    @Override
    public void getFlagSuccess(String flag) {
        // Splits on commas, so "a,b" gives the tags a and b; an empty string leaves the current
        // tags untouched.
        if (!TextUtils.isEmpty(flag)) {
            String[] arr = flag.split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < arr.length; i++) {
                list.add(arr[i]);
            }
            labelList = list;
            tcvLabel.setTags(list);
        }
    }

    /**
     * 输完关键字后让指定的 view 获取焦点，使 EditText 失去焦点
     */
    public void setFocus(View view) {
        // The view must be focusable, including in touch mode, before the request calls can move
        // focus to it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 111 is passed back to the caller, and then this
        // screen closes.
        if (resultCode == RESULT_OK && requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
