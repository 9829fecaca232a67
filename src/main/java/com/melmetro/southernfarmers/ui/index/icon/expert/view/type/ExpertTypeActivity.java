/*
 * Lets the user browse expert categories on two levels: a ListView of top-level categories and a
 * RecyclerView of subcategories, each of which opens ExpertActivity for that subcategory. getTypes
 * delivers the tree to getTypeSuccess, which keeps the top level in typeList and puts every
 * subcategory into allList for searching. Typing filters allList by substring. Clearing the text
 * goes back to the subcategories of the category last tapped, held in recordPosition. A letter
 * index scrolls the subcategory list to the first entry for a letter.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.common.type.TypeConstants;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertTwoAdapter;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertTypeAdapter;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.list.ExpertActivity;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.LetterIndexView;
import com.melmetro.southernfarmers.widget.PinyinUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExpertTypeActivity extends ToolbarActivity<ExpertTypePresenter> implements ExpertTypeContract.ExpertTypeView {

    public static Intent createIntent(Context context, String title) {
        Intent intent = new Intent(context, ExpertTypeActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    ListView gvExpert;
    private ExpertTypeAdapter expertTypeAdapter;
    RecyclerView gvExpertTwo;
    private ExpertTwoAdapter expertTwoAdapter;

    EmptyLayout emptyLayout;
    LetterIndexView livIndex;
    ImageView imgBackLetter;
    TextView litterHit;
    TextView etSearchContent;

    String title;

    /**
     * Flat list of all subcategories, cleared and rebuilt on each successful load; the search
     * filters it.
     */
    private List<Type> allList = new ArrayList<>();
    private List<ExpertType> typeList = new ArrayList<>();
    /**
     * Index of the last tapped top-level category. It starts at 0 to match the first category
     * shown by default.
     */
    private int recordPosition = 0;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        this.title = getIntent().getStringExtra("title");

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(title);
    }

    @Override
    public void initView() {
        super.initView();

        initExpertTypeOne();
        initExpertTypeTwo();
    }


    private void initExpertTypeOne() {
        // 2: loading
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTypes(TypeConstants.Type.FARMING_EXPERT.value());
            }
        });

        expertTypeAdapter = new ExpertTypeAdapter(mContext);
        gvExpert.setAdapter(expertTypeAdapter);
        gvExpert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                // Saved so that clearing the search brings back this category's subcategories.
                recordPosition = position;
                expertTypeAdapter.setSelectedPosition(position);
                expertTypeAdapter.notifyDataSetInvalidated();
                expertTwoAdapter.resetItem(typeList.get(position).getChildType());
            }
        });

        mPresenter.getTypes(TypeConstants.Type.FARMING_EXPERT.value());

    }

    private void initExpertTypeTwo() {
        expertTwoAdapter = new ExpertTwoAdapter(mContext);
        // Kept as a field so the letter index can scroll it to a given position.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gvExpertTwo.setLayoutManager(manager);
        gvExpertTwo.setAdapter(expertTwoAdapter);
        expertTwoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Ignores clicks whose position is at or past the adapter's current count.
                if (expertTwoAdapter.getCount() > position) {
                    Type expert = expertTwoAdapter.getItem(position);
                    startActivity(ExpertActivity.createIntent(mContext, expert.getName(), expert.getTypeId()));
                }
            }
        });

        livIndex.setOnTouchingLetterChangedListener(new LetterIndexView.OnTouchingLetterChangedListener() {
            @Override
            public void onHit(String letter) {
                litterHit.setVisibility(View.VISIBLE);
                imgBackLetter.setVisibility(View.VISIBLE);
                litterHit.setText(letter);
                // Looks up the first subcategory for the letter's first character. -1 means there
                // is none, and the list stays where it is; otherwise offset 0 puts that entry at
                // the top.
                int position = expertTwoAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onCancel() {
                litterHit.setVisibility(View.INVISIBLE);
                imgBackLetter.setVisibility(View.INVISIBLE);
            }
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the top-level selection before filtering. filtDataByText selects
                // recordPosition again when the text becomes empty.
                expertTypeAdapter.setSelectedPosition(-1);
                expertTypeAdapter.notifyDataSetChanged();
                filtDataByText(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets each item's letter, in place, to the upper-cased first letter of its name's pinyin, or
     * to "#" if that letter is not A to Z. For example, pinyin "shuiguo" gives "S". getPingYin
     * must return at least one character for every name, because substring(0, 1) needs one.
     */
    private List<Type> filledData(List<Type> Data) {
        for (int i = 0; i < Data.size(); i++) {
            String pinyin = PinyinUtils.getPingYin(Data.get(i).getName());
            String Fristletters = pinyin.substring(0, 1).toUpperCase();
            if (Fristletters.matches("[A-Z]")) {// 如果符合则将大写拼音的首字母做为类别
                Data.get(i).setLetters(Fristletters.toUpperCase());
            } else {
                Data.get(i).setLetters("#");// 设置#号 未匹配到则为#号
            }
        }
        return Data;
    }

    private LinearLayoutManager manager;

    /**
     * Empty keyword: selects recordPosition again and shows that category's subcategories with
     * their letters set. Other keywords: keeps every allList entry whose name contains the keyword
     * anywhere, case-sensitive, without setting letters. The letter index is hidden in both cases.
     */
    private void filtDataByText(String keyword) {
        List<Type> newDataList = new ArrayList<>();

        if (TextUtils.isEmpty(keyword)) {
            livIndex.setVisibility(View.GONE);
            expertTypeAdapter.setSelectedPosition(recordPosition);
            // Before the first load typeList is empty, so this check leaves the list empty instead
            // of indexing past the end.
            if (recordPosition < typeList.size()) {
                newDataList = filledData(typeList.get(recordPosition).getChildType());
            }
        } else {
            livIndex.setVisibility(View.GONE);
            newDataList.clear();
            for (Type topic : allList) {
                String name = topic.getName();
                if (name.contains(keyword)) {
                    newDataList.add(topic);
                }
            }
        }
        expertTwoAdapter.resetItem(newDataList);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getTypeSuccess(List<ExpertType> typeList) {
        // An empty result shows the no-data state and leaves the earlier lists as they were.
        if (typeList.size() == 0) {
            // 3: no data
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // Cleared first so that a retried load does not add duplicates to the search list.
            allList.clear();
            for (ExpertType type : typeList) {
                allList.addAll(type.getChildType());
            }
            // Keeps the result list itself; the item click handler reads child types from it by
            // position.
            this.typeList = typeList;
            expertTypeAdapter.setData(typeList);
            // 默认展示第一个分类的子分类
            expertTwoAdapter.resetItem(this.typeList.get(0).getChildType());
            // 4: hide layout
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void getTypeError(Throwable e) {
        // 1: network error
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a UMeng analytics event on every resume, so each return to this screen counts
        // again.
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Expert.value());
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that ExpertTypeActivity_ViewBinding looks up.
        return R.layout.icon_expert_type_activity;
    }
}
