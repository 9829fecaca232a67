/*
 * Lets the user compose a post whose kind (1 to 4) is chosen by the caller. Along with the text it
 * can attach exactly one kind of media: selected images, one recorded video with its cover, or one
 * voice clip. Depending on the kind, it also collects tags, contact details and a buy/sell choice.
 * On submit, checkParams validates the form into the shared request map. uploadMedias then starts
 * a chain of uploads through UploadPresenter, one file at a time; each uploadSuccess callback
 * either starts the next upload or calls PublishPresenter.publish with the map. publishSuccess
 * broadcasts refresh events, updates the user's grade and coins, and closes the screen. onDestroy
 * deletes the recorded and marked local files.
 */
package com.melmetro.southernfarmers.ui.common.publish.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmetro.lib.common.tool.FileUtil;
import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.common.tool.VerificationUtils;
import com.melmetro.lib.net.ApiException;
import com.melmetro.lib.voice.AudioPlayerUtils;
import com.melmetro.lib.voice.AudioRecoderUtils;
import com.melmetro.lib.voice.CountDownProgress;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.SelectImageAdapter;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.App;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.publish.PublishConstants;
import com.melmetro.southernfarmers.ui.common.publish.adapter.LabelAdapter;
import com.melmetro.southernfarmers.ui.common.publish.tag.AddTagActivity;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.upload.UploadContract;
import com.melmetro.southernfarmers.ui.common.upload.UploadPresenter;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.utils.CompressUtils;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.IntegralToast;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.view.MediaRecorderActivity;
import com.yixia.camera.view.VideoPlayerActivity;
import com.yongchun.library.view.MediaSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 发布信息
 */
public class PublishActivity extends ToolbarActivity<PublishPresenter> implements PublishContract.PublishView,
        UploadContract.UploadView, AudioRecoderUtils.OnAudioListener, SelectImageAdapter.DelMedias, TextWatcher {

    /**
     * Builds the launch intent. initIntentValue reads "publish_type", and a missing extra becomes
     * -1, which matches no switch case, so no optional section is shown and no title is set.
     */
    public static Intent createIntent(Context context, int publish_type) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("publish_type", publish_type);
        return intent;
    }

    /**
     * Variant that also carries an expert id, which is read only when publish_type is 3; it is
     * then stored in the request map as "expertId" before any validation.
     */
    public static Intent createIntent(Context context, int publish_type, String expertId) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("publish_type", publish_type);
        intent.putExtra("expert_id", expertId);
        return intent;
    }

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.llAddVideo)
    LinearLayout llAddVideo;
    @BindView(R.id.ivAddVideo)
    ImageView ivAddVideo;
    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;
    @BindView(R.id.llAddVoice)
    LinearLayout llAddVoice;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.gvSelectedTag)
    GridView gvSelectedTag;
    @BindView(R.id.lltVoice)
    LinearLayout lltVoice;
    @BindView(R.id.ivVoiceDel)
    ImageView ivVoiceDel;
    @BindView(R.id.llAddTag)
    LinearLayout llAddTag;
    @BindView(R.id.rbBuy)
    RadioButton rbBuy;
    @BindView(R.id.rbSell)
    RadioButton rbSell;
    @BindView(R.id.llBuySell)
    LinearLayout llBuySell;
    @BindView(R.id.etContactPerson)
    EditText etContactPerson;
    @BindView(R.id.etContactTel)
    EditText etContactTel;
    @BindView(R.id.llContact)
    LinearLayout llContact;
    @BindView(R.id.tvCount)
    TextView tvCount;


    @BindView(R.id.ivAddPhoto)
    ImageView ivAddPhoto;
    @BindView(R.id.ivAddVoice)
    ImageView ivAddVoice;

    /**
     * Post kind from the intent. It selects the visible sections, the toolbar title, the checks in
     * checkParams, the event posted after publishing and the coin type.
     */
    int type;
    /**
     * Upload presenter attached with this activity as its view, so uploadSuccess and uploadError
     * arrive here.
     */
    UploadPresenter uploadPresenter;
    /**
     * Set from the "label_id" extra returned by AddTagActivity; required for kinds 3 and 4.
     */
    String labelId;
    String expertId;

    /**
     * Set by the two radio buttons from PublishConstants.BuyOrSell values; checkParams rejects
     * kind 4 while it is still 0.
     */
    int buyOrSell = 0;  // 0 未选择
    /**
     * Single attached media kind; cheakMedia refuses a second kind, and uploadMedias,
     * uploadSuccess and delMedia switch on it.
     */
    int mediaType = 0;   // 0 无  1 图片   2 视频  3 语音
    /**
     * Index of the next image to upload; reset on submit, advanced in uploadSuccess, and 0 means
     * no comma precedes the URL.
     */
    int position = 0;

    ArrayList<String> labelNameList = new ArrayList<>();  // 标签名称
    /**
     * Serves as the permission request code, and onActivityResult also treats a result with this
     * code as the image selection list.
     */
    public static final int VOICE_REQUEST_CODE = 66;

    /**
     * Chosen image paths; null until a selection result arrives.
     */
    ArrayList<String> imgMedias = null;  // 图片
    ArrayList<String> videoMedias = null; // 视频
    /**
     * Thumbnail path of the recorded video, uploaded before the video itself.
     */
    String videoCover = null;  // 视频封面
    /**
     * False while the cover upload is pending and true once its URL is stored, so the next
     * video-mode success is the video file.
     */
    boolean coverSuccess = false;
    /**
     * Path of the finished recording delivered by onStop.
     */
    String voiceMedias = null;

    private SelectImageAdapter imageAdapter;
    private SelectImageAdapter videoAdapter;

    public AudioRecoderUtils audioRecoderUtils;
    public AudioPlayerUtils audioPlayerUtils;
    private LabelAdapter labelAdapter;
    private RadioButton selectButton = null;

    /**
     * Duration reported by the recorder, sent as "during" with the voice upload.
     */
    int during = 0;

    /**
     * Content length limit enforced in afterTextChanged and shown in the remaining-count label.
     */
    private static final int CONTENT_MAX_LENGTH = 200;

    /**
     * Files deleted in onDestroy: selected images and the video cover whose path contains
     * "nannongyinong"; the next list holds such video files, the third every recorded voice file.
     */
    List<String> imgPaths = new ArrayList<String>();
    List<String> videoPaths = new ArrayList<String>();
    List<String> voicePaths = new ArrayList<String>();


    /**
     * Image URLs returned by the server, joined with commas and sent as "images".
     */
    private StringBuilder imageUrl = new StringBuilder();

    /**
     * Request parameters filled by initIntentValue, checkParams and the upload callbacks, then
     * passed to publish; entries are only added or overwritten, never removed.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    private IntegralToast integralToast;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Yields -1 when the extra is absent.
        type = getIntent().getIntExtra("publish_type", -1);
        if (type == 3) {
            expertId = getIntent().getStringExtra("expert_id");
            map.put("expertId", expertId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Each kind reveals its optional rows; kind 2 changes no visibility here.
        switch (type) {
            case 3:
                llAddVideo.setVisibility(View.VISIBLE);
                llAddVoice.setVisibility(View.VISIBLE);
                llAddTag.setVisibility(View.VISIBLE);
                break;
            case 2:
                break;
            case 4:
                llContact.setVisibility(View.VISIBLE);
                llBuySell.setVisibility(View.VISIBLE);
                llAddTag.setVisibility(View.VISIBLE);
                break;
            case 1:
                llAddVideo.setVisibility(View.VISIBLE);
                llAddVoice.setVisibility(View.VISIBLE);
                llAddTag.setVisibility(View.GONE);
                break;
        }

        uploadPresenter = new UploadPresenter();
        // Must be attached before any upload starts so results reach this activity.
        uploadPresenter.attachV(this, this);

        // The activity is its own TextWatcher for the length limit.
        etContent.addTextChangedListener(this);

        // Asks for storage and recording permission together when either one is missing.
        requestPermissions();
        App.initCamera();

        //把回调方法传入Utils中  1. 上下文  2. 播放动画的imageView  3. 播放的图片   4.暂停图片
        audioPlayerUtils = new AudioPlayerUtils(mContext, ivVoice, R.drawable.icon_voice_left3, R.drawable.voice_play);

        initAdapter();
    }

    /**
     * Both horizontal lists use SelectImageAdapter with this activity as the DelMedias callback,
     * so delMedia receives removals from either list and tells them apart by mediaType.
     */
    public void initAdapter() {
        imageAdapter = new SelectImageAdapter(mContext, this);
        /*给视图实例化adapter使用*/
        LinearLayoutManager imgManager = new LinearLayoutManager(mContext);
        imgManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(imgManager);
        rvImage.setAdapter(imageAdapter);

        videoAdapter = new SelectImageAdapter(mContext, this);
        LinearLayoutManager videoManger = new LinearLayoutManager(mContext);
        videoManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideo.setLayoutManager(videoManger);
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // Tapping a video item opens the player on the path the adapter holds at that
                // position.
                startActivity(VideoPlayerActivity.createIntent(mContext, videoAdapter.getItem(position)));
            }
        });

        labelAdapter = new LabelAdapter();
        gvSelectedTag.setAdapter(labelAdapter);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Kinds 1 and 3 share the same title.
        switch (type) {
            case 3:
                tvTitle.setText("提问");
                break;
            case 2:
                tvTitle.setText("发布交流");
                break;
            case 4:
                tvTitle.setText("发布农资");
                break;
            case 1:
                tvTitle.setText("提问");
                break;
        }
        // The right-hand toolbar text acts as the submit action.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_activity;
    }

    @OnClick({R.id.tvAddTag, R.id.ivAddPhoto, R.id.ivAddVideo, R.id.ivAddVoice, R.id.lltVoice, R.id.ivVoiceDel, R.id.tvActionRight, R.id.rbBuy, R.id.rbSell})
    public void onClick(View view) {
        // Media buttons pass through cheakMedia first; submit runs validation and then the upload
        // chain.
        switch (view.getId()) {
            case R.id.rbBuy:  // 购买
                buyOrSell = PublishConstants.BuyOrSell.BUY.value();
                // changeDrawable moves the check icon so only the chosen button shows it.
                changeDrawable(rbBuy);
                break;
            case R.id.rbSell:   // 售卖
                buyOrSell = PublishConstants.BuyOrSell.SELL.value();
                changeDrawable(rbSell);
                break;
            case R.id.tvAddTag:  // 添加标签
                // Request code 2 returns a label id and comma-separated label names to
                // onActivityResult.
                startActivityForResult(AddTagActivity.createIntent(mContext), 2);
                break;

            case R.id.ivAddPhoto:  // 添加图片
                if (cheakMedia(1)) {
                    // The selection comes back through onActivityResult as an "outputList" extra.
                    MediaSelectorActivity.start(this, 9, 1, true, true, true);
                }
                break;

            case R.id.ivAddVideo:   // 添加视频

                if (cheakMedia(2)) {
                    // Request code 3 returns a MediaObject holding the video and thumbnail paths.
                    startActivityForResult(MediaRecorderActivity.createIntent(mContext), 3);
                }
                break;

            case R.id.ivAddVoice:  // 添加语音

                if (cheakMedia(3)) {

                    View addVoiceView = getLayoutInflater().inflate(R.layout.publish_voice_popup, null);

                    EditPopupWindow popupWindow = new EditPopupWindow(mContext, addVoiceView);

                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                    CountDownProgress countdownProgress = (CountDownProgress) addVoiceView.findViewById(R.id.countdownProgress);

                    // 设置录音时间
                    countdownProgress.setCountdownTime(60 * 1000L);

                    audioRecoderUtils = new AudioRecoderUtils("nannongyinong/voice", countdownProgress, new CountDownProgress.OnCountdownFinishListener() {
                        @Override
                        public void countdownFinished() {

                            popupWindow.dismiss();
                        }
                    });

                    //设置录音监听
                    audioRecoderUtils.setOnAudioListener(this);

                }
                break;
            case R.id.ivVoiceDel:  // 删除录音
                // The tag holds the recording path set in onStop; an empty tag means there is
                // nothing to delete.
                String voicePath = (String) view.getTag();
                if (!TextUtils.isEmpty(voicePath)) {
                    // Resetting the kind lets any media type be added again.
                    mediaType = 0;
                    // Playback is stopped before its file is deleted.
                    if (AudioPlayerUtils.isPlaying) {
                        audioPlayerUtils.stopPlayVoice();
                    }

                    FileUtil.deleteFile(voicePath);
                    lltVoice.setVisibility(View.GONE);
                    ivVoice.clearAnimation();
                    ivVoice.setImageResource(R.drawable.icon_voice_left3);
                    ivAddVoice.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.lltVoice:  // 播放录音
                String playVoicePath = (String) view.getTag();
                if (!TextUtils.isEmpty(playVoicePath)) {
                    // Toggles on the static playing flag of AudioPlayerUtils, so a second tap
                    // stops playback.
                    if (!AudioPlayerUtils.isPlaying) {
                        audioPlayerUtils.playVoice(playVoicePath);
                    } else {
                        audioPlayerUtils.stopPlayVoice();
                    }
                }
                break;
            case R.id.tvActionRight:   // 提交
                if (checkParams()) {
                    showDialog("发布中...");
                    // Resets the image cursor and URL buffer so a repeated submit starts again
                    // from the first image.
                    position = 0;
                    imageUrl.setLength(0);
                    // Publishing happens only at the end of this chain, from uploadMedias or
                    // uploadSuccess.
                    uploadMedias();
                }
                break;
        }
    }

    /**
     * 校验是否可以添加
     */
    public boolean cheakMedia(int type) {

        // Example: with images attached (1), tapping add video (2) fails because 1 ≠ 2 and 1 ≠ 0;
        // the same kind, or no media yet, passes on to the storage check.
        if (mediaType != type && mediaType != 0) {  // 只能添加一种
            showShortToast("只可以添加一种");
            return false;
        } else if (!StorageUtils.isMount()) {    // SD卡是否可以使用
            showShortToast("请检查是否安装内存卡");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 校验参数
     */
    public boolean checkParams() {
        // Checks run in order and write into the map as they go, so the first failure toasts and
        // returns false with earlier keys already stored; for example, kind 4 with a label but no
        // contact person keeps "label" in the map.
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showShortToast("发布内容不能为空");
            return false;
        }

        if (type == 3 || type == 4) {
            if (TextUtils.isEmpty(labelId)) {
                showShortToast("标签不能为空");
                return false;
            }
            map.put("label", labelId);
        }
        if (type == 4) {
            String contactPerson = etContactPerson.getText().toString();
            String contactTel = etContactTel.getText().toString();
            if (TextUtils.isEmpty(contactPerson)) {
                showShortToast("联系人不能为空");
                return false;
            }
            if (TextUtils.isEmpty(contactTel)) {
                showShortToast("联系电话不能为空");
                return false;
            }
            // Format check on the phone number, applied after the emptiness test.
            if (!VerificationUtils.matcherPhoneNum(contactTel)) {
                showShortToast("请输入正确的手机号码");
                return false;
            }

            if (buyOrSell == 0) {
                showShortToast("购买出售不能为空");
                return false;
            }

            map.put("contacts", contactPerson);
            map.put("phone", contactTel);
            map.put("tradeType", buyOrSell);

        }

        // Kind and content are stored only after every check has passed.
        map.put("type", type);
        map.put("des", content);

        return true;
    }


    /**
     * 改变选中的button背景
     *
     * @param button
     */
    public void changeDrawable(RadioButton button) {
        // Tapping the already selected button does nothing; otherwise the previous button loses
        // its icon first.
        if (button == selectButton) {
            return;
        } else {
            if (selectButton != null) {
                selectButton.setCompoundDrawables(null, null, null, null);
            }
        }

        selectButton = button;

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_sure);

        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        selectButton.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the current state untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 2:

                labelId = data.getStringExtra("label_id");
                String labels = data.getStringExtra("label_name");
                if (!TextUtils.isEmpty(labels)) {
                    // "a,b" becomes ["a","b"] and replaces the previous names; when the name extra
                    // is empty, the old names stay shown while labelId is still overwritten.
                    String[] list = labels.split(",");
                    labelNameList.clear();
                    for (int i = 0; i < list.length; i++) {
                        labelNameList.add(list[i]);
                    }
                    labelAdapter.setData(labelNameList);
                }
                break;
            case 3:
                // A recorded video switches to video mode and hides the add button until delMedia
                // clears it.
                mediaType = 2;
                MediaObject mediaObject = (MediaObject) data.getSerializableExtra("extra_media_object");

                // 隐藏添加视频按钮
                ivAddVideo.setVisibility(View.GONE);
                videoMedias = new ArrayList<String>();
                videoMedias.add(mediaObject.getOutputVideoPath());
                videoCover = mediaObject.getOutputVideoThumbPath();

                // Only paths containing "nannongyinong" are queued for deletion in onDestroy.
                if (videoCover.contains("nannongyinong")) {
                    imgPaths.add(videoCover);
                }


                // videoMedias was just created with one entry, so this branch always runs.
                if (videoMedias != null && videoMedias.size() > 0) {
                    videoAdapter.clear();
                    videoAdapter.addAll(videoMedias);

                    if (videoMedias.get(0).contains("nannongyinong")) {
                        videoPaths.add(videoMedias.get(0));
                    }
                }
                break;

            case VOICE_REQUEST_CODE:
                mediaType = 1;
                imgMedias = (ArrayList<String>) data.getSerializableExtra("outputList");

                // Exactly 9 selected images hides the add button; delMedia shows it again when
                // fewer remain.
                if (imgMedias.size() == 9) {
                    ivAddPhoto.setVisibility(View.GONE);
                }

                if (imgMedias != null && imgMedias.size() > 0) {

                    // The adapter is cleared first, so it shows the whole new selection rather
                    // than appending to the old one.
                    imageAdapter.clear();
                    imageAdapter.addAll(imgMedias);
                    for (int i = 0; i < imgMedias.size(); i++) {

                        if (imgMedias.get(i).contains("nannongyinong")) {
                            imgPaths.add(imgMedias.get(i));
                        }
                    }

                }
                break;

        }
    }

    /*权限申请*/
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested in one dialog, even when only one is missing.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);//自定义的code
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the request order: index 0 is storage, index 1 is audio.
        if (requestCode == VOICE_REQUEST_CODE && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            int audioResult = grantResults[1];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the local files collected from the media results and onStop.
        if (null != imgPaths && imgPaths.size() > 0) {
            for (int i = 0; i < imgPaths.size(); i++) {
                FileUtil.deleteFile(imgPaths.get(i));
            }

        }

        if (null != videoPaths && videoPaths.size() > 0) {
            for (int i = 0; i < videoPaths.size(); i++) {
                FileUtil.deleteFile(videoPaths.get(i));
            }

        }

        if (null != voicePaths && voicePaths.size() > 0) {
            for (int i = 0; i < voicePaths.size(); i++) {
                FileUtil.deleteFile(voicePaths.get(i));
            }

        }
        // Clears the subscriptions registered through the presenter's RxManager.
        mPresenter.mRxManager.clear();

    }

    @Override
    public void showError(Throwable e) {
        // Dismisses the progress dialog, then shows the server message for ApiException, a timeout
        // text, or a generic failure message.
        hideDialog();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            showShortToast(apiException.getErrorMsg());
        } else if (e instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    public void uploadSuccess(String filePath) {

        // Runs once for each finished upload and picks the next step; images are joined in upload
        // order, so three uploads give "a,b,c", and uploadMedias publishes once position reaches
        // the count.
        switch (mediaType) {
            case 1:   // 图片
                if (position == 0) {
                    imageUrl.append(filePath);
                } else {
                    imageUrl.append("," + filePath);
                }
                position++;
                uploadMedias();
                break;
            case 2:  // 视频
                // The first success in video mode is the cover, stored as "videoCover", which
                // triggers the video upload; the second success is stored as "video" and the post
                // is published.
                if (coverSuccess) {
                    map.put("video", filePath);
                    mPresenter.publish(map);
                } else {
                    map.put("videoCover", filePath);
                    coverSuccess = true;

                    File file = new File(videoMedias.get(0));
                    uploadPresenter.uploadFile(file);
                }
                break;
            case 3:  // 语音
                // Voice needs a single upload, then the post is published with the duration.
                map.put("during", during);
                map.put("voice", filePath);
                mPresenter.publish(map);
                break;
        }

    }

    @Override
    public void uploadError() {
        // Any failed upload ends the chain; nothing is published until the user submits again.
        hideDialog();
        showShortToast("上传文件失败");
    }

    @Override
    public void publishSuccess(ScoreResult scoreResult) {
        hideDialog();

        // Posts an event named for the kind so other screens can refresh.
        switch (type) {
            case 3:
                mPresenter.mRxManager.post("publish_expert","");
                break;
            case 2:
                mPresenter.mRxManager.post("publish_exchange","");
                break;
            case 4:
                mPresenter.mRxManager.post("publish_farm","");
                break;
            case 1:
                mPresenter.mRxManager.post("publish_ask_quick","");
                break;

        }
        // The grade is updated only when a user is logged in and the result carries a score.
        if (UserSessionManager.getInstance().hasUser() && scoreResult.getScore() != null) {

            User user = UserSessionManager.getInstance().getUserInfo();
            user.setGrade(scoreResult.getScore().getLevel());
            UserSessionManager.getInstance().saveUserInfo(user);
            mPresenter.mRxManager.post("change_info","");
        }
        HashMap<String, String> coinmap = new HashMap<String, String>();
        coinmap.put("userId", UserSessionManager.getInstance().getUserId());
        // The coin type is set only for kinds 1 to 3; kind 4 sends only the user id.
        switch (type) {

            case 2:
                coinmap.put("type", "8");
                break;
            case 3:
                coinmap.put("type", "5");
                break;
            case 1:
                coinmap.put("type", "4");
                break;
        }
        // Sent without waiting; the activity finishes at once, and the callback later stores the
        // coin count.
        requestCoin("/coin/save", coinmap);

        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Kept for the length test in afterTextChanged.
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private int editStart;
    private int editEnd;
    private CharSequence temp;

    @Override
    public void afterTextChanged(Editable s) {

        // Cursor after the edit; the character just before it is removed when the limit is
        // exceeded.
        editStart = etContent.getSelectionStart();
        editEnd = etContent.getSelectionEnd();

        // Over 200 characters, the character before the cursor is deleted and the cursor restored;
        // otherwise the label shows what is left, e.g. 150 characters give "剩余50字".
        if (temp.length() > CONTENT_MAX_LENGTH) {
            showShortToast("最多输入" + CONTENT_MAX_LENGTH + "字");
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            etContent.setText(s);
            etContent.setSelection(tempSelection);
        } else {
            tvCount.setText("剩余" + (CONTENT_MAX_LENGTH - s.length()) + "字");
        }

    }

    /**
     * 接口录音资源回调函数
     *
     * @param voiceMedia
     */
    @Override
    public void onStop(String voiceMedia, long duration) {
        // The recorder hands over the finished file: voice mode begins, the path is stored as the
        // tag for the play and delete clicks, and the file is queued for deletion.
        mediaType = 3;
        voiceMedias = voiceMedia;
        voicePaths.add(voiceMedias);

        lltVoice.setVisibility(View.VISIBLE);
        lltVoice.setTag(voiceMedia);
        ivVoiceDel.setTag(voiceMedia);

        // For example, a duration of 12 is shown as "12″".
        tvLength.setText(duration + "″");
        during = (int) duration;

        ivAddVoice.setVisibility(View.GONE);

    }

    /**
     * 上传媒体文件后发布
     */
    private void uploadMedias() {

        // One step of the upload chain; in image mode uploadSuccess calls it again after each file
        // until position reaches the list size, and then the post is published.
        switch (mediaType) {
            case 0:
                //  没有上传的文件
                mPresenter.publish(map);
                break;
            case 1:
                //  上传的图片
                if (position < imgMedias.size()) {
                    uploadImage(imgMedias.get(position));
                } else {
                    map.put("images", imageUrl.toString());
                    mPresenter.publish(map);
                }
                break;
            case 2:
                //  上传的视频   先上传视频封面
                coverSuccess = false;
                File file = new File(videoCover);
                uploadPresenter.uploadFile(file);
                break;
            case 3:
                //  上传的语音
                File voiceFile = new File(voiceMedias);
                uploadPresenter.uploadFile(voiceFile);
                break;
        }
    }

    public void uploadImage(String path) {
        // Only .jpg, .png and .jpeg paths are compressed before upload; other extensions are
        // uploaded as they are.
        String lowerPath = path.toLowerCase(Locale.ROOT);
        if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".png") || lowerPath.endsWith(".jpeg")) {
            // Compression finishes through a callback, and the upload result reaches uploadSuccess
            // later.
            CompressUtils.compressFile(mContext, new File(path), file -> uploadPresenter.uploadFile(file));
        } else {
            uploadPresenter.uploadFile(new File(path));
        }
    }

    @Override
    public void delMedia(int position) {

        // Video removal drops the video and cover and re-enables the add button; image removal
        // drops one index, shows the add button below 9 images, and returns to no-media mode when
        // the list is empty.
        if (mediaType == 2) {
            mediaType = 0;
            videoMedias.clear();
            videoCover = "";
            ivAddVideo.setVisibility(View.VISIBLE);
        } else if (mediaType == 1) {
            imgMedias.remove(position);
            if (imgMedias.size() < 9) {
                ivAddPhoto.setVisibility(View.VISIBLE);
            }

            if (imgMedias.size() == 0) {
                mediaType = 0;
            }
        }
    }


    private void requestCoin(String url, Map<String, String> params) {
        // Success with code 200 stores the integer "data" as the new coin count, e.g.
        // {"code":200,"data":35} sets 35; parse errors are caught and printed, and other failures
        // are only logged.
        HTTPUtil.POST(url, params, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String json = response.body().string();
                    Log.d(TAG, "onSuccess: " + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        int coinCount = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(coinCount);
                        mPresenter.mRxManager.post("change_info","");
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
    }
}
