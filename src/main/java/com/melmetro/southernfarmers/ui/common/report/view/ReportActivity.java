/*
 * Lists report reasons and sends a report for one piece of content when a reason is tapped. A
 * separate TypePresenter, with this activity as its TypeView, loads the reasons into
 * getTypeSuccess, which turns each Type into a list item. A tap sends the intent's type and
 * content id plus the tapped reason's id to the report presenter. reportSuccess closes the screen;
 * reportError keeps it open.
 */
package com.melmetro.southernfarmers.ui.common.report.view;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.report.ReportConstants;
import com.melmetro.southernfarmers.ui.common.report.ReportType;
import com.melmetro.southernfarmers.ui.common.report.adapter.ReportAdapter;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.common.type.TypeConstants;
import com.melmetro.southernfarmers.ui.common.type.TypeContract;
import com.melmetro.southernfarmers.ui.common.type.TypePresenter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends ToolbarActivity<ReportPresenter> implements ReportContract.ReportView, BaseRecyclerAdapter.OnItemClickListener, TypeContract.TypeView {
    /**
     * The int and string stored here are read back under the same keys in initIntentValue.
     */
    public static Intent createIntent(Context context, int type, String contentId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(ReportConstants.EXTRA_REPORT_TYPE, type);
        intent.putExtra(ReportConstants.EXTRA_CONTENT_ID, contentId);
        return intent;
    }

    RecyclerView rvReportType;

    private TypePresenter typePresenter;
    private ReportAdapter reportAdapter;

    int type;
    String contentId;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // A missing type extra yields -1, which is passed on to report unchanged.
        type = getIntent().getIntExtra(ReportConstants.EXTRA_REPORT_TYPE, -1);
        contentId = getIntent().getStringExtra(ReportConstants.EXTRA_CONTENT_ID);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("举报");
    }

    @Override
    public void initView() {
        super.initView();
        reportAdapter = new ReportAdapter(mContext);
        rvReportType.setLayoutManager(new LinearLayoutManager(mContext));
        rvReportType.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(this);

        // Attaching this activity as the second presenter's view routes the loaded reasons to
        // getTypeSuccess and getTypeError.
        typePresenter = new TypePresenter();
        typePresenter.attachV(mContext, this);
        typePresenter.getTypes(TypeConstants.Type.REPORT.value());
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_activity;
    }

    @Override
    public void reportSuccess() {
        hideDialog();
        showShortToast("举报成功");
        finish();
    }

    @Override
    public void reportError(Throwable e) {
        hideDialog();
        showShortToast("举报失败");
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onItemClick(int position, long id) {
        // The guard skips sending while the list is empty; the dialog shown here is hidden by
        // reportSuccess or reportError.
        if (reportAdapter != null && reportAdapter.getItemCount() > 0) {
            showDialog("发送中...");
            mPresenter.report(type, contentId, reportAdapter.getItem(position).getTypeId());
        }
    }

    @Override
    public void getTypeSuccess(List<Type> types) {
        // The ReportType built here is the imported class holding a name and type id, not the enum
        // in ReportConstants; an empty list leaves the adapter unchanged.
        if (types.size() > 0) {
            List<ReportType> reportTypes = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                reportTypes.add(new ReportType(types.get(i).getName(), types.get(i).getTypeId()));
            }
            reportAdapter.addAll(reportTypes);
        }
    }

    @Override
    public void getTypeError(Throwable e) {
        showShortToast("加载失败");
    }
}
