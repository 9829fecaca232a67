/*
 * Lets the user compose a short video post and either publish it or keep it as one local draft.
 * Picking a cover image, writing a description with a live character count and adding "#" topics
 * from a list fetched by the presenter all fill activity state. Publishing is a chain of presenter
 * callbacks: fetch upload settings, compress and upload the cover, fetch settings again, compress
 * and upload the video, then post the remote URLs with the text and topics. The remote paths are
 * kept between attempts, so a retry skips any upload that already finished. Soft-keyboard changes
 * switch the layout in and out of a topic-editing mode through setControlState.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.release;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.library.activity.VideoCoverActivity;
import com.calnorio.library.activity.VideoPreviewActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.melmetro.lib.common.tool.InputMethodUtils;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.shortVideo.adapter.ReleaseShortVideoAdapter;
import com.melmetro.southernfarmers.ui.shortVideo.entity.ShortVideoDraft;
import com.melmetro.southernfarmers.ui.shortVideo.entity.Topic;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.CommDialogUtils;
import com.melmetro.southernfarmers.utils.CompressUtils;
import com.melmetro.southernfarmers.utils.Preferences;
import com.melmetro.southernfarmers.utils.VideoUtils;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.FixedTextScrollListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 功能：发布短视频页
 */
public class ReleaseShortVideoActivity extends ToolbarActivity<ReleaseShortVideoPresenter> implements ReleaseShortVideoContrast.ReleaseShortVideoView {
    View vLine;
    TextView tvReviseCover;
    TextView tvSelectedCover;
    LinearLayout llyFooter;
    RecyclerView rvTopic;
    EditText etContent;
    EditText etTopic;
    TextView tvLimit;
    NestedScrollView nestedScrollview;
    EmptyLayout emptyLayout;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    TextView tvTopicTitle;
    ImageView ivCover;
    TextView tvSaveDraft;
    TextView tvPreviewVideo;
    TextView tvRelease;
    private ReleaseShortVideoAdapter adapter;
    /**
     * Local file path of the chosen cover; it is checked for both null and empty because a draft
     * may have been saved without one.
     */
    private String coverPath = "";
    private String videoPath = "";
    /**
     * Remote cover path from the cover upload. Empty means the cover has not been uploaded yet,
     * which is how getUploadParamSuccess picks its next step.
     */
    private String uploadCoverPath = "";
    /**
     * Remote video path; once set, a later publish skips compressing and uploading the video
     * again.
     */
    private String uploadVideoPath = "";
    /**
     * 1 means restore the saved draft; any other value, including the default 0, starts a fresh
     * post.
     */
    private int type;
    private ShortVideoDraft draftEntity;
    /**
     * Kept in a field so the dialog's cancel callback can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(getString(R.string.short_video));
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * The two extras use the same keys that initIntentValue reads back.
     */
    public static Intent createIntent(Context context, String path, int type) {
        Intent intent = new Intent(context, ReleaseShortVideoActivity.class);
        intent.putExtra("short_video_url", path);
        intent.putExtra("short_video_is_draft", type);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        videoPath = getIntent().getStringExtra("short_video_url");
        type = getIntent().getIntExtra("short_video_is_draft", 0);
    }

    @Override
    public void initView() {
        // The order matters: initRv must create the adapter before the keyboard and topic
        // listeners use it.
        initDraft();
        initRv();
        initEditTextListener();
        keyBoardListener();
        initSetOnTopicListener();
    }

    private void initDraft() {
        //从草稿箱中获取
        String draftJson = Preferences.get().getString("short_video_draft");
        // The draft JSON replaces the video path that came in the intent with the one saved in the
        // draft.
        if (type == 1) {
            draftEntity = new Gson().fromJson(draftJson, ShortVideoDraft.class);
            videoPath = draftEntity.getVideoPath();
            coverPath = draftEntity.getCoverPath();
            etContent.setText(draftEntity.getContent());
            etTopic.setText(draftEntity.getTopic());
            // The counter is set by hand here because the text watcher is attached only later, in
            // initEditTextListener, so this setText does not update it.
            tvLimit.setText(getString(R.string.short_video_text_limit, etContent.getText().length()));
            if (coverPath != null) {
                checkFilePath(coverPath);
            }
        } else {
            tvLimit.setText(getString(R.string.short_video_text_limit, 0));
            // A fresh post starts with the empty cover placeholder.
            checkFilePath(null);
        }
    }

    private void initRv() {
        adapter = new ReleaseShortVideoAdapter(mContext);
        // The topic list never scrolls by itself, because vertical scrolling is switched off.
        rvTopic.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvTopic.setAdapter(adapter);
    }

    private void initEditTextListener() {
        etContent.setOnTouchListener(new FixedTextScrollListener());
        addEditTextListener(etContent);
        addEditTextListener(etTopic);
    }

    private void keyBoardListener() {
        InputMethodUtils.fixAndroidBug5497(this);
        // When the keyboard opens while the topic field has focus, topic-editing mode starts. When
        // it closes, the topic suggestions are cleared, the mode ends and focus goes back to the
        // topic or content field.
        InputMethodUtils.registerSoftInputChangedListener(this, height -> {
            View view = getWindow().getDecorView().findFocus();
            if (height > 0) {
                if (view == etTopic) {
                    setControlState(true, etTopic);
                }
            } else {
                adapter.clear();
                delayOperate(false, view == etTopic ? etTopic : etContent);
            }
        });
    }

    private void initSetOnTopicListener() {
        // A picked topic is added only if the field already has text. After a trailing "#" only
        // the name is appended; otherwise " #name" is appended, so "#farm" plus "rice" becomes
        // "#farm #rice".
        adapter.setOnTopicListener(singleTopic -> {
            if (etTopic.getVisibility() == View.GONE) {
                etTopic.setVisibility(View.VISIBLE);
            }
            if (etTopic.getText().length() > 0) {
                if (etTopic.getText().toString().substring(etTopic.getText().length() - 1).equals("#")) {
                    etTopic.getText().append(singleTopic);
                } else {
                    etTopic.getText().append(" ").append("#").append(singleTopic);
                }
            }
        });
    }

    private void addEditTextListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same watcher is attached to both fields, but only the content field updates
                // the counter.
                if (editText == etContent) {
                    tvLimit.setText(getString(R.string.short_video_text_limit, s.length()));
                }
            }
        });
    }

    private void delayOperate(Boolean isControl, EditText et) {
        setControlState(isControl, et);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_short_video;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_release:
                // Publishing needs a signed-in user; otherwise the login screen opens and nothing
                // else happens.
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                    return;
                }
                // checkInput returns an empty string when the input is valid and the message to
                // show otherwise.
                if (!checkInput().isEmpty()) {
                    showShortToast(checkInput());
                    return;
                }
                showDialog(getString(R.string.short_video_release_announcing));
                getUploadParam();
                break;
            case R.id.tv_save_draft:
                saveDraft();
                break;
            case R.id.iv_cover:
            case R.id.tv_revise_cover:
                // Request code 200 is the one onActivityResult accepts for the picked cover.
                startActivityForResult(VideoCoverActivity.createIntent(mContext, videoPath), 200);
                break;
            case R.id.et_topic:
                clickTopic(false);
                break;
            case R.id.tv_preview_video:
                mContext.startActivity(VideoPreviewActivity.createIntent(mContext, videoPath));
                break;
            case R.id.tv_topic_title:
                clickTopic(true);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the topic field end in "#" so a new topic can be typed or picked. For example "#farm"
     * becomes "#farm #" and an empty field becomes " #". Topics are fetched only while the adapter
     * is empty, and controlAll also opens the keyboard.
     */
    private void clickTopic(Boolean controlAll) {
        if (etTopic.getText().length() > 0) {
            if (!etTopic.getText().toString().substring((etTopic.length() - 1)).equals("#")) {
                etTopic.getText().append(" ").append("#");
            }
        } else {
            etTopic.getText().append(" ").append("#");
        }
        if (adapter.getCount() <= 0) {
            mPresenter.getTopicList(new HashMap<>());
        }
        setControlState(true, etTopic);
        if (controlAll) {
            InputMethodUtils.showSoftInput(this);
        }
    }

    /**
     * Keeps only the non-empty parts. Writing to a single preference key means a new draft
     * replaces the old one, and the screen closes after saving.
     */
    private void saveDraft() {
        ShortVideoDraft draft = new ShortVideoDraft();
        draft.setVideoPath(videoPath);
        if (coverPath != null && !coverPath.isEmpty()) {
            draft.setCoverPath(coverPath);
        }
        if (!etContent.getText().toString().isEmpty()) {
            draft.setContent(etContent.getText().toString());
        }

        if (!etTopic.getText().toString().isEmpty()) {
            draft.setTopic(etTopic.getText().toString());
        }
        String draftJson = new Gson().toJson(draft);
        Preferences.get().putString("short_video_draft", draftJson);
        showShortToast(getString(R.string.short_video_save_draft_success));
        finish();
    }

    private String checkInput() {
        // The cover is checked before the content, so a missing cover is reported first.
        if (coverPath == null || coverPath.isEmpty()) {
            return getString(R.string.short_video_select_cover);
        } else if (etContent.getText().toString().isEmpty()) {
            return getString(R.string.short_video_add_content);
        }
        return "";
    }

    //短视频上传第一步获取上传配置信息,第二步上传封面，第三步上传视频，第四步发布
    private void getUploadParam() {
        // The presenter answers through getUploadParamSuccess, which runs once before the cover
        // upload and again before the video upload.
        Map<String, Object> map = new HashMap<>();
        map.put("driver", "oss");
        map.put("dir", "");
        map.put("filename", "");
        mPresenter.getUploadParam(map);
    }

    private void uploadImage() {
        File file = new File(coverPath);
        String picName = file.getName();
        // Only names ending exactly in .jpg, .png or .jpeg are compressed and uploaded; any other
        // name ends the chain through uploadFail.
        if (picName.endsWith(".jpg") || picName.endsWith(".png") || picName.endsWith(".jpeg")) {
            CompressUtils.compressFile(mContext, file, file1 -> mPresenter.uploadCover(file1));
        } else {
            uploadFail();
        }
    }

    private void uploadVideo() {
        if (uploadVideoPath.isEmpty()) {
            // The compressed file's path arrives as msg.obj and is handed to the presenter, which
            // answers with uploadVideoSuccess or a failure callback.
            VideoUtils.compressVideo(mContext, videoPath, msg -> {
                String compressPath = (String) msg.obj;
                File videoFile = new File(compressPath);
                mPresenter.uploadVideo(videoFile);
                return false;
            });
        } else {
            // The video was already uploaded on an earlier attempt, so the chain goes straight to
            // publishing.
            releaseShortVideo();
        }

    }

    private void releaseShortVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        map.put("cover", uploadCoverPath);
        map.put("url", uploadVideoPath);
        map.put("description", etContent.getText().toString());
        List<String> data = filterData();
        // Topics are sent as a JSON array string, for example ["farm","rice"].
        String topics = new Gson().toJson(data.toArray());
        map.put("topics", topics);
        mPresenter.releaseVideo(map);
    }

    //处理用户输入的话题，去除空字符，然后是修饰一层数据结构
    private List<String> filterData() {
        // For example " #farm # rice#farm" becomes "#farm#rice#farm" and splits into "", "farm",
        // "rice", "farm". Because every space is removed, "red rice" becomes "redrice".
        String[] split = etTopic.getText().toString().trim().replace(" ", "").split("#");
        List<String> data = new ArrayList<>(Arrays.asList(split));
        Iterator<String> iterator = data.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str.equals("")) {
                iterator.remove();
            }
        }
        //去除重复元素
        List<String> newData = new ArrayList<>();
        // Duplicates are dropped through a HashSet, so the result follows the set's order, not the
        // order typed: "farm", "rice", "farm" gives two entries.
        Set<String> set = new HashSet<>();
        set.addAll(data);
        newData.addAll(set);
        return newData;
    }

    /**
     * Wraps the work in runOnUiThread because it is also called from the keyboard callback. In
     * edit mode the save and publish buttons are hidden and the topic field is shown at twice the
     * x70 dimension. Nested scrolling stops, the app bar becomes collapsible and the caret moves
     * to the end.
     */
    private void setControlState(Boolean isControl, EditText et) {
        runOnUiThread(() -> {
            if (etTopic != null) {
                ViewGroup.LayoutParams layoutParams = etTopic.getLayoutParams();
                if (isControl) {
                    tvSaveDraft.setVisibility(View.GONE);
                    tvRelease.setVisibility(View.GONE);
                    etTopic.setVisibility(View.VISIBLE);
                    etTopic.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x70) * 2);
                    nestedScrollview.setNestedScrollingEnabled(false);
                    setAppBarLayoutScrollFlags(true);
                    etTopic.setSelection(etTopic.getText().length());
                } else {
                    tvSaveDraft.setVisibility(View.VISIBLE);
                    tvRelease.setVisibility(View.VISIBLE);
                    // When leaving edit mode, the topic field is hidden only if it is empty.
                    if (etTopic.getText().toString().isEmpty()) {
                        etTopic.setVisibility(View.GONE);
                    }
                    etTopic.setMinimumHeight(0);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    nestedScrollview.setNestedScrollingEnabled(true);
                    setAppBarLayoutScrollFlags(false);
                }
                et.requestFocus();
                etTopic.setEnabled(true);
                // The app bar collapses with animation in edit mode and expands again otherwise.
                appBarLayout.setExpanded(!isControl, true);
            }
        });
    }

    private void setAppBarLayoutScrollFlags(Boolean isControl) {
        // In edit mode the app bar's first child scrolls, collapses and snaps; flags 0 pin it in
        // place.
        AppBarLayout.LayoutParams appbarParam = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
        if (isControl) {
            appbarParam.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            appbarParam.setScrollFlags(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing uploadCoverPath makes the next publish upload the newly picked cover instead of
        // reusing the old remote one.
        if (resultCode == RESULT_OK && requestCode == 200) {
            String path = data.getStringExtra("path");
            coverPath = path;
            uploadCoverPath = "";
            checkFilePath(path);
        }
    }

    private void checkFilePath(String path) {
        // With a file, the cover is shown and the image stops taking taps, so changing the cover
        // goes through tvReviseCover. With null, the placeholder comes back and tapping the image
        // opens the cover picker.
        if (path != null) {
            ivCover.setImageBitmap(BitmapFactory.decodeFile(path));
            ivCover.setEnabled(false);
            tvReviseCover.setVisibility(View.VISIBLE);
            tvSelectedCover.setVisibility(View.GONE);
        } else {
            ivCover.setImageDrawable(null);
            ivCover.setEnabled(true);
            tvReviseCover.setVisibility(View.GONE);
            tvSelectedCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getTopicSuccess(List<Topic> data) {
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.setItems(data);
    }

    @Override
    public void getUploadParamSuccess() {
        // An empty remote cover path means this is the first settings reply, so the cover goes up
        // first; otherwise the video is next.
        if (uploadCoverPath == null || uploadCoverPath.isEmpty()) {
            uploadImage();
        } else {
            uploadVideo();
        }
    }

    @Override
    public void uploadCoverSuccess(String coverPath) {
        uploadCoverPath = coverPath;
        // New upload settings are fetched before the video step, which re-enters
        // getUploadParamSuccess with the cover path now set.
        getUploadParam();
    }

    @Override
    public void uploadVideoSuccess(String videoPath) {
        uploadVideoPath = videoPath;
        releaseShortVideo();
    }

    @Override
    public void uploadFail() {
        hideDialog();
        showShortToast(getString(R.string.short_video_upload_fail));
    }

    @Override
    public void releaseVideoSuccess() {
        //移出草稿箱中缓存
        Preferences.get().remove("short_video_draft");
        showShortToast(getString(R.string.short_video_release_success));
        hideDialog();
        //短视频上传完毕 调用金币接口
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", UserSessionManager.getInstance().getUserId());
        data.put("type", "11");
        data.put("contentId", "");
        HTTPUtil.POST("/coin/save", data, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String result = response.body().string();
                    Log.d(TAG, "onSuccess: " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        int userGoldCount = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(userGoldCount);
                        mPresenter.mRxManager.post("change_info", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.d(TAG, "onFailure: " + request.toString());
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onError(Response response) {
                try {
                    Log.d(TAG, "onError: " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // The screen closes right after sending the coin request without waiting for its reply, so
        // the callbacks run after finish.
        finish();
    }

    @Override
    public void showError(Throwable e) {
        // Ends the progress dialog started for publishing and shows the raw error text.
        hideDialog();
        showShortToast(e.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in keyBoardListener.
        InputMethodUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Override
    public void onBackPressed() {
        //保证键盘能够自己主动收起
        if (InputMethodUtils.isSoftInputVisible(this)) {
            InputMethodUtils.hide(this);
        } else {
            // The left button discards the post and closes the screen. The right button saves the
            // draft, and saveDraft closes the screen itself.
            dialog = CommDialogUtils.getCommonDialog(mContext, getString(R.string.release_short_video_draft_title), getString(R.string.release_short_video_draft_left)
                    , getString(R.string.release_short_video_draft_right), new CommDialogUtils.OnClickCallback() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm() {
                            saveDraft();
                        }
                    });
            dialog.show();
        }
    }
}
