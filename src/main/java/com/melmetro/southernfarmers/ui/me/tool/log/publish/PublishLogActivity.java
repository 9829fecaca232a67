/*
 * Screen for writing one work log entry: the user types the text, picks a farm type from
 * FarmTypeActivity and selects images, then submits. Submitting checks the text and the type, then
 * uploads the images one at a time. Luban compresses each image, UploadPresenter sends it, and the
 * returned URI is appended to a comma-separated string. After the last image, the time, type, text
 * and that string go to ReportLogPresenter. position and imageUrl carry progress between the
 * asynchronous callbacks, and uploadMedia and uploadSuccess call each other until every image is
 * handled.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.FileUtil;
import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.SelectImageAdapter;
import com.melmetro.southernfarmers.base.App;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.upload.UploadContract;
import com.melmetro.southernfarmers.ui.common.upload.UploadPresenter;
import com.melmetro.southernfarmers.ui.me.tool.farmtype.FarmTypeActivity;
import com.yongchun.library.view.MediaSelectorActivity;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishLogActivity extends ToolbarActivity<ReportLogPresenter>
        implements ReportLogContract.ReportLogView, SelectImageAdapter.DelMedias, UploadContract.UploadView {
    /**
     * Used for the permission request in requestPermissions and matched in onActivityResult for
     * the media-selector branch, which reads the chosen paths from the outputList extra.
     */
    public static final int VOICE_REQUEST_CODE = 66;
    ImageView ivAddPhoto;
    RecyclerView rvImage;
    EditText etContent;
    TextView tvFarmType;
    private SelectImageAdapter imageAdapter;

    /**
     * Log date from createIntent, 0 when the extra is missing; it is sent unchanged as workTime.
     */
    long time;
    /**
     * Holds the chosen farm type's id, or its name when the type is new; contentType records
     * which.
     */
    String workType;
    /**
     * 0 means no farm type has been chosen, and submit is refused; 1 means workType is an existing
     * id; 2 means workType is a new type's name.
     */
    int contentType = 0;
    /**
     * Index in imgMedias of the next image to upload; uploadSuccess also uses it to decide whether
     * a comma separator is needed.
     */
    int position = 0;
    /**
     * Paths of the selected images, in upload order.
     */
    ArrayList<String> imgMedias = new ArrayList<>();
    /**
     * Selected paths containing the nannongyinong marker; onDestroy deletes these files.
     */
    List<String> imgPaths = new ArrayList<>();
    /**
     * URIs returned by the uploads so far, joined by commas, e.g. "u1,u2" after two images.
     */
    private StringBuilder imageUrl = new StringBuilder();

    UploadPresenter uploadPresenter;

    public static Intent createIntent(Context context, long time) {
        Intent intent = new Intent(context, PublishLogActivity.class);
        intent.putExtra("publish_time", time);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        time = getIntent().getLongExtra("publish_time", 0);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("上传日志");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    @Override
    public void initView() {
        super.initView();
        // Asks for storage and audio permission before the camera and the image strip are set up.
        requestPermissions();
        App.initCamera();
        imageAdapter = new SelectImageAdapter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Selected images are shown in a single horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(layoutManager);
        rvImage.setAdapter(imageAdapter);
        // Separate presenter for file uploads; its callbacks arrive in uploadSuccess and
        // uploadError.
        uploadPresenter = new UploadPresenter();
        uploadPresenter.attachV(mContext, this);
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
        if (e instanceof ApiException)
            showShortToast(((ApiException) e).getErrorMsg());
        else if (e instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else
            showShortToast("网络请求失败");
    }

    @Override
    public void publishLogSuccess() {
        hideDialog();
        showShortToast("上传成功");
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddPhoto:
                // Image selection requires mounted external storage; otherwise only a toast is
                // shown.
                if (StorageUtils.isMount()) {
                    MediaSelectorActivity.start(this, 9, 1, true, true, true);
                } else {
                    showShortToast("请检查是否安装内存卡");
                }
                break;
            case R.id.rlFarmType:
                // Request code 1 is matched in onActivityResult to read the chosen farm type.
                startActivityForResult(FarmTypeActivity.createIntent(mContext), 1);
                break;
            case R.id.tvActionRight:
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showShortToast("日志内容不能为空");
                    return;
                }
                // A contentType of 0 means no farm type was picked in onActivityResult.
                if (contentType == 0) {
                    showShortToast("农事类型不能为空");
                    return;
                }
                // The dialog stays up through the whole upload chain; each failure path and
                // publishLogSuccess hide it.
                showDialog("上传中...");
                uploadMedia();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the current images and farm type untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case VOICE_REQUEST_CODE:
                imgMedias = (ArrayList<String>) data.getSerializableExtra("outputList");
                // A new selection replaces the previous one, so upload progress and collected URIs
                // start again from zero; nothing else resets them.
                position = 0;
                imageUrl.setLength(0);
                // At nine images the add button is hidden; delMedia shows it again when the count
                // drops below nine.
                if (imgMedias.size() == 9) {
                    ivAddPhoto.setVisibility(View.GONE);
                }
                if (imgMedias != null && imgMedias.size() > 0) {
                    imageAdapter.clear();
                    imageAdapter.addAll(imgMedias);
                    // Matching paths are added to imgPaths; entries from earlier selections stay
                    // in that list.
                    for (int i = 0; i < imgMedias.size(); i++) {
                        if (imgMedias.get(i).contains("nannongyinong")) {
                            imgPaths.add(imgMedias.get(i));
                        }
                    }
                }
                break;
            case 1:
                String farmTypeName = data.getStringExtra("farm_type_name");
                String farmTypeId = data.getStringExtra("farm_type_id");
                tvFarmType.setText(farmTypeName);
                // The id new_farm_id marks a type the user created, so its name is sent with
                // contentType 2; any other id is sent itself with contentType 1.
                if (farmTypeId.equals("new_farm_id")) {
                    workType = farmTypeName;
                    contentType = 2;
                } else {
                    workType = farmTypeId;
                    contentType = 1;
                }
                break;
        }
    }

    private void requestPermissions() {
        //读取声音和内存权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together whenever either one is missing.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case VOICE_REQUEST_CODE:
                // an interrupted request delivers an empty result array
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Read only when both results are present and storage was granted.
                    int audioResult = grantResults[1];
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the files in imgPaths when the screen is destroyed, whether or not the log was
        // submitted.
        if (imgPaths != null && imgPaths.size() > 0) {
            for (int i = 0; i < imgPaths.size(); i++) {
                FileUtil.deleteFile(imgPaths.get(i));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_activity_publish_log;
    }

    /**
     * One step of the upload chain. While position is inside imgMedias, it compresses and uploads
     * that image, and uploadSuccess advances position and calls back here. Once position reaches
     * the end, it submits the log. With no images it submits at once with an empty image string.
     * Example with two images: upload index 0, uploadSuccess sets position to 1, upload index 1,
     * position becomes 2, then reportLog receives "u1,u2".
     */
    public void uploadMedia() {
        if (position < imgMedias.size()) {
            String media = imgMedias.get(position);
            // Only .jpg, .png and .jpeg endings pass, matched case-sensitively; any other ending
            // stops the chain at this image.
            if (!media.endsWith(".jpg") &&
                    !media.endsWith(".png") &&
                    !media.endsWith(".jpeg")) {
                hideDialog();
                showShortToast("图片格式不支持");
                return;
            }
            // Luban compresses at THIRD_GEAR and reports back asynchronously; the compressed file,
            // not the original, is uploaded.
            Luban.get(this)
                    .load(new File(media))
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            uploadPresenter.uploadFile(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure ends the chain, and position stays at the
                            // failed image.
                            hideDialog();
                            showShortToast("图片压缩失败");
                        }
                    }).launch();
        } else {
            String content = etContent.getText().toString();
            mPresenter.reportLog(time, workType, contentType, content, imageUrl.toString());
        }
    }

    @Override
    public void delMedia(int position) {
        imgMedias.remove(position);
        if (imgMedias.size() < 9) {
            ivAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadSuccess(String uri) {
        // The first URI is appended bare and every later one with a leading comma; position then
        // advances and the chain continues.
        if (position == 0) {
            imageUrl.append(uri);
        } else {
            imageUrl.append("," + uri);
        }
        position++;
        uploadMedia();
    }

    @Override
    public void uploadError() {
        // An upload failure ends the chain; URIs gathered so far stay in imageUrl.
        hideDialog();
        showShortToast("上传文件失败");
    }
}
