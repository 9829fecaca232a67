/*
 * Settings screen: on start it hides logout when no user is signed in, shows whether push is on
 * and the app version, and shows the combined internal and external cache size. Row clicks either
 * open other screens or act in place: toggling push, logging out, clearing caches or checking for
 * updates. Cache clearing runs on a new thread behind a wait dialog, and `clearSubscription` and
 * `clearDialog` are shared between `clearRxCache`, the dialog's dismiss listener and `onDestroy`.
 * An update check shows a progress dialog and calls the presenter, which reports back through
 * `checkVersionSuccess` or `checkVersionError`.
 */
package com.melmetro.southernfarmers.ui.me.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.melmetro.lib.common.tool.AppUtils;
import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.common.tool.StringUtils;
import com.melmetro.lib.common.tool.VersionUtils;
import com.melmetro.lib.view.dialog.DialogHelp;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.App;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.version.VersionInfo;
import com.melmetro.southernfarmers.ui.common.version.view.CheckVersionContract;
import com.melmetro.southernfarmers.ui.common.version.view.CheckVersionPresenter;
import com.melmetro.southernfarmers.ui.common.version.view.CheckVersionService;
import com.melmetro.southernfarmers.ui.me.setting.about.AboutActivity;
import com.melmetro.southernfarmers.ui.me.setting.contact.ContactActivity;
import com.melmetro.southernfarmers.ui.me.setting.feedback.FeedbackActivity;
import com.melmetro.southernfarmers.ui.me.setting.reword.RewordPointActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.cancellation.CancellationActivity;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.modify.ModifyPassActivity;
import com.melmetro.southernfarmers.utils.DataCleanManager;
import com.melmetro.southernfarmers.utils.FileUtil;
import com.melmetro.southernfarmers.utils.MethodsCompat;
import com.melmetro.southernfarmers.utils.SubscriptionUtils;
import com.yixia.camera.util.FileUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends ToolbarActivity<CheckVersionPresenter> implements CheckVersionContract.CheckVersionView {

    @BindView(R.id.btnLogout)
    TextView btnLogout;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;

    /**
     * Mirrors whether JPush is running. It is set from `JPushInterface.isPushStopped` in
     * `initView` and flipped on each `rlNotice` click, so the icon state and the push state stay
     * in step.
     */
    boolean canPush;

    /**
     * Kept so that `onDestroy` and the wait dialog's dismiss listener can unsubscribe from a cache
     * clear that is still running.
     */
    private Subscription clearSubscription;
    /**
     * The wait dialog shown during a cache clear. It is set to null after it is dismissed, so
     * later null checks skip it.
     */
    private Dialog clearDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("设置");
    }

    @Override
    public void initView() {
        // Without a session, the logout button is removed from the layout, so it cannot be
        // clicked.
        if (!UserSessionManager.getInstance().hasUser()){
            btnLogout.setVisibility(View.GONE);
        }
        canPush = !JPushInterface.isPushStopped(mContext);
        ivNotice.setSelected(canPush);
        tvVersion.setText("V" + AppUtils.getVersionName(mContext));

        // The size is computed once per `initView`, and a successful clear writes `0KB` directly
        // instead of computing it again.
        caculateCacheSize();
    }

    /**
     * 计算目录大小
     */
    private void caculateCacheSize() {
        // Adds the byte size of the internal cache dir to that of the external cache dir on API
        // levels that pass the compat check. A total of 0 keeps the literal `0KB` and is not
        // formatted. For example, 0 + 0 shows `0KB`, while a positive total goes through
        // `FileUtil.formatFileSize`.
        long fileSize = 0;
        String cacheSize = "0KB";
        File cacheDir = getCacheDir();
        fileSize += FileUtil.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (MethodsCompat.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat.getExternalCacheDir(this);
            fileSize += FileUtil.getDirSize(externalCacheDir);
        }
        if (fileSize > 0)
            cacheSize = FileUtil.formatFileSize(fileSize);
        tvCacheSize.setText(cacheSize);
    }

    @OnClick({R.id.contact_us, R.id.cancellation_account,R.id.rewordPoint,R.id.rlAboutus, R.id.rlResetPassword, R.id.rlFeedback, R.id.btnLogout, R.id.rlClear, R.id.rlCheckVersion, R.id.rlNotice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rewordPoint:
                startActivity(RewordPointActivity.createIntent(mContext));
                break;
            case R.id.rlNotice:
                // Each tap flips the flag, the icon's selected state and JPush together: stopping
                // push when it is on and resuming it when it is off.
                if (canPush) {
                    canPush = false;
                    ivNotice.setSelected(false);
                    JPushInterface.stopPush(mContext);
                } else {
                    canPush = true;
                    ivNotice.setSelected(true);
                    JPushInterface.resumePush(mContext);
                }
                break;
            case R.id.cancellation_account:
                startActivity(CancellationActivity.createIntent(mContext));
                break;
            case R.id.rlAboutus:
                startActivity(AboutActivity.createIntent(mContext));
                break;
            case R.id.contact_us:
                startActivity(ContactActivity.createIntent(mContext));
                break;
            case R.id.rlResetPassword:
                // A signed-out user is sent to login instead, and `return` skips opening the
                // password screen.
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                    return;
                }
                startActivity(ModifyPassActivity.createIntent(mContext));
                break;
            case R.id.rlFeedback:
                startActivity(FeedbackActivity.createIntent(mContext));
                break;
            case R.id.btnLogout:
                // Ends the session and clears the stored user, then posts a `logout` event on the
                // presenter's `RxManager` so that its subscribers can react, and then closes this
                // screen.
                UserSessionManager.getInstance().logout();
                UserSessionManager.getInstance().clearUserInfo();
                //退出登录成功
                mPresenter.mRxManager.post("logout", "");
                finish();
                break;
            case R.id.rlClear:
                // Caches are cleared only from the confirm dialog's positive button. Dismissing
                // the dialog leaves them untouched.
                DialogHelp.getConfirmDialog(this, "是否清空缓存?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearRxCache();
                    }
                }).show();
                break;
            case R.id.rlCheckVersion:
                // The progress dialog is opened before the request, and both `checkVersionSuccess`
                // and `checkVersionError` close it with `hideDialog`.
                showDialog("检查中...");
                mPresenter.checkVersion();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes first, so that a clear finishing later does not deliver its result to this
        // destroyed screen, and then closes any open wait dialog.
        SubscriptionUtils.releaseSubscription(clearSubscription);
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
        clearDialog = null;
        super.onDestroy();
        // Clears the presenter's `RxManager` subscriptions after the base class has run its own
        // teardown.
        mPresenter.mRxManager.clear();
    }

    public void clearRxCache() {
        // Deletes the Glide disk cache, the internal and external app caches and three app media
        // folders on a new thread, then emits `true` once on the main thread. Progress is shown
        // with a cancelable wait dialog.
        clearSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                //清除glide磁盘缓存，需要放在后台线程执行
                Glide.get(App.mContext).clearDiskCache();

                //删除app缓存目录
                DataCleanManager.cleanInternalCache(App.mContext);

                // 删除保存在SD卡的缓存文件
                if (MethodsCompat.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
                    DataCleanManager.cleanCustomCache(MethodsCompat.getExternalCacheDir(App.mContext));
                }
                // Removes the video, voice and downloaded-video folders under the `nannongyinong`
                // directory at the storage root.
                FileUtils.deleteDir(StorageUtils.getStorageDirectory() + File.separator + "nannongyinong/video");
                FileUtils.deleteDir(StorageUtils.getStorageDirectory() + File.separator + "nannongyinong/voice");
                FileUtils.deleteDir(StorageUtils.getStorageDirectory() + File.separator + "nannongyinong/download/video");
                try {
                    // Holds the result back for two seconds after the deletions, so the wait
                    // dialog stays up at least that long. If the thread is interrupted, the stack
                    // trace is printed and emission goes ahead.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        clearDialog = DialogHelp.getWaitDialog(mContext, "正在清除缓存...");
                        clearDialog.setCanceledOnTouchOutside(false);
                        clearDialog.setCancelable(true);
                        // Backing out of the dialog releases the subscription, so no toast or
                        // label update follows. The background body does not check for
                        // unsubscription.
                        clearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                SubscriptionUtils.releaseSubscription(clearSubscription);
                            }
                        });
                        clearDialog.show();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Glide's memory cache is cleared here, on the main thread, after the disk
                        // work has finished.
                        Glide.get(App.mContext).clearMemory();
                        showShortToast("缓存清除成功");
                        tvCacheSize.setText("0KB");
                        // Dismissing the dialog also fires its dismiss listener, which releases
                        // `clearSubscription`.
                        if (clearDialog != null && clearDialog.isShowing()) {
                            clearDialog.dismiss();
                            clearDialog = null;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showShortToast("缓存清除失败");
                        if (clearDialog != null && clearDialog.isShowing()) {
                            clearDialog.dismiss();
                            clearDialog = null;
                        }
                    }
                });
    }

    @Override
    public void checkVersionSuccess(final VersionInfo data) {
        hideDialog();
        if (data != null) {
            String versionName = AppUtils.getAppVersionName(mContext, mContext.getPackageName());
            final String maxVersion = data.getMaxVersion();
            String minVersion = data.getMinVersion();
            String description = data.getDescription();
            final String downUrl = data.getDownloadUrl();
            // If the download URL, max version or min version is empty after `formatNullString`,
            // the method returns silently and shows no toast.
            if (TextUtils.isEmpty(StringUtils.formatNullString(downUrl)) ||
                    TextUtils.isEmpty(StringUtils.formatNullString(maxVersion)) ||
                    TextUtils.isEmpty(StringUtils.formatNullString(minVersion))) {
                return;
            }

            //版本更新
            if (VersionUtils.versionComparison(maxVersion, versionName) > 0) {
                //强制更新
                if (VersionUtils.versionComparison(minVersion, versionName) > 0) {
                    // Forced update: the dialog has one button and cannot be cancelled. Confirming
                    // starts the download service and closes this screen.
                    DialogHelp.getConfirmDialog(mContext,
                            getString(R.string.version_update),
                            getString(R.string.msg_version_update, maxVersion, description),
                            getString(R.string.action_update_version_positive),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showShortToast("正在更新,可在状态栏中查看更新进度");
                                    startService(CheckVersionService.createService(mContext, downUrl, maxVersion));
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    // Optional update: confirming starts the same download service, while the
                    // negative button's listener is empty.
                    DialogHelp.getConfirmDialog(mContext,
                            getString(R.string.version_update),
                            getString(R.string.msg_version_update, maxVersion, description),
                            getString(R.string.action_update_version_positive),
                            getString(R.string.action_update_version_negative),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showShortToast("正在更新,可在状态栏中查看更新进度");
                                    startService(CheckVersionService.createService(mContext, downUrl, maxVersion));
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            } else {
                // Reached when the max version is not newer than the installed one.
                showShortToast("已是最新版本");
            }
        }
    }

    @Override
    public void checkVersionError(Throwable e) {
        // Only closes the progress dialog opened in `onClick`. No message is shown to the user.
        hideDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_setting;
    }

    @Override
    public void showError(Throwable e) {

    }
}
