/*
 * Screen where the user picks interest labels, grouped by type. initView shows a loading state and
 * asks the presenter for labels. getLabelSuccess keeps only level-1 labels, seeds selectLabel with
 * those already followed, and groups them by type for the list. Row toggles arrive through
 * addOneLabel and delOneLabel, which edit selectLabel. On Finish, a logged-in user's choice is
 * sent as a comma-separated id string and stored locally once the server accepts it; with no user,
 * it is stored locally right away.
 */
package com.melmetro.southernfarmers.ui.index.label.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.index.label.LabelTypeInfo;
import com.melmetro.southernfarmers.ui.index.label.adapter.LabelOneAdapter;
import com.melmetro.southernfarmers.ui.index.label.adapter.LabelTypeAdapter;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import net.nashlegend.anypref.AnyPref;

public class LabelActivity extends ToolbarActivity<LabelPresenter> implements LabelContract.LabelView, LabelOneAdapter.LabelClick {
    EmptyLayout emptyLayout;
    RecyclerView rvLabel;

    private LabelTypeAdapter labelTypeAdapter;
    /**
     * allLabel holds the level-1 labels from the last load; selectLabel is the set that Finish
     * saves.
     */
    private List<Label> allLabel = new ArrayList<>();
    private List<Label> selectLabel = new ArrayList<>();
    /**
     * Id string of the last submit, kept so setLabelSuccess can store it on the user.
     */
    String label;


    public static Intent createIntent(Context context) {
        return new Intent(context, LabelActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("选择兴趣");
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_label_activity;
    }

    @Override
    public void initView() {
        super.initView();
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getLabels();
            }
        });
        labelTypeAdapter = new LabelTypeAdapter(mContext, this);
        rvLabel.setLayoutManager(new LinearLayoutManager(mContext));
        rvLabel.setAdapter(labelTypeAdapter);
        // The request comes last, after labelTypeAdapter exists, because getLabelSuccess writes
        // into it.
        mPresenter.getLabels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions the presenter registered in mRxManager.
        mPresenter.mRxManager.clear();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFinish:
                if (UserSessionManager.getInstance().hasUser()) {
                    label = buildMyLabel();
                    showDialog("修改中...");
                    mPresenter.setMyLabel(label);
                } else {
                    // Guest path: replaces every stored Label with the current selection, sets the
                    // label.show flag and posts change_label, with no server call.
                    DBUtil.deleteAll(Label.class);
                    DBUtil.insertAll(selectLabel);
                    AnyPref.getDefault().putBoolean("label.show", true).commit();
                    mPresenter.mRxManager.post("change_label", "");
                    finish();
                }
                break;
        }
    }

    /**
     * Joins the selected ids with commas and no spaces, in selection order: ids 3, 7, 9 give
     * "3,7,9", and an empty selection gives an empty string.
     */
    private String buildMyLabel() {
        StringBuilder myLabelId = new StringBuilder();
        boolean first = true;
        for (Label label : selectLabel) {
            if (first) {
                myLabelId.append(label.getLabelId());
                first = false;
            } else {
                myLabelId.append("," + label.getLabelId());
            }
        }
        return myLabelId.toString();
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void getLabelSuccess(List<Type> typeList, List<Label> labelList) {
        // Labels of any other level never reach the list or the selection.
        List<Label> bigLabel = new ArrayList<>();
        for (Label label : labelList) {
            if (label.getLevel() == 1) {
                bigLabel.add(label);
            }
        }
        allLabel = bigLabel;
        for (Label label : allLabel) {
            // Every label here is level 1, so this adds exactly the labels already followed, those
            // with isAttention 1.
            if (label.getIsAttention() == 1 || label.getLevel() == 1) {
                if (label.getIsAttention() == 1 && label.getLevel() == 1) {
                    selectLabel.add(label);
                }
            }
        }
        List<LabelTypeInfo> list = new ArrayList<>();
        // Groups follow typeList order and match belongId to typeId. A type with no labels still
        // gets an empty group; a label whose belongId matches no type is left out.
        for (Type type : typeList) {
            List<Label> labelList1 = new ArrayList<>();
            Label label;
            for (int i = 0; i < bigLabel.size(); i++) {
                label = bigLabel.get(i);
                if (label.getBelongId().equals(type.getTypeId())) {
                    labelList1.add(label);
                }
            }
            list.add(new LabelTypeInfo(type, labelList1));
        }
        labelTypeAdapter.addAll(list);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getLabelError() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void setLabelSuccess() {
        // The server accepted the ids: the id string goes into the saved user, then the same local
        // save, flag and change_label event as the guest path follow.
        hideDialog();
        User user = UserSessionManager.getInstance().getUserInfo();
        user.setLabel(label);
        UserSessionManager.getInstance().saveUserInfo(user);
        DBUtil.deleteAll(Label.class);
        DBUtil.insertAll(selectLabel);
        AnyPref.getDefault().putBoolean("label.show", true).commit();
        mPresenter.mRxManager.post("change_label", "");
        showShortToast("修改成功");
        finish();
    }

    @Override
    public void setLabelError(Throwable error) {
        hideDialog();
        // An ApiException shows the server's message, a SocketTimeoutException shows a timeout
        // message, and anything else shows a generic network-failure message.
        if (error instanceof ApiException) {
            showShortToast(((ApiException) error).getErrorMsg());
        } else if (error instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    public void addOneLabel(Label info) {
        // Called after the row has already set isAttention to 1.
        selectLabel.add(info);
    }

    @Override
    public void delOneLabel(Label info) {
        // Builds a new list without every entry that shares info's labelId, so matching is by id,
        // not by object.
        List<Label> list = new ArrayList<>();
        for (Label label : selectLabel) {
            if (!info.getLabelId().equals(label.getLabelId())) {
                list.add(label);
            }
        }
        selectLabel = list;
    }

}
