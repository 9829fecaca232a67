/*
 * Calendar screen of work logs. It loads the logs for the selected time, groups them into 31
 * day-of-month buckets, passes the per-day counts to the adapter and lists the selected day's
 * bucket. A new day only re-slices the loaded buckets, while a new month fetches again. The
 * toolbar action opens PublishLogActivity for the selected time once recording and storage
 * permission are granted; if either is missing, a dialog asks for them first.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.me.tool.ToolConstants;
import com.melmetro.southernfarmers.ui.me.tool.calendar.adapter.CalendarHeadAdapter;
import com.melmetro.southernfarmers.ui.me.tool.log.Log;
import com.melmetro.southernfarmers.ui.me.tool.log.adapter.LogAdapter;
import com.melmetro.southernfarmers.ui.me.tool.log.publish.PublishLogActivity;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkLogActivity extends BaseRecyclerActivity<LogPresenter, Log> implements
        LogContract.LogView,
        CalendarHeadAdapter.TimeChange {
    public static final int WORK_LOG_REQUEST_CODE = 101;
    /**
     * Selected date; starts at the current moment and is replaced by the calendar callbacks.
     */
    long time = System.currentTimeMillis();
    /**
     * Number of logs per day of the month, index 0 for day 1.
     */
    private int[] count = new int[31];
    /**
     * Logs grouped by day of month, indexed like count; empty until the first success.
     */
    private List<List<Log>> dayLogList = new ArrayList<>();

    /**
     * Both must be granted before the publish screen is opened.
     */
    String[] mPermission = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WorkLogActivity.class);
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        // The list is filled by one getList call per fetch, so loading more is turned off.
        mRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new LogAdapter(mContext, this, ToolConstants.Type.LOG.value());
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(time);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("工作日志");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("写日志");
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void success(List<Log> list) {
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        dayLogList.clear();
        for (int i = 0; i < 31; i++) {
            dayLogList.add(new ArrayList<>());
        }
        for (Log log : list) {
            int day = Integer.valueOf(TimeUtil.time2Date(log.getWorkTime(), "dd"));
            List<Log> dayLog = dayLogList.get(day - 1);
            dayLog.add(log);
        }
        for (int i = 0; i < 31; i++) {
            count[i] = dayLogList.get(i).size();
        }
        ((CalendarHeadAdapter) mAdapter).setCount(count);
        // Lists the bucket for the currently selected day.
        changeData();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvActionRight:
                // Stays true only if every entry in mPermission is granted.
                boolean isPermission = true;
                for (String s : mPermission) {
                    if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                        isPermission = false;
                        break;
                    }
                }
                if (isPermission) {
                    startActivity(PublishLogActivity.createIntent(mContext, time));
                } else {
                    showPermissionDialog();
                }
                return;
        }
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限请求")
                .setMessage("为了方便您上传图片和录音，请授予存储与录音权限。")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The answer arrives in onRequestPermissionsResult under
                        // WORK_LOG_REQUEST_CODE.
                        ActivityCompat.requestPermissions(WorkLogActivity.this, mPermission, WORK_LOG_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WORK_LOG_REQUEST_CODE:
                // An empty result does nothing, and any denied entry returns before the publish
                // screen opens.
                if (grantResults.length > 0) {
                    for (int p : grantResults) {
                        if (p != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    startActivity(PublishLogActivity.createIntent(mContext, time));
                }
        }
    }

    @Override
    public void noticeTimeChange(long time) {
        // A new day in the loaded month only re-slices dayLogList; no request is made.
        this.time = time;
        changeData();
    }

    @Override
    public void noticeMonthChange(long time) {
        // A new month needs a fresh fetch; success then rebuilds the buckets and the list.
        this.time = time;
        mPresenter.getList(time);
    }

    public void changeData() {
        // Day of month of time, used as a 1-based bucket number; before the first success
        // dayLogList is empty and the list is left unchanged.
        int day = Integer.valueOf(TimeUtil.time2Date(time, "dd"));
        if (dayLogList.size() > 0) {
            mAdapter.resetItem(dayLogList.get(day - 1));
        }
    }
}
