/*
 * Loads the signed-in user's profile, lets the user edit it field by field, and submits the
 * changes. initView attaches the update and upload presenters and asks InfoPresenter for the
 * profile. getInfoSuccess fills the views, seeds the shared map with address ids, and calls
 * changeMenu to pick one of three type-specific sections. Each tap opens an editor or picker for a
 * result, and onActivityResult writes the answer into a view or straight into the map. Submit runs
 * buildParams to copy view text into the map, then either uploads a new avatar first
 * (uploadSuccess then sends the update) or updates at once; updateSuccess saves the session user
 * and finishes.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.common.tool.FileUtil;
import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.upload.UploadContract;
import com.melmetro.southernfarmers.ui.common.upload.UploadPresenter;
import com.melmetro.southernfarmers.ui.me.info.edit.EditActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.address.City;
import com.melmetro.southernfarmers.ui.user.address.SelectAddressActivity;
import com.melmetro.southernfarmers.ui.user.scale.ScaleActivity;
import com.melmetro.southernfarmers.ui.user.scope.ScopeActivity;
import com.melmetro.southernfarmers.ui.user.type.TypeActivity;
import com.melmetro.southernfarmers.ui.user.util.TypeSwitch;
import com.melmetro.southernfarmers.utils.CompressUtils;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.utils.JPushUtil;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.yongchun.library.view.MediaSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as the view for three presenters: the inherited InfoPresenter loads the profile,
 * UpdatePresenter sends the edited map, and UploadPresenter uploads the avatar file before an
 * update.
 */
public class InfoActivity extends ToolbarActivity<InfoPresenter> implements InfoContract.InfoView,
        UpdateContract.UpdateView, UploadContract.UploadView {

    /**
     * Matched in onRequestPermissionsResult, so only the camera and storage request from
     * showPermissionDialog is handled there.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvDuty)
    TextView tvDuty;
    @BindView(R.id.tvSpecialty)
    TextView tvSpecialty;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.teacherType)
    RelativeLayout teacherType;
    @BindView(R.id.llType1)
    LinearLayout llType1;
    @BindView(R.id.tvIndustry)
    TextView tvIndustry;
    @BindView(R.id.llType2)
    LinearLayout llType2;
    @BindView(R.id.tvEnterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.tvEnterpriseScale)
    TextView tvEnterpriseScale;
    @BindView(R.id.tvEnterpriseScope)
    TextView tvEnterpriseScope;
    @BindView(R.id.llType3)
    LinearLayout llType3;
    @BindView(R.id.tvAlliance)
    TextView tvAlliance;
    @BindView(R.id.llAlliance)
    LinearLayout llAlliance;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Chosen section: 0 until changeMenu sets 1, 2 or 3. buildParams uses it to pick which
     * section's fields go into the map; 0, including after a type-8 identity, adds none.
     */
    int userTypeMark = 0;
    /**
     * Becomes true only when an avatar is picked (request 66). It makes submit upload the image
     * first and defer the profile update to uploadSuccess.
     */
    boolean isNewHead = false;
    /**
     * Local path of the picked avatar; it is passed to uploadImage on submit and checked again in
     * onDestroy.
     */
    String imgUrl;
    /**
     * Display label of the current user type, set from the loaded identity and from the type
     * picker; checkType1 compares it to decide whether an employee number is required.
     */
    String yhType;

    //更新用户资料的参数
    private Map<String, Object> map = new HashMap<>();

    //用户原始资料
    private User oldUser = new User();

    /**
     * Created and attached in initView, so clicks and callbacks that use them run after initView.
     */
    private UpdatePresenter updatePresenter;
    private UploadPresenter uploadPresenter;

    /**
     * Builds a plain intent with no extras; the profile is fetched for the session user rather
     * than passed in.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, InfoActivity.class);
        return intent;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    /**
     * The loading layout stays visible until getInfoSuccess hides it or getInfoError swaps it for
     * the error state; with no session user no request is made and it stays loading.
     */
    @Override
    public void initView() {
        super.initView();
        updatePresenter = new UpdatePresenter();
        updatePresenter.attachV(mContext, this);

        uploadPresenter = new UploadPresenter();
        uploadPresenter.attachV(mContext, this);

        //加载中
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        if (UserSessionManager.getInstance().hasUser()){
            mPresenter.getInfo(UserSessionManager.getInstance().getUserInfo().getUserId());
        }
    }

    /**
     * Request codes: 10 for every free-text editor, 1 type, 2 address, 3 scale, 4 scope;
     * onActivityResult dispatches on these numbers.
     */
    @OnClick({R.id.rlHead, R.id.rlName, R.id.btnSelectUserType, R.id.rlIndustry, R.id.rlEnterpriseName,
            R.id.rlSex, R.id.rlAddress, R.id.rlAddressDetail, R.id.rlCompanyName, R.id.rlDuty,
            R.id.rlSpecialty, R.id.teacherType, R.id.rlEnterpriseScale, R.id.rlEnterpriseScope,
            R.id.tvActionRight})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.btnSelectUserType://选择用户类型
                startActivityForResult(TypeActivity.createIntent(mContext), 1);
                break;
            case R.id.rlName://修改姓名
                // The label passed as title must equal a case in changeInfo, because the result's
                // "title" extra decides which view receives the edited text.
                startActivityForResult(EditActivity.createIntent(mContext, "姓名", tvName.getText().toString()), 10);
                break;
            case R.id.rlAddress://选择地址
                startActivityForResult(SelectAddressActivity.createIntent(mContext), 2);
                break;
            case R.id.rlEnterpriseScale://企业规模
                startActivityForResult(ScaleActivity.createIntent(mContext), 3);
                break;
            case R.id.rlEnterpriseScope://企业范围
                startActivityForResult(ScopeActivity.createIntent(mContext), 4);
                break;
            case R.id.rlHead://选择头像
                onAvatarClick();
                break;
            case R.id.tvActionRight:
                // buildParams returns true only when a section check fails, so submit stops here
                // before the progress dialog is shown.
                if (buildParams())
                    return;
                showDialog("修改中...");
                // With a new avatar the update waits for uploadSuccess, which adds the uploaded
                // path as "avatar" before sending the same map.
                if (isNewHead) {
                    //上传图片获取图片地址
                    uploadImage(imgUrl);
                }else {//更新用户资料
                    updatePresenter.update(map);
                }
                break;
            case R.id.rlAddressDetail://详细地址
                startActivityForResult(EditActivity.createIntent(mContext, "详细地址", tvAddressDetail.getText().toString()), 10);
                break;
            case R.id.rlSex://性别
                // Sex is only toggled on screen; buildParams turns the label into 1 or 2 at submit
                // time.
                if (tvSex.getText().toString().equals("男")){
                    tvSex.setText("女");
                }else {
                    tvSex.setText("男");
                }
                break;
            case R.id.rlCompanyName://单位名称
                startActivityForResult(EditActivity.createIntent(mContext, "单位名称", tvCompanyName.getText().toString()), 10);
                break;
            case R.id.rlDuty://职称/职务
                startActivityForResult(EditActivity.createIntent(mContext, "职称/职务", tvDuty.getText().toString()), 10);
                break;
            case R.id.rlSpecialty://专业特长
                startActivityForResult(EditActivity.createIntent(mContext, "专业特长", tvSpecialty.getText().toString()), 10);
                break;
            case R.id.teacherType://教师
                //原资料中工号为空时才可编辑
                if (TextUtils.isEmpty(oldUser.getEmployeeNum()))
                    startActivityForResult(EditActivity.createIntent(mContext, "教师工号", tvTeacher.getText().toString()), 10);
                break;
            case R.id.rlIndustry://产业信息
                startActivityForResult(EditActivity.createIntent(mContext, "产业信息", tvIndustry.getText().toString()), 10);
                break;
            case R.id.rlEnterpriseName://企业名称
                startActivityForResult(EditActivity.createIntent(mContext, "企业名称", tvEnterpriseName.getText().toString()), 10);
                break;
        }
    }

    /**
     * Both branches end in uploadPresenter.uploadFile, whose outcome arrives at uploadSuccess or
     * uploadError; the progress dialog opened on submit stays up until one of them runs.
     */
    public void uploadImage(String url){
        // Paths ending in .jpg, .png or .jpeg, in any case, are compressed and uploaded from the
        // compression callback; any other picked file is uploaded as it is.
        String lowerUrl = url.toLowerCase(Locale.ROOT);
        if (lowerUrl.endsWith(".jpg") || lowerUrl.endsWith(".png") || lowerUrl.endsWith(".jpeg")){
            CompressUtils.compressFile(mContext, new File(url), file -> {
                Log.d(TAG, "uploadImage: " + file.getAbsolutePath());
                Log.d(TAG, "uploadImage: " + file);
                uploadPresenter.uploadFile(file);
            });
        }else {
            uploadPresenter.uploadFile(new File(url));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry re-shows the explanation dialog; for example, grantResults {GRANTED,
        // DENIED, GRANTED} counts as refused. An empty array has no denied entry and opens the
        // selector.
        if (requestCode == REQUEST_PERMISSION_CODE){
            boolean refusePermiiton = false;
            for (int i : grantResults){
                if (i == PackageManager.PERMISSION_DENIED){
                    refusePermiiton = true;
                    break;
                }
            }
            if (refusePermiiton){
                showPermissionDialog();
            }else {
                openAvatarSelector();
            }
        }
    }

    /**
     * All three of camera, read and write storage must already be granted. If any one is missing,
     * the explanation dialog is shown instead of requesting straight away.
     */
    public void onAvatarClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }else {
            openAvatarSelector();
        }
    }

    /**
     * "申请" requests all three permissions under REQUEST_PERMISSION_CODE, and the answer arrives in
     * onRequestPermissionsResult. "取消" only closes the dialog.
     */
    private void showPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限请求")
                .setMessage("为了选择图片和拍照，应用需要相机和存储权限，请同意授予权限。")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(InfoActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_PERMISSION_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    private void openAvatarSelector(){
        // The selector opens only when StorageUtils reports mounted storage; otherwise a toast is
        // shown and nothing else happens.
        if (StorageUtils.isMount()){
            MediaSelectorActivity.start(this, 0, 2, true, true, true);
        }else {
            showShortToast("请检查是否安装内存卡");
        }
    }

    /**
     * 更新用户信息的参数
     */
    public boolean buildParams() {
        //姓名
        String nickName = tvName.getText().toString();
        // An empty field is stored as an explicit null under its key rather than left out, so the
        // update carries a cleared value.
        if(TextUtils.isEmpty(nickName)){
            map.put("nickName", null);
        }else {
            map.put("nickName", nickName);
        }
        //类型
        int userType = TypeSwitch.userTypeStringToInt(tvIdentity.getText().toString());
        // Identity is converted back from the label shown in tvIdentity, so it follows any change
        // made through the type picker.
        map.put("identity", userType);
        //性别
        if (tvSex.getText().toString().equals("男")){
            // "男" maps to 1; any other text, including an empty label, maps to 2.
            map.put("sex", 1);
        }else {
            map.put("sex", 2);
        }
        //详细地址
        String address = tvAddressDetail.getText().toString();
        if (TextUtils.isEmpty(address)){
            map.put("address", null);
        }else {
            map.put("address", address);
        }
        // Only the active section's fields are added. Keys from a section chosen earlier stay in
        // the map, because the map is never cleared.
        switch (userTypeMark){
            case 1:
                if (checkType1()){
                    return true;
                }
                break;
            case 2:
                if (checkType2()){
                    return true;
                }
                break;
            case 3:
                if (checkType3()){
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Copies unit, duty and specialty, with empty text as null. For the 南农大老师 type an employee
     * number is required. For example, that type with an empty tvTeacher shows a toast and returns
     * true, which aborts submit; the keys already written stay in the map.
     */
    public boolean checkType1(){
        //单位
        String company = tvCompanyName.getText().toString();
        //职务
        String duty = tvDuty.getText().toString();
        //特长
        String specialty = tvSpecialty.getText().toString();
        //工号
        String teacherNum = tvTeacher.getText().toString();
        if(TextUtils.isEmpty(company)){
            map.put("companyName", null);
        }else {
            map.put("companyName", company);
        }
        if(TextUtils.isEmpty(duty)){
            map.put("duty", null);
        }else {
            map.put("duty", duty);
        }
        if(TextUtils.isEmpty(specialty)){
            map.put("specialty", null);
        }else {
            map.put("specialty", specialty);
        }
        //南农大老师工号为空时提示
        if (yhType.equals("南农大老师")){
            if (TextUtils.isEmpty(teacherNum)){
                showShortToast("教师工号不能为空");
                return true;
            }else {
                // employeeNum is sent only for that type; other section-1 types never add it.
                map.put("employeeNum", teacherNum);
            }
        }
        return false;
    }

    /**
     * Cannot fail; it only copies the industry text, with null for empty.
     */
    public boolean checkType2(){
        String industry = tvIndustry.getText().toString();
        if(TextUtils.isEmpty(industry)){
            map.put("industry", null);
        }else {
            map.put("industry", industry);
        }
        return false;
    }

    /**
     * Only the name is read from the view here. Scale and scope enter the map from picker results
     * (requests 3 and 4) or from changeMenu.
     */
    public boolean checkType3(){
        //企业名称
        String enterpriseName = tvEnterpriseName.getText().toString();
        if(TextUtils.isEmpty(enterpriseName)){
            map.put("enterpriseName", null);
        }else {
            map.put("enterpriseName", enterpriseName);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or picker returns early, so the views and the map keep their previous
        // values.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10://返回资料详细内容
                // The editor hands back the label it was opened with, and changeInfo routes the
                // content to the matching view.
                changeInfo(data.getStringExtra("title"), data.getStringExtra("content"));
                break;
            case 66:
                // The first entry of "outputList" becomes the new avatar and is previewed at once;
                // nothing is uploaded until submit.
                isNewHead = true;
                ArrayList<String> imageList = data.getStringArrayListExtra("outputList");
                imgUrl = imageList.get(0);
                Log.d(TAG, "imgUrl = " + imgUrl);
                GlideHelper.showRoundImage(mContext, imgUrl, ivHead, 100, true);
                break;
            case 3://选择规模
                String scale = data.getStringExtra("enterprise_scale");
                // The scale label is stored in the map as TypeSwitch's int. An empty result puts
                // null under the key and clears the view.
                if (!TextUtils.isEmpty(scale)){
                    tvEnterpriseScale.setText(scale);
                    map.put("enterpriseScale", TypeSwitch.scaleStringToInt(scale));
                }else {
                    map.put("enterpriseScale", null);
                    tvEnterpriseScale.setText(null);
                }
                break;
            case 4://选择范围
                String scope = data.getStringExtra("enterprise_scope");
                if (!TextUtils.isEmpty(scope)){
                    tvEnterpriseScope.setText(scope);
                    map.put("enterpriseScope", TypeSwitch.scopeStringToInt(scope));
                }else {
                    map.put("enterpriseScope", null);
                    tvEnterpriseScope.setText(scope);
                }
                break;
            case 2://选择地址
                String address = data.getStringExtra("user_address");
                String cityId = data.getStringExtra("city_id");
                tvAddress.setText(address);
                // city_id holds three comma-separated ids in province, city, county order; for
                // example "p1,c1,r1" gives provinceId p1, cityId c1 and countyId r1.
                String[] cityIds = cityId.split(",");
                //省市区地址所需id
                map.put("provinceId", cityIds[0]);
                map.put("cityId", cityIds[1]);
                map.put("countyId", cityIds[2]);
                break;
            case 1://选择用户类型
                String type = data.getStringExtra("user_type");
                tvIdentity.setText(type);
                // Passing an empty User makes changeMenu blank the new section's fields rather
                // than keep the loaded values. yhType is updated so checkType1 checks against the
                // newly chosen label.
                User user = new User();
                yhType = type;
                changeMenu(TypeSwitch.userTypeStringToInt(type), user);
                break;
        }
    }

    /**
     * Titles with no matching case are ignored, so the result changes nothing on screen.
     */
    public void changeInfo(String title, String content){
        switch (title) {
            case "姓名":
                tvName.setText(content);
                break;
            case "详细地址":
                tvAddressDetail.setText(content);
                break;
            case "教师工号":
                tvTeacher.setText(content);
                break;
            case "单位名称":
                tvCompanyName.setText(content);
                break;
            case "职称/职务":
                tvDuty.setText(content);
                break;
            case "产业信息":
                tvIndustry.setText(content);
                break;
            case "专业特长":
                tvSpecialty.setText(content);
                break;
            case "企业名称":
                tvEnterpriseName.setText(content);
                break;
        }
    }

    /**
     * Type codes: 1, 2, 3, 9 and 10 show section 1, 4 to 6 section 2, and 7 section 3, each
     * setting userTypeMark to match. 8 hides every section and leaves userTypeMark as it was; any
     * other code changes nothing.
     */
    public void changeMenu(int type, User user){
        switch(type){
            case 1:
            case 2:
            case 3:
            case 9:
            case 10:
                llType1.setVisibility(View.VISIBLE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
                // The employee-number row appears only when the type's label is 南农大老师.
                if (TypeSwitch.userTypeIntToString(type).equals("南农大老师")){
                    teacherType.setVisibility(View.VISIBLE);
                }else {
                    teacherType.setVisibility(View.GONE);
                }
                // Fields are filled from the given user or cleared, so a type change made through
                // the picker, which passes an empty User, starts the section blank.
                if (!TextUtils.isEmpty(user.getCompanyName())){
                    tvCompanyName.setText(user.getCompanyName());
                }else {
                    tvCompanyName.setText(null);
                }
                if (!TextUtils.isEmpty(user.getDuty())){
                    tvDuty.setText(user.getDuty());
                }else {
                    tvDuty.setText(null);
                }
                if (!TextUtils.isEmpty(user.getSpecialty())){
                    tvSpecialty.setText(user.getSpecialty());
                }else {
                    tvSpecialty.setText(null);
                }
                if (!TextUtils.isEmpty(user.getEmployeeNum())){
                    tvTeacher.setText(user.getEmployeeNum());
                }else {
                    tvTeacher.setText(null);
                }
                userTypeMark = 1;
                break;
            case 4:
            case 5:
            case 6:
                llType2.setVisibility(View.VISIBLE);
                llType1.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(user.getIndustry())){
                    tvIndustry.setText(user.getIndustry());
                }else {
                    tvIndustry.setText(null);
                }
                userTypeMark = 2;
                break;
            case 7:
                llType3.setVisibility(View.VISIBLE);
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(user.getEnterpriseName())){
                    tvEnterpriseName.setText(user.getEnterpriseName());
                }else {
                    tvEnterpriseName.setText(null);
                }
                // Scale and scope also go straight into the map, because buildParams never reads
                // them back from the views.
                if (!TextUtils.isEmpty(TypeSwitch.scaleIntToString(user.getEnterpriseScale()))){
                    map.put("enterpriseScale", user.getEnterpriseScale());
                    tvEnterpriseScale.setText(TypeSwitch.scaleIntToString(user.getEnterpriseScale()));
                }else {
                    tvEnterpriseScale.setText(null);
                }
                if (!TextUtils.isEmpty(user.getEnterpriseScope())){
                    map.put("enterpriseScope", user.getEnterpriseScope());
                    tvEnterpriseScope.setText(TypeSwitch.scopeIntToString(user.getEnterpriseScope()));
                }else {
                    tvEnterpriseScope.setText(null);
                }
                userTypeMark = 3;
                break;
            // Falls through to default, so userTypeMark keeps its earlier value and buildParams
            // may still add that section's fields.
            case 8:
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        // Layout whose ids are bound by the @BindView fields above.
        return R.layout.me_activity_info_details;
    }

    @Override
    public void getInfoSuccess(User user1) {
        // Kept as the loaded state; only its employee number is consulted later, to lock the
        // teacher row.
        oldUser = user1;

        if (!TextUtils.isEmpty(user1.getAvatar())){
            GlideHelper.showRoundImage(mContext, user1.getAvatar(), ivHead, 100, false);
        }

        tvName.setText(user1.getNickName());
        // Sex 2 shows "女"; every other value shows "男".
        tvSex.setText(user1.getSex() == 2?"女":"男");
        tvTel.setText(user1.getAccount());
        tvIdentity.setText(TypeSwitch.userTypeIntToString(user1.getIdentity()));

        // Address ids go into the map only when all three codes are present. Otherwise the view is
        // cleared and no ids are sent unless the address picker supplies them.
        if (TextUtils.isEmpty(user1.getRegionCode()) || TextUtils.isEmpty(user1.getCityCode()) || TextUtils.isEmpty(user1.getProvinceCode())){
            tvAddress.setText(null);
        }else {
            map.put("provinceId", user1.getProvinceCode());
            map.put("cityId", user1.getCityCode());
            map.put("countyId", user1.getRegionCode());
            tvAddress.setText(searchAddress(user1.getProvinceCode(), user1.getCityCode(), user1.getRegionCode()));
        }

        if (!TextUtils.isEmpty(user1.getAddress())){
            map.put("address", user1.getAddress());
            tvAddressDetail.setText(user1.getAddress());
        }else {
            tvAddressDetail.setText(null);
        }

        // Set before changeMenu so the label checkType1 compares against matches the loaded
        // identity.
        yhType = TypeSwitch.userTypeIntToString(user1.getIdentity());

        changeMenu(user1.getIdentity(), user1);

        // The alliance row is shown only when a value exists; otherwise it keeps its visibility
        // from the layout.
        if (!TextUtils.isEmpty(user1.getAlliance())){
            llAlliance.setVisibility(View.VISIBLE);
            tvAlliance.setText(user1.getAlliance());
        }
        //隐藏加载布局
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * The loading layout switches to the network-error state; the fields stay as they were.
     */
    @Override
    public void getInfoError(Throwable e) {
        //网络错误
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * 根据省、市、区编码查找对应的地址名称
     * @param request1 省编码
     * @param request2 市编码
     * @param request3 区编码
     * @return 以空格分隔的省市区名称
     */
    public String searchAddress(String request1, String request2, String request3){
        // Each code is looked up in the local City table through DBUtil and the first match's name
        // is used. The three names are joined with single spaces, so names A, B and C give "A B
        // C".
        City city1 = DBUtil.getQueryByWhere(City.class, "code", request1).get(0);
        String name1 = city1.getName();

        City city2 = DBUtil.getQueryByWhere(City.class, "code", request2).get(0);
        String name2 = " " + city2.getName();

        City city3 = DBUtil.getQueryByWhere(City.class, "code", request3).get(0);
        String name3 = " " + city3.getName();

        return name1 + name2 + name3;
    }

    /**
     * Runs the steps in order: close the dialog, store the returned user in the session, toast,
     * refresh JPush tags, post "change_info" for listeners, fire the coin request, then finish
     * without waiting for it.
     */
    @Override
    public void updateSuccess(User user) {
        hideDialog();
        UserSessionManager.getInstance().saveUserInfo(user);
        showShortToast("修改成功");
        //修改用户JPush标签
        JPushUtil.setTags();

        mPresenter.mRxManager.post("change_info", "");

        // This local map shadows the field of the same name; it carries only the coin request
        // body.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        map.put("type", "2");
        HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String data = response.body().string();
                    Log.d(TAG, "onSuccess: " + data);

                    JSONObject jsonObject = new JSONObject(data);
                    // On code 200 the "data" int becomes the session coin count and "change_info"
                    // is posted again, so listeners can refresh the balance.
                    if (jsonObject.getInt("code") == 200) {
                        int coinCount = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(coinCount);
                        mPresenter.mRxManager.post("change_info", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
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
        // Closes the screen right after the coin request is sent; that request's callbacks still
        // run after finish.
        finish();
    }

    /**
     * The message shown depends on the error: the server message for an ApiException, a timeout
     * text for SocketTimeoutException, and a generic failure text otherwise.
     */
    @Override
    public void updateError(Throwable e) {
        hideDialog();
        if(e instanceof ApiException){
            showShortToast(((ApiException)e).getErrorMsg());
        }else if(e instanceof SocketTimeoutException){
            showShortToast("请求超时");
        }else {
            showShortToast("网络请求失败");
        }
    }

    @Override
    public void uploadSuccess(String path) {
        Log.d(TAG, "uploadSuccess path: " + path);
        this.map.put("avatar", path);
        updatePresenter.update(this.map);

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        map.put("type", "3");
        HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String data = response.body().string();
                    Log.d(TAG, "onSuccess: " + data);

                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        int coinCount = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(coinCount);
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
    }

    @Override
    public void uploadError() {
        hideDialog();
        showShortToast("上传头像失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(imgUrl)){
            if (imgUrl.contains("nannongyinong")){
                FileUtil.deleteFile(imgUrl);
            }
        }
        mPresenter.mRxManager.clear();
    }
}
