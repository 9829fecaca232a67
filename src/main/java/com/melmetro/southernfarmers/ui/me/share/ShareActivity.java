/*
 * Share screen: shows the user's invite code when one exists, and the toolbar share button opens a
 * popup that chooses between sharing that code and sharing a download link. That choice opens a
 * second popup with QQ, Qzone, WeChat and WeChat Moments targets. Each target passes the chosen
 * type to checkShareType, which calls ShareUtil with the listener built in initView.
 * onActivityResult forwards activity results to UMShareAPI.
 */
package com.melmetro.southernfarmers.ui.me.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.utils.ShareUtil;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.BindView;
import butterknife.OnClick;

public class ShareActivity extends ToolbarActivity {
    @BindView(R.id.invite_code)
    TextView invite_code;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.btnNewsShare)
    ImageView btnNewsShare;

    /**
     * Created once in initView and passed to every share call. On success it dismisses
     * editPopupWindow and shows a toast, on failure it toasts the error message, and cancel and
     * start do nothing.
     */
    UMShareListener mUMShareListener;
    /**
     * Holds the latest target popup, which showSharePopupWindow sets before any share can start
     * from it.
     */
    EditPopupWindow editPopupWindow;
    @Override
    public int getLayoutId() {
        return R.layout.me_activity_share;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ShareActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("分享");
        btnNewsShare.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnNewsShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNewsShare: {
               showSelectPopupWindow();
                break;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // With no signed-in user, or with an empty code, the label becomes INVISIBLE and keeps its
        // space, whereas the popup's code option uses GONE.
        if (UserSessionManager.getInstance().hasUser()) {
            User user = UserSessionManager.getInstance().getUserInfo();

            if (!TextUtils.isEmpty(user.getCode())) {
                invite_code.setVisibility(View.VISIBLE);
                invite_code.setText("邀请码：" + user.getCode());
            } else {
                invite_code.setVisibility(View.INVISIBLE);
            }
        } else {
            invite_code.setVisibility(View.INVISIBLE);
        }


        mUMShareListener = new UMShareListener(){

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // This dismisses the target popup, since the selection popup was already dismissed
                // when an option was tapped.
                editPopupWindow.dismiss();
                showShortToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showShortToast("分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        };
    }

    /**
     * The selection popup is shown at the bottom of the root layout before its options are set up,
     * and each option dismisses it and opens the target popup with its share type.
     */
    public void showSelectPopupWindow() {
        final View popupView = getLayoutInflater().inflate(R.layout.popwindow_share_nn, null);
        final EditPopupWindow editSelectPopupWindow = new EditPopupWindow(mContext, popupView);
        editSelectPopupWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
        TextView share_code = (TextView) popupView.findViewById(R.id.share_code);
        TextView share_nn = (TextView) popupView.findViewById(R.id.share_nn);

        // The invite-code option appears only when a user exists and has a non-empty code, because
        // checkShareType reads that code for the CODE type.
        if (UserSessionManager.getInstance().hasUser()) {
            User user = UserSessionManager.getInstance().getUserInfo();

            if (!TextUtils.isEmpty(user.getCode())) {
                share_code.setVisibility(View.VISIBLE);
            } else {
                share_code.setVisibility(View.GONE);
            }
        } else {
            share_code.setVisibility(View.GONE);
        }

        share_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSelectPopupWindow.dismiss();
                showSharePopupWindow(ShareConstants.ShareType.CODE.value());
            }
        });
        share_nn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSelectPopupWindow.dismiss();
                showSharePopupWindow(ShareConstants.ShareType.URL.value());
            }
        });
    }

    /**
     * Each call inflates a new popup and replaces editPopupWindow, and the four listeners capture
     * type, which is legal because the parameter is never reassigned.
     */
    public void showSharePopupWindow(int type){
        final View popupView = getLayoutInflater().inflate(R.layout.share_popup, null);
        editPopupWindow = new EditPopupWindow(mContext, popupView);
        editPopupWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
        TextView tvWechat = (TextView) popupView.findViewById(R.id.tvWechat);
        TextView tvFriend = (TextView) popupView.findViewById(R.id.tvFriend);
        TextView tvQQ = (TextView) popupView.findViewById(R.id.tvQQ);
        TextView tvMoment = (TextView) popupView.findViewById(R.id.tvMoment);
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkShareType(SHARE_MEDIA.QQ, type);
            }
        });
        tvMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkShareType(SHARE_MEDIA.QZONE, type);
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkShareType(SHARE_MEDIA.WEIXIN, type);
            }
        });
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkShareType(SHARE_MEDIA.WEIXIN_CIRCLE, type);
            }
        });
    }

    /**
     * Compares type with CODE's value of 1, and any other value, including URL's 2, shares the
     * download link. The CODE branch calls getUserInfo directly, so it assumes the option was
     * shown only for a user with a code.
     */
    public void checkShareType(SHARE_MEDIA share_media, int type) {
        if (type == ShareConstants.ShareType.CODE.value()) {
            ShareUtil.shareInviteCode(this, UserSessionManager.getInstance().getUserInfo().getCode(),share_media,mUMShareListener);
        } else {
            ShareUtil.shareDownloadUrl(this,share_media,mUMShareListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish shares that return to this activity as an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
