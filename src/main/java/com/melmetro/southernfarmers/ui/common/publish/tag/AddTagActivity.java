/*
 * Lets the user pick topic labels and returns their ids and names to the caller as an activity
 * result. initView shows a loading state and asks the presenter for labels; getLabelSuccess keeps
 * only level-1 labels, groups them under their types and fills the adapter. addOneLabel and
 * delOneLabel maintain selectLabel. The finish button's onClick joins that list into the result
 * extras. After an error, tapping the empty layout retries the fetch.
 */
package com.melmetro.southernfarmers.ui.common.publish.tag;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.publish.PublishConstants;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.index.label.LabelTypeInfo;
import com.melmetro.southernfarmers.ui.index.label.adapter.LabelOneAdapter;
import com.melmetro.southernfarmers.ui.index.label.adapter.LabelTypeAdapter;
import com.melmetro.southernfarmers.ui.index.label.view.LabelContract;
import com.melmetro.southernfarmers.ui.index.label.view.LabelPresenter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends ToolbarActivity<LabelPresenter> implements LabelContract.LabelView, LabelOneAdapter.LabelClick {
    /**
     * Builds a plain launch intent with no extras; the picked labels come back through setResult
     * in onClick.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AddTagActivity.class);
        return intent;
    }

    EmptyLayout emptyLayout;

    RecyclerView rvLabel;

    private LabelTypeAdapter labelTypeAdapter;

    /**
     * Level-1 labels from the last successful load.
     */
    List<Label> allLabel;

    /**
     * Labels currently picked, in pick order, which is also the order of the returned ids and
     * names.
     */
    private List<Label> selectLabel = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.index_label_activity;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("选择标签");
    }

    @Override
    public void initView() {
        super.initView();
        // 加载中
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Tapping the layout, for example after a network error, requests the labels again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getLabels();
            }
        });

        labelTypeAdapter = new LabelTypeAdapter(mContext, this);
        rvLabel.setLayoutManager(new LinearLayoutManager(mContext));
        rvLabel.setAdapter(labelTypeAdapter);
        mPresenter.getLabels();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 完成选择
            case R.id.btnFinish:
                // Ids include every selected label, but names include only level-1 ones; e.g.
                // picking id 5 (level 1, "A") then id 7 (level 2, "B") gives ids "5,7" and names
                // "A". An empty selection returns two empty strings.
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                boolean isFirst = true;
                boolean isFirstName = true;
                for (Label l: selectLabel) {
                    if (l.getLevel() == 1) {
                        if (isFirstName)  {
                            names.append(l.getName());
                            isFirstName = false;
                        }else {
                            names.append("," + l.getName());
                        }
                    }
                    if (isFirst) {
                        ids.append(l.getLabelId());
                        isFirst = false;
                    } else {
                        ids.append("," + l.getLabelId());
                    }
                }
                // Reuses the launching intent as the result, so its original extras travel back
                // along with the two label extras.
                Intent data = getIntent();
                data.putExtra(PublishConstants.Extra.PUBLISH_LABEL_ID, ids.toString());
                data.putExtra(PublishConstants.Extra.PUBLISH_LABEL_NAME, names.toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void getLabelSuccess(List<Type> types, List<Label> labels) {
        // Only level-1 labels are shown. Each type gets the level-1 labels whose belongId equals
        // its typeId, and a type with none still gets an entry with an empty list.
        List<Label> oneLabel = new ArrayList<>();
        for(Label label: labels) {
            if (label.getLevel() == 1) oneLabel.add(label);
        }
        allLabel = oneLabel;
        for(int i = 0;i < labels.size(); i++) {
            // Sets isAttention to 2 on every label received, including those not shown.
            labels.get(i).setIsAttention(2);
        }
        List<LabelTypeInfo> info = new ArrayList<>();
        for(Type type: types) {
            List<Label> labelList = new ArrayList<>();
            for(Label label: oneLabel) {
                // getBelongId must not return null here, or equals throws a NullPointerException.
                if (label.getBelongId().equals(type.getTypeId())) {
                    labelList.add(label);
                }
            }
            info.add(new LabelTypeInfo(type, labelList));
        }
        labelTypeAdapter.addAll(info);
        // 隐藏
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getLabelError() {
        // 网络错误
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void setLabelSuccess() {

    }

    @Override
    public void setLabelError(Throwable error) {

    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void addOneLabel(Label label) {
        // Appends without a duplicate check, so a label added twice appears twice in the returned
        // ids and names.
        selectLabel.add(label);
    }

    @Override
    public void delOneLabel(Label label) {
        // Builds a new list without any entry whose labelId equals the given one, so duplicates
        // are all removed; the given label's id must not be null.
        List<Label> newLabelList = new ArrayList<>();
        for(Label l: selectLabel) {
            if (!label.getLabelId().equals(l.getLabelId())) {
                newLabelList.add(l);
            }
        }
        selectLabel = newLabelList;
    }
}
