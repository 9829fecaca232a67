/*
 * Lets the user edit which first-level labels they subscribe to. initView shows a loading layout
 * and asks the presenter for labels; getLabelSuccess keeps only level-1 labels, preselects those
 * already followed and groups them by type for the adapter, while addOneLabel and delOneLabel,
 * called back through LabelClick, change the selection. Pressing finish joins the selected ids
 * into a comma-separated string and sends it with setMyLabel. On success it saves that string to
 * the user session, replaces the stored Label rows, posts a change_label event and closes the
 * screen.
 */
package com.melmetro.southernfarmers.ui.me.subscribe;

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
import com.melmetro.southernfarmers.ui.index.label.view.LabelContract;
import com.melmetro.southernfarmers.ui.index.label.view.LabelPresenter;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends ToolbarActivity<LabelPresenter>
        implements LabelContract.LabelView, LabelOneAdapter.LabelClick {

    EmptyLayout emptyLayout;
    RecyclerView rvLabel;

    private LabelTypeAdapter labelTypeAdapter;
    /**
     * Labels currently chosen: seeded in getLabelSuccess, changed by the adapter callbacks, and
     * written to the database after a successful save.
     */
    private List<Label> selectLabel = new ArrayList<>();
    List<Label> allLabel;
    /**
     * Id string last sent to setMyLabel; setLabelSuccess stores this same value on the user, so it
     * has to be set before the request goes out.
     */
    String label;

    public static Intent createIntent(Context context) {
        return new Intent(context, SubscribeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_subscribe;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("我的订阅");
    }

    @Override
    public void initView() {
        super.initView();
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Tapping the loading or error layout repeats the label request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getLabels();
            }
        });
        labelTypeAdapter = new LabelTypeAdapter(mContext,this);
        rvLabel.setLayoutManager(new LinearLayoutManager(mContext));
        rvLabel.setAdapter(labelTypeAdapter);
        mPresenter.getLabels();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFinish :
                label = buildMyLabel();
                showDialog("修改中...");
                mPresenter.setMyLabel(label);
                break;
        }
    }

    /**
     * Joins selected label ids with commas and no trailing separator: ids 3, 7 and 9 give "3,7,9",
     * and an empty selection gives an empty string.
     */
    private String buildMyLabel() {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Label label : selectLabel) {
            if (isFirst) {
                sb.append(label.getLabelId());
                isFirst = false;
            } else {
                sb.append("," + label.getLabelId());
            }
        }
        return sb.toString();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getLabelSuccess(List<Type> typeData, List<Label> allData) {
        List<Label> levelOne = new ArrayList<>();
        for (Label b : allData) {
            if (b.getLevel() == 1) {
                levelOne.add(b);
            }
        }
        allLabel = levelOne;
        for (Label b : levelOne) {
            // A label is preselected only when it is both followed (isAttention 1) and level 1;
            // since levelOne already holds only level-1 labels, this picks the followed ones.
            if (b.getIsAttention() == 1 || b.getLevel() == 1) {
                if (b.getIsAttention() == 1 && b.getLevel() == 1) {
                    selectLabel.add(b);
                }
            }
        }
        List<LabelTypeInfo> labelData = new ArrayList<>();
        // Each type gets the level-1 labels whose belongId equals its typeId; a type with no
        // matching label still gets an entry with an empty list.
        for (Type type : typeData) {
            List<Label> subData = new ArrayList<>();
            for (Label label : levelOne) {
                if (label.getBelongId().equals(type.getTypeId())) {
                    subData.add(label);
                }
            }
            labelData.add(new LabelTypeInfo(type, subData));
        }
        labelTypeAdapter.addAll(labelData);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getLabelError() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void addOneLabel(Label b) {
        selectLabel.add(b);
    }

    @Override
    public void delOneLabel(Label b) {
        // Rebuilds the selection without any entry that shares b's labelId, so every copy of that
        // id is removed, not just the first.
        List<Label> list = new ArrayList<>();
        for (Label item : selectLabel) {
            if (!b.getLabelId().equals(item.getLabelId())) {
                list.add(item);
            }
        }
        selectLabel = list;
    }

    /**
     * Matches by labelId rather than by object identity.
     */
    public boolean checkExist(Label b) {
        for (Label label : selectLabel) {
            if (label.getLabelId().equals(b.getLabelId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLabelSuccess() {
        hideDialog();
        User user = UserSessionManager.getInstance().getUserInfo();
        user.setLabel(label);
        UserSessionManager.getInstance().saveUserInfo(user);
        // Clears every stored Label row before inserting the selection, so the table ends up
        // holding exactly the chosen labels.
        DBUtil.deleteAll(Label.class);
        DBUtil.insertAll(selectLabel);
        mPresenter.mRxManager.post("change_label", "");
        showShortToast("修改成功");
        finish();
    }

    @Override
    public void setLabelError(Throwable e) {
        hideDialog();
        // An ApiException carries its own message to show; timeouts and all other failures get
        // fixed texts.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else if (e instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's RxManager subscriptions when the screen is destroyed.
        mPresenter.mRxManager.clear();
    }
}
