/*
 * Collects the profile fields after sign-up and submits them. Values reach the TextViews from
 * taps, from the edit, type, address, scale and scope screens opened for a result, and from the
 * media selector; identity and cityId are kept separately as codes. submit checks the input and
 * rebuilds the map from the views. If a head image was picked, it compresses and uploads the image
 * through uploadPresenter, whose uploadSuccess adds the avatar and sends the map; otherwise the
 * map goes straight to the presenter. The dialog stays up until perfectInfoSuccess,
 * perfectInfoError, uploadError or showError hides it.
 */
package com.melmetro.southernfarmers.ui.user.perfect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.upload.UploadContract;
import com.melmetro.southernfarmers.ui.common.upload.UploadPresenter;
import com.melmetro.southernfarmers.ui.me.info.edit.EditActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserConstants;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.address.EditAddressActivity;
import com.melmetro.southernfarmers.ui.user.scale.ScaleActivity;
import com.melmetro.southernfarmers.ui.user.scope.ScopeActivity;
import com.melmetro.southernfarmers.ui.user.type.TypeActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.CompressUtils;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.yongchun.library.view.MediaSelectorActivity;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：完善个人信息
 * <p>
 * The signed-in user's profile after sign-up: head, name, sex, identity, area and detailed
 * address, and the fields of the identity's section (llType1 company/duty/specialty, with the
 * teacher number for 南农大老师; llType2 industry; llType3 enterprise name/scale/scope). Submit
 * sends user/perfectInfo with the keys user/updateInfo uses; a picked head is uploaded first.
 * Success saves the returned user and posts "change_info".
 */
public class PerfectInfoActivity extends ToolbarActivity<PerfectInfoPresenter> implements
        PerfectInfoContract.PerfectInfoView, UploadContract.UploadView {

    /**
     * Request codes for the edit screen and the image selector. They must stay distinct from the
     * UserConstants codes, because onActivityResult uses all of them as labels in one switch.
     */
    private static final int REQUEST_CODE_EDIT = 10;
    private static final int REQUEST_CODE_AVATAR = 66;
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;

    ImageView ivHead;
    TextView tvName;
    TextView tvSex;
    TextView tvTel;
    TextView tvIdentity;
    TextView tvAddress;
    TextView tvAddressDetail;
    TextView tvCompanyName;
    TextView tvDuty;
    TextView tvSpecialty;
    TextView tvteacherNum;
    TextView tvIndustry;
    TextView tvEnterpriseName;
    TextView tvEnterpriseScale;
    TextView tvEnterpriseScope;
    LinearLayout llType1;
    LinearLayout llType2;
    LinearLayout llType3;
    /**
     * The teacher number row inside llType1, shown only for the teacher identity.
     */
    LinearLayout teacherType;

    //身份编码
    private int identity;
    //省市区编码，逗号分隔
    private String cityId;
    //选择的头像文件
    private String imgUrl;

    /**
     * Request body for perfectInfo. submit replaces it with a new map on each attempt, so keys
     * from an earlier attempt never carry over. uploadSuccess adds the avatar to the map of the
     * submit that started that upload.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * Attached to this activity in initView, so its results arrive at uploadSuccess and
     * uploadError.
     */
    private UploadPresenter uploadPresenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PerfectInfoActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_perfect_info;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("完善信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    @Override
    public void initView() {
        super.initView();
        uploadPresenter = new UploadPresenter();
        uploadPresenter.attachV(mContext, this);
        // The account and nickname are filled in from the saved session user; with no saved user
        // both keep whatever the layout shows.
        User user = UserSessionManager.getInstance().getUserInfo();
        if (user != null) {
            tvTel.setText(user.getAccount());
            tvName.setText(user.getNickName());
        }
        // The sex row starts at 男 and each tap swaps it between the two texts; submit sends 2 for
        // 女 and 1 for anything else.
        tvSex.setText("男");
        // Identity 0 belongs to no section, so all three sections start hidden until a type is
        // picked.
        changeMenu(0);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHead:
                onAvatarClick();
                break;
            case R.id.rlName:
                edit("姓名", tvName);
                break;
            case R.id.rlSex:
                tvSex.setText("男".equals(tvSex.getText().toString()) ? "女" : "男");
                break;
            case R.id.rlIdentity:
                startActivityForResult(TypeActivity.createIntent(mContext), UserConstants.REQUEST_CODE_TYPE);
                break;
            case R.id.rlAddress:
            // Both rows open the same address screen, whose result sets the region codes and both
            // address texts.
            case R.id.rlAddressDetail:
                startActivityForResult(EditAddressActivity.createIntent(mContext), UserConstants.REQUEST_CODE_ADDRESS_DETAIL);
                break;
            case R.id.rlCompanyName:
                edit("单位名称", tvCompanyName);
                break;
            case R.id.rlDuty:
                edit("职称/职务", tvDuty);
                break;
            case R.id.rlSpecialty:
                edit("专业特长", tvSpecialty);
                break;
            case R.id.rlteacherNum:
                edit("教师工号", tvteacherNum);
                break;
            case R.id.rlIndustry:
                edit("产业信息", tvIndustry);
                break;
            case R.id.rlEnterpriseName:
                edit("企业名称", tvEnterpriseName);
                break;
            case R.id.rlEnterpriseScale:
                startActivityForResult(ScaleActivity.createIntent(mContext), UserConstants.REQUEST_CODE_SCALE);
                break;
            case R.id.rlEnterpriseScope:
                startActivityForResult(ScopeActivity.createIntent(mContext), UserConstants.REQUEST_CODE_SCOPE);
                break;
            case R.id.tvActionRight:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The title also serves as the key: changeInfo picks the target view by matching the returned
     * "title" extra against these same strings, so a title changed here must also be changed
     * there.
     */
    private void edit(String title, TextView textView) {
        startActivityForResult(EditActivity.createIntent(mContext, title, textView.getText().toString()), REQUEST_CODE_EDIT);
    }

    private void onAvatarClick() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // If any of the three permissions is missing, all three are requested at once and the
        // selector waits for the permission result.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
                return;
            }
        }
        openAvatarSelector();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Any denial stops here with a toast; otherwise the selector opens, and an empty
            // grantResults array also reaches it.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    showShortToast("选择头像需要相机和存储权限");
                    return;
                }
            }
            openAvatarSelector();
        }
    }

    private void openAvatarSelector() {
        if (StorageUtils.isMount()) {
            MediaSelectorActivity.start(this, 0, 2, true, true, true);
        } else {
            showShortToast("请检查是否安装内存卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, or that carry no data, stop here, so every case below can read
        // extras from data.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_EDIT:
                changeInfo(data.getStringExtra("title"), data.getStringExtra("content"));
                break;
            case REQUEST_CODE_AVATAR:
                ArrayList<String> imageList = data.getStringArrayListExtra("outputList");
                // Only the first picked path is used; it is kept in imgUrl for submit and shown
                // rounded in ivHead.
                if (imageList != null && !imageList.isEmpty()) {
                    imgUrl = imageList.get(0);
                    GlideHelper.showRoundImage(mContext, imgUrl, ivHead, 100, true);
                }
                break;
            case UserConstants.REQUEST_CODE_TYPE:
                String type = data.getStringExtra(UserConstants.Extra.EXTRA_STRING_USER_TYPE);
                tvIdentity.setText(type);
                // The displayed type text is turned back into the identity code, which also
                // switches the visible section.
                changeMenu(TypeSwitch.userTypeStringToInt(type));
                break;
            case UserConstants.REQUEST_CODE_ADDRESS_DETAIL:
                // cityId is replaced even when the extra is missing; submit then sees null and
                // sends no region keys.
                cityId = data.getStringExtra(UserConstants.Extra.EXTRA_STRING_CITY_ID);
                tvAddress.setText(data.getStringExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS));
                tvAddressDetail.setText(data.getStringExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS_DETAIL));
                break;
            case UserConstants.REQUEST_CODE_SCALE:
                tvEnterpriseScale.setText(data.getStringExtra(UserConstants.Extra.EXTRA_STRING_Enterprise_Scale));
                break;
            case UserConstants.REQUEST_CODE_SCOPE:
                tvEnterpriseScope.setText(data.getStringExtra(UserConstants.Extra.EXTRA_STRING_Enterprise_Scope));
                break;
            default:
                break;
        }
    }

    private void changeInfo(String title, String content) {
        // A null title must return here, because a switch on a null String throws
        // NullPointerException.
        if (title == null) {
            return;
        }
        switch (title) {
            case "姓名":
                tvName.setText(content);
                break;
            case "单位名称":
                tvCompanyName.setText(content);
                break;
            case "职称/职务":
                tvDuty.setText(content);
                break;
            case "专业特长":
                tvSpecialty.setText(content);
                break;
            case "教师工号":
                tvteacherNum.setText(content);
                break;
            case "产业信息":
                tvIndustry.setText(content);
                break;
            case "企业名称":
                tvEnterpriseName.setText(content);
                break;
            // An unknown title is ignored and leaves every field unchanged.
            default:
                break;
        }
    }

    /**
     * Identities 1, 2, 3, 9 and 10 show section 1 (the teacher number only for 南农大老师), 4 to 6
     * section 2, 7 section 3; others none.
     */
    private void changeMenu(int type) {
        // identity is set before section() runs, because section() reads this field and not the
        // argument.
        identity = type;
        // All sections are hidden first, so switching from one identity to another never leaves
        // the old section visible.
        llType1.setVisibility(View.GONE);
        llType2.setVisibility(View.GONE);
        llType3.setVisibility(View.GONE);
        switch (section()) {
            case 1:
                llType1.setVisibility(View.VISIBLE);
                // The teacher row follows isTeacher each time section 1 is shown, so picking a
                // non-teacher identity in that section hides it again.
                teacherType.setVisibility(isTeacher() ? View.VISIBLE : View.GONE);
                break;
            case 2:
                llType2.setVisibility(View.VISIBLE);
                break;
            case 3:
                llType3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the current identity to its section. For example, identity 5 gives 2, and identity 8
     * gives 0, which shows no section and sends no section fields.
     */
    private int section() {
        switch (identity) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 10:
                return 1;
            case 4:
            case 5:
            case 6:
                return 2;
            case 7:
                return 3;
            default:
                return 0;
        }
    }

    private boolean isTeacher() {
        // Compares TypeSwitch's display text for the identity with RESULT_STRING_NNDLS, so that
        // mapping decides who counts as a teacher.
        return UserConstants.UserType.RESULT_STRING_NNDLS.equals(TypeSwitch.userTypeIntToString(identity));
    }

    /**
     * The checks run in order (name, then identity, then the teacher number), and each stops with
     * a toast before anything is sent.
     */
    private void submit() {
        String nickName = tvName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showShortToast("请填写姓名");
            return;
        }
        // 0 is the starting identity set in initView, so no type has been picked yet.
        if (identity == 0) {
            showShortToast("请选择身份");
            return;
        }
        map = new HashMap<>();
        map.put("nickName", nickName);
        map.put("identity", identity);
        map.put("sex", "女".equals(tvSex.getText().toString()) ? 2 : 1);
        if (!TextUtils.isEmpty(cityId)) {
            // Example: a cityId of "a,b,c" sends provinceId a, cityId b and countyId c; any other
            // number of parts sends no region keys.
            String[] cityIds = cityId.split(",");
            if (cityIds.length == 3) {
                map.put("provinceId", cityIds[0]);
                map.put("cityId", cityIds[1]);
                map.put("countyId", cityIds[2]);
            }
        }
        // The detailed address is sent for every section, but the region text in tvAddress is
        // never sent.
        putText("address", tvAddressDetail);
        // Only the visible section's fields are sent, so values entered in a section that was
        // later hidden stay out of the request.
        switch (section()) {
            case 1:
                putText("companyName", tvCompanyName);
                putText("duty", tvDuty);
                putText("specialty", tvSpecialty);
                if (isTeacher()) {
                    // This check runs after the map is partly filled; returning leaves a partial
                    // map, which the next submit replaces.
                    if (TextUtils.isEmpty(tvteacherNum.getText().toString())) {
                        showShortToast("教师工号不能为空");
                        return;
                    }
                    putText("employeeNum", tvteacherNum);
                }
                break;
            case 2:
                putText("industry", tvIndustry);
                break;
            case 3:
                putText("enterpriseName", tvEnterpriseName);
                String scale = tvEnterpriseScale.getText().toString();
                // Scale and scope are sent as the codes TypeSwitch derives from the displayed
                // text, and only when one was picked.
                if (!TextUtils.isEmpty(scale)) {
                    map.put("enterpriseScale", TypeSwitch.scaleStringToInt(scale));
                }
                String scope = tvEnterpriseScope.getText().toString();
                if (!TextUtils.isEmpty(scope)) {
                    map.put("enterpriseScope", TypeSwitch.scopeStringToInt(scope));
                }
                break;
            default:
                break;
        }
        // The dialog appears only after every check has passed, so a failed check never leaves it
        // open.
        showDialog("提交中...");
        if (!TextUtils.isEmpty(imgUrl)) {
            // The head is uploaded first; uploadSuccess adds its path and sends the profile.
            CompressUtils.compressFile(mContext, new File(imgUrl), new CompressUtils.OnCompressCallback() {
                @Override
                public void onSuccess(File file) {
                    uploadPresenter.uploadFile(file);
                }
            });
        } else {
            mPresenter.perfectInfo(map);
        }
    }

    /**
     * Empty texts are left out, so the request lacks the key instead of carrying an empty value.
     */
    private void putText(String key, TextView textView) {
        String text = textView.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            map.put(key, text);
        }
    }

    @Override
    public void uploadSuccess(String url) {
        // Runs after the upload that submit started, when map already holds that attempt's fields.
        map.put("avatar", url);
        mPresenter.perfectInfo(map);
    }

    @Override
    public void uploadError() {
        hideDialog();
        showShortToast("头像上传失败");
    }

    @Override
    public void perfectInfoSuccess(User user) {
        hideDialog();
        // The returned user replaces the saved one, and "change_info" is posted through mRxManager
        // for any subscriber of that event.
        UserSessionManager.getInstance().saveUserInfo(user);
        mPresenter.mRxManager.post("change_info", "");
        showShortToast("提交成功");
        finish();
    }

    @Override
    public void perfectInfoError(Throwable e) {
        hideDialog();
        // Server errors show the server's own message; timeouts and other failures get fixed
        // texts.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else if (e instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    public void showError(Throwable e) {
        // Only hides the dialog; this path shows no toast.
        hideDialog();
    }
}
