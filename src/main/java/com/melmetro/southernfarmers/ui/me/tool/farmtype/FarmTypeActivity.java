/*
 * Lists the farming types fetched by the presenter and returns the one the user picks. initView
 * sets up the list and asks the presenter for the farming category. getTypeSuccess then fills the
 * adapter with those types plus a trailing custom entry. Picking a fetched type returns its name
 * and id as an OK result and closes the screen. Picking the custom entry opens
 * EditFarmTypeActivity, and onActivityResult inserts the name it returns as a new row just before
 * the custom entry.
 */
package com.melmetro.southernfarmers.ui.me.tool.farmtype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.report.ReportType;
import com.melmetro.southernfarmers.ui.common.report.adapter.ReportAdapter;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.common.type.TypeConstants;
import com.melmetro.southernfarmers.ui.common.type.TypeContract;
import com.melmetro.southernfarmers.ui.common.type.TypePresenter;

import java.util.ArrayList;
import java.util.List;

public class FarmTypeActivity extends ToolbarActivity<TypePresenter> implements TypeContract.TypeView {
    /**
     * Assigned by FarmTypeActivity_ViewBinding when the layout is bound.
     */
    RecyclerView rvReportType;

    private ReportAdapter reportAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, FarmTypeActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("农事类型");
    }

    @Override
    public void initView() {
        super.initView();

        reportAdapter = new ReportAdapter(mContext);
        rvReportType.setLayoutManager(new LinearLayoutManager(mContext));
        rvReportType.setAdapter(reportAdapter);

        reportAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // This guard ignores taps that arrive before any rows have loaded.
                if (reportAdapter != null && reportAdapter.getCount() > 0) {
                    ReportType data = reportAdapter.getItem(position);
                    // The custom row is recognised by its id, not by its position, so added rows
                    // do not break the check.
                    if (FarmTypeConstants.EDIT_FARM_TYPE_ID.equals(data.getTypeId())) {
                        startActivityForResult(EditFarmTypeActivity.createIntent(mContext), FarmTypeConstants.REQUEST_EDIT_FARM_TYPE_CODE);
                    } else {
                        // The launching intent is reused as the result, so the caller's own extras
                        // come back with the chosen name and id.
                        Intent intent = getIntent();
                        intent.putExtra(FarmTypeConstants.EXTRA_FARM_TYPE_NAME, data.getName());
                        intent.putExtra(FarmTypeConstants.EXTRA_FARM_TYPE_ID, data.getTypeId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        // The answer arrives later through getTypeSuccess or getTypeError.
        mPresenter.getTypes(TypeConstants.Type.FARMING_TYPE.value());
    }

    @Override
    public void getTypeSuccess(List<Type> data) {
        // An empty list adds nothing, not even the custom entry, so the user then has no way to
        // type a type.
        if (data.size() > 0) {
            List<ReportType> reportTypes = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                reportTypes.add(new ReportType(data.get(i).getName(), data.get(i).getTypeId()));
            }
            // The custom entry must stay last, because onActivityResult inserts relative to the
            // end of the list.
            reportTypes.add(new ReportType("自定义", FarmTypeConstants.EDIT_FARM_TYPE_ID));

            reportAdapter.addAll(reportTypes);
        }
    }

    @Override
    public void getTypeError(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled edit, such as a back press, leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case FarmTypeConstants.REQUEST_EDIT_FARM_TYPE_CODE:
                // data is assumed non-null here; EditFarmTypeActivity always sets an intent with
                // its OK result.
                String farmTypeName = data.getStringExtra(FarmTypeConstants.EXTRA_FARM_TYPE_NAME);
                // Every typed type gets the same id. With 3 fetched types the count is 4 and the
                // custom entry sits at index 3. The new row goes in at index 3 and the custom
                // entry moves to index 4.
                ReportType reportType = new ReportType(farmTypeName, FarmTypeConstants.NEW_FARM_TYPE_ID);
                // Insert before the trailing custom entry
                reportAdapter.addItem(reportAdapter.getCount() - 1, reportType);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_activity;
    }

    @Override
    public void showError(Throwable e) {

    }

}
