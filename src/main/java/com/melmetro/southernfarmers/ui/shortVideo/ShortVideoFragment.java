/*
 * Shows short videos in a two-column staggered grid, with search, like and collect updates, and a
 * release button that leads either to recording or to a saved draft. requestData asks the
 * presenter for a page using the search text in content. success appends the results to mData,
 * clearing it first on page 0, and then passes them to the base list. A like tap stores its
 * position in mLikePos, and the presenter's likeSuccess or cancelLikeSuccess later updates that
 * row. Releasing checks login and permissions, then either starts recording or offers the stored
 * draft, and onActivityResult forwards a recorded path to the release screen.
 */
package com.melmetro.southernfarmers.ui.shortVideo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnorio.library.activity.VideoRecordActivity;
import com.elronix.library.video.bean.ElroNixListBean;
import com.google.gson.Gson;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.shortVideo.adapter.ShortVideoAdapter;
import com.melmetro.southernfarmers.ui.shortVideo.decoration.ShortVideoItemDecoration;
import com.melmetro.southernfarmers.ui.shortVideo.entity.RxRefreshShortVideo;
import com.melmetro.southernfarmers.ui.shortVideo.entity.ShortVideoDraft;
import com.melmetro.southernfarmers.ui.shortVideo.entity.ShortVideoListType;
import com.melmetro.southernfarmers.ui.shortVideo.view.list.ShortVideoDetailListActivity;
import com.melmetro.southernfarmers.ui.shortVideo.view.release.ReleaseShortVideoActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.CommDialogUtils;
import com.melmetro.southernfarmers.utils.FileUtil;
import com.melmetro.southernfarmers.utils.Preferences;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment extends BaseRecyclerViewFragment<ShortVideoPresenter, ElroNixListBean.VideoDataBean.VideoListBean> implements ShortVideoContract.ShortVideoView {

    /**
     * Request code for the permission request started from showPermissionDialog;
     * onRequestPermissionsResult goes on to release only for this code.
     */
    public static final int SHORT_VIDEO_REQUEST_CODE = 100;
    /**
     * Search text sent with every list request; "search" events replace it when the fragment is
     * hosted in SearchActivity.
     */
    String content = "";
    /**
     * When true, initView starts the release flow once and resets the flag to false.
     */
    boolean isJump = false;
    /**
     * The fragment's own copy of the loaded items, kept alongside the adapter; collect refreshes
     * update it, and it is passed to the detail list.
     */
    private List<ElroNixListBean.VideoDataBean.VideoListBean> mData = new ArrayList<>();

    ImageView ivRelease;
    TextView tvSearch;
    protected EmptyLayout mErrorLayout;
    /**
     * Compared with the host activity's simple class name to decide whether to subscribe to
     * "search" events.
     */
    private static final String currentActivity = "SearchActivity";
    /**
     * Position of the last like tap; the presenter's reply carries only a count, so this value
     * tells likeSuccess and cancelLikeSuccess which row to update.
     */
    private int mLikePos;
    /**
     * All four permissions must be granted before the release button calls release directly.
     */
    String[] mPermission = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 草稿提示框
     */
    private AlertDialog dialog;

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        if (savedInstanceState != null) {
            content = getArguments().getString("search_content");
            isJump = getArguments().getBoolean("isJump", false);
        }
    }

    @Override
    protected void initRecycler() {
        // Two columns laid out vertically; GAP_HANDLING_NONE turns off moving items between spans
        // to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        ShortVideoItemDecoration decoration = new ShortVideoItemDecoration();
        mRecyclerView.addItemDecoration(decoration);
        //解决状态更新显示动画问题
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // A zero change duration together with disabled change animations makes notifyItemChanged
        // after a like redraw the row in place without a fade.
        itemAnimator.setChangeDuration(0);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page and count come from mBean and the search text from content; results arrive in
        // success or in error.
        mPresenter.getShortVideoSearchList(mBean.getPage(), mBean.getCount(), content);
    }

    @Override
    public void initView() {
        super.initView();
        if (getActivity().getClass().getSimpleName().equals(currentActivity)) {
            initSearchRxManager();
        }
        initRefreshRxManager();

        // Posting to ivRelease's message queue delays release until after initView has returned.
        if (isJump) {
            isJump = false;
            ivRelease.post(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });


        }
    }

    private void initSearchRxManager() {
        mPresenter.mRxManager.on("search", o -> {
            // Each "search" event carries the new text, and onRefreshing then reloads the list
            // with it.
            content = (String) o;
            onRefreshing();
        });
    }

    /**
     * 刷新点赞
     */
    private void initRefreshRxManager() {
        mPresenter.mRxManager.on("short_video_refresh_like", o -> {
            RxRefreshShortVideo refreshShortVideo = (RxRefreshShortVideo) o;
            // Events tagged with any list type other than the HOME ordinal are ignored by this
            // grid.
            if (refreshShortVideo.getType() != ShortVideoListType.HOME.ordinal()) {
                return;
            }
            setIvLike(refreshShortVideo.getUpvote(), refreshShortVideo.getUpvoteNum(), refreshShortVideo.getPosition());
        });
        //收藏
        mPresenter.mRxManager.on("short_video_refresh_collect", o -> {
            RxRefreshShortVideo refreshShortVideo = (RxRefreshShortVideo) o;
            if (refreshShortVideo.getType() != ShortVideoListType.HOME.ordinal()) {
                return;
            }
            // Sets the collect state on the mData item at the event's position; that position must
            // lie within mData.
            mData.get(refreshShortVideo.getPosition()).setCollect(refreshShortVideo.getCollect());
        });
    }

    /**
     * Writes the like state and count into the adapter item at pos and redraws only that row; does
     * nothing if the adapter does not exist yet.
     */
    public void setIvLike(Boolean isAdd, int number, int pos) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.getItem(pos).setUpvote(isAdd);
        mAdapter.getItem(pos).setUpvoteNum(number);
        mAdapter.notifyItemChanged(pos);


    }

    @Override
    protected BaseRecyclerAdapter<ElroNixListBean.VideoDataBean.VideoListBean> getRecyclerAdapter() {
        ShortVideoAdapter adapter = new ShortVideoAdapter(mContext, 8, false);
        // A logged-out user is sent to login and no request is made; otherwise the tapped position
        // is saved first so the presenter's reply updates that row.
        adapter.setOnLikeListener((isAdd, position, topicId) -> {
            if (!UserSessionManager.getInstance().hasUser()) {
                startActivity(LoginActivity.createIntent(mContext));
                return;
            }
            mLikePos = position;
            if (isAdd) {
                // The topic id is sent as text; for example, 42 becomes "42".
                mPresenter.setLike(String.valueOf(topicId));
            } else {
                mPresenter.cancelLike(String.valueOf(topicId));
            }
        });
        // Passes the loaded items, the HOME list type ordinal, the tapped position and the current
        // paging and search values to the detail list.
        adapter.setOnStartListener(position -> {
            //短视频详情列表
            ShortVideoDetailListActivity.createIntent(mContext, mData, ShortVideoListType.HOME.ordinal(), position, mBean.getPage(), mBean.getCount(), content);
        });
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivRelease:
                // Checks each permission in turn and stops at the first one not granted; for
                // example, camera granted but audio denied leads to the dialog.
                boolean havaPermisson = true;
                for (String permission : mPermission) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                        havaPermisson = false;
                        break;
                    }
                }
                if (havaPermisson) {
                    release();
                } else {
                    //显示权限申请弹窗
                    showPermissionDialog();
                }
                break;
            case R.id.tvSearch:
                startActivityForResult(SearchActivity.createIntent(mContext, SearchConstants.SearchTypeView.SHORT_VIDEO.value()), 0);
                break;
        }
    }

    private void showPermissionDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                .setTitle("权限请求")
                .setMessage("为了方便您上传图片、视频及录制内容，请授予存储、相机和录音权限。")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Requested on the host activity with SHORT_VIDEO_REQUEST_CODE; the
                        // negative button only closes the dialog.
                        androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), mPermission, SHORT_VIDEO_REQUEST_CODE);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Release starts only if the request code matches, the results are non-empty and every
        // permission was granted; a single denial returns without any action.
        if (requestCode == SHORT_VIDEO_REQUEST_CODE && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            release();
        }
    }

    /**
     * 短视频发布
     */
    public void release() {
        // Releasing requires a logged-in user; otherwise the login screen opens and nothing else
        // happens.
        if (!UserSessionManager.getInstance().hasUser()) {
            startActivity(LoginActivity.createIntent(mContext));
            return;
        }

        // A non-empty "short_video_draft" preference means a draft exists, so a dialog lets the
        // user resume it or record again.
        String release = Preferences.get().getString("short_video_draft");
        if (null == release || release.isEmpty()) {
            if (getActivity() != null) {
                // With no draft, recording starts with argument 0, and its result comes back to
                // onActivityResult under request code 0.
                startActivityForResult(VideoRecordActivity.createIntent(mContext, 0), 0);
            }
        } else {
            dialog = CommDialogUtils.getCommonDialog(mContext, getString(R.string.short_video_draft_title), getString(R.string.short_video_draft_left),
                    getString(R.string.short_video_draft_right), new CommDialogUtils.OnClickCallback() {
                        @Override
                        public void cancel() {
                            cancelDialog();
                        }

                        @Override
                        public void confirm() {
                            contEditing();
                        }
                    });
            dialog.show();
        }
    }

    /**
     * 录制结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results under request code 0, which every recording launch in
        // this class uses; an empty path stops here.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            int type = data.getIntExtra("type", 0);
            String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)) {
                return;
            }

            // For type 3, the stored draft JSON is parsed, its video path is set to the new path
            // and the JSON is written back, so the saved draft points at the new file.
            if (type == 3) {
                //草稿继续编辑，需要更新path
                String sVideoDraft = Preferences.get().getString("short_video_draft");
                ShortVideoDraft localDraft = new Gson().fromJson(sVideoDraft, ShortVideoDraft.class);
                localDraft.setVideoPath(path);
                Preferences.get().putString("short_video_draft", new Gson().toJson(localDraft));
            }
            // Started through mContext rather than for a result, so nothing comes back here from
            // the release screen.
            mContext.startActivity(ReleaseShortVideoActivity.createIntent(getContext(), path, type));
        }
    }

    //取消回调
    private void cancelDialog() {
        // On cancel, recording starts with argument 2; the draft preference itself is not touched
        // here.
        dialog.dismiss();
        if (getActivity() != null) {
            startActivityForResult(VideoRecordActivity.createIntent(mContext, 2), 0);
        }
    }

    //继续编辑
    private void contEditing() {
        dialog.dismiss();

        String sVideoDraft = Preferences.get().getString("short_video_draft");
        // Parsed from the same preference that release found to be non-empty.
        ShortVideoDraft localDraft = new Gson().fromJson(sVideoDraft, ShortVideoDraft.class);
        //草稿继续编辑，判断视频path是否存在
        boolean result = FileUtil.checkFilePathExists(localDraft.getVideoPath());
        if (!result) {
            showShortToast(getString(R.string.short_video_draft_path_invalid));
            // If the draft's video file no longer exists, a toast is shown and recording starts
            // with argument 3 under request code 0.
            startActivityForResult(VideoRecordActivity.createIntent(mContext, 3), 0);
        } else {
            // If the file exists, the release screen receives the whole draft JSON string in the
            // path argument, with type 1.
            mContext.startActivity(ReleaseShortVideoActivity.createIntent(getContext(), Preferences.get().getString("short_video_draft"), 1));
        }
    }

    public void refreshData() {
        autoRefresh();
    }

    @Override
    public void success(List<ElroNixListBean.VideoDataBean.VideoListBean> videoListBeans) {
        // Page 0 marks a new load, so earlier items are dropped and later pages append; for
        // example, page 0 with 10 items gives 10, and page 1 with 10 more gives 20.
        if (mBean.getPage() == 0) {
            mData.clear();
        }
        if (!videoListBeans.isEmpty())
            mData.addAll(videoListBeans);
        // onDataSuccess receives only this page's items and is called even when the list is empty.
        onDataSuccess(videoListBeans);
    }

    @Override
    public void likeSuccess(int upvoteNum) {
        // Marks the row saved in mLikePos as liked, using the count returned by the server.
        setIvLike(true, upvoteNum, mLikePos);
    }

    @Override
    public void cancelLikeSuccess(int upvoteNum) {
        setIvLike(false, upvoteNum, mLikePos);
    }

    @Override
    public void error(Throwable e) {
        onDataError();
        // For an ApiException its error message is shown; for any other throwable, getMessage is
        // shown.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast(e.getMessage());
        }
    }

    @Override
    public void showError(Throwable e) {
        // Unlike error, this only calls onDataError and shows no toast.
        onDataError();
    }

}
