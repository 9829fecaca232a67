/*
 * Shows the launch screen and gets the app ready before handing off to the main screens. On a
 * first run a privacy panel must be confirmed before anything else happens. After that the code
 * may ask for storage permission, then copies the bundled database into place on a background
 * chain, loads the icon table and, if it is empty, asks the presenter for icons. Every path ends
 * by setting isRequest and posting HANDLER_START_APP. The handler then opens exactly one next
 * screen and finishes this one.
 */
package com.melmetro.southernfarmers.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.common.tool.FileUtil;
import com.melmetro.lib.permission.MPermission;
import com.melmetro.lib.permission.annotation.OnMPermissionGranted;
import com.melmetro.lib.view.dialog.DialogHelp;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.App;
import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.ui.index.IndexResult;
import com.melmetro.southernfarmers.ui.index.chnnel.Icon;
import com.melmetro.southernfarmers.ui.index.view.IndexContract;
import com.melmetro.southernfarmers.ui.index.view.IndexPresenter;
import com.melmetro.southernfarmers.utils.QMUIStatusBarHelper;
import com.yixia.camera.preference.PreferenceUtils;
import com.yixia.camera.util.FileUtils;
import com.yixia.camera.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.nashlegend.anypref.AnyPref;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Receives the presenter's results through IndexContract.IndexView. Only the icon callbacks drive
 * the start-up flow.
 */
public class LoadingActivity extends BaseActivity<IndexPresenter>implements IndexContract.IndexView{
    private static final int HANDLER_START_APP = 0;
    private static final int HANDLER_WAITING = 1;
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private static final int REQUEST_PERMISSION_VERSION = 100 + 1;

    /**
     * 等待时间
     */
    private static final long WAITING_TIME = 3000;
    /**
     * Becomes true once icons are known to exist, either already in the database or freshly
     * stored.
     */
    boolean isRequest = false;
    /**
     * Stops a second HANDLER_START_APP message from launching another screen after this one has
     * started finishing.
     */
    boolean isStart = false;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_START_APP:
                    // Both flags are checked, so only the first message that arrives after the
                    // data is ready starts a screen.
                    if (isRequest && !isStart) {
                        isStart = true;
                        // When "label.show" is unset or false, the user goes to PageActivity.
                        // Otherwise MainActivity opens directly.
                        if (!AnyPref.getDefault().getBoolean("label.show", false)) {
                            startActivity(PageActivity.createIntent(mContext));
                        } else {
                            startActivity(MainActivity.createIntent(mContext));
                        }
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public static Intent createIntent(Context context) {
        return new Intent(context, LoadingActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {
        LinearLayout ll_privacy_policy = findViewById(R.id.ll_privacy_policy);
        ll_privacy_policy.setVisibility(View.GONE);
        // Returning users skip the policy panel and go straight to the permission check. First-run
        // users reach the same check only by confirming.
        if (!isFirstRunApp()){
            //申请基本权限
            requestBasicPermission();
        }else {
            ll_privacy_policy.setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.tv_privacy_policy);
            TextView policy_disagree = findViewById(R.id.policy_disagree);
            TextView policy_confirm = findViewById(R.id.policy_confirm);
            // Confirming hides the panel and records the consent in the "firstRunApp" preferences.
            // The application's SDKs are initialised only after consent and before permissions are
            // requested.
            policy_confirm.setOnClickListener(v -> {
                ll_privacy_policy.setVisibility(View.GONE);
                SharedPreferences sp = getSharedPreferences("firstRunApp", Context.MODE_PRIVATE);
                sp.edit().putBoolean("isConfirmPolicy", true).apply();
                ((App) getApplication()).initSDK();
                requestBasicPermission();
            });

            // Declining sends the user to the home screen without finishing this activity, so
            // returning shows the panel again.
            policy_disagree.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            });

            textView.setText(Html.fromHtml("<p>\n" +
                    "欢迎使用“南农易农”软件!我们非常重视您的个人信息和隐私保护。在您使用“南农易农“服务之前，请仔细阅读" +
                    "<a href=\"http://agri.example:18070/static/UserAgreement.html\">" +
                    "《用户协议》</a>和" +
                    "<a href=\"http://agri.example:18070/static/PrivacyAgreement.html\">" +
                    "《隐私政策》</a>，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服如您同意此政策，请点击”同意”" +
                    "并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。</p>"));
            // Without LinkMovementMethod, the anchors produced by Html.fromHtml would display but
            // could not be tapped.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    @Override
    public void initWindow() {
        super.initWindow();
        // The translucent status bar is applied only below API 26.
        if (Build.VERSION.SDK_INT < 26) {
            QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        }
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
    }

    /**
     * 请求基本权限
     */
    private void requestBasicPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the write permission is checked here, although the dialog requests both read
            // and write.
            int permissionState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean isDeniedForever = PreferenceUtils.getBoolean(this, "isStoragePermissionDeniedForever", false);
            // The dialog appears only when storage is not yet granted and was never refused
            // before. Every other case moves straight on to the database step.
            if (permissionState != PackageManager.PERMISSION_GRANTED && !isDeniedForever) {
                showPermissionDialog();
            } else {
                //已授予权限或已被永久拒绝
                updateDatabase();
            }
        } else {
            //该平台不需要检测权限
            updateDatabase();
        }
    }
    private void showPermissionDialog() {
        // The dialog cannot be cancelled, so the user must pick a button. Cancel opens the database
        // and starts the app, as granting does.
        new AlertDialog.Builder(this)
                .setTitle("权限请求")
                .setCancelable(false)
                .setMessage("为了保存您的搜索记录等数据，请允许存储权限。")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(
                                LoadingActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                BASIC_PERMISSION_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateDatabase();
                    }
                })
                .show();
    }

    /**
     * 权限请求返回
     *
     * @param requestCode
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        //基本权限返回
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE) {
            // Only the first result, which is the write permission, decides the outcome. A null or
            // empty array counts as a refusal.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户已授权,执行
                updateDatabase();
            } else {
                // Any refusal, even a one-time one, sets the flag so the dialog is never offered
                // again. Start-up still continues without storage.
                PreferenceUtils.put(this, "isStoragePermissionDeniedForever", true);
                updateDatabase();
            }
        } else if (requestCode == REQUEST_PERMISSION_VERSION) {
            //更新版本
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // For request code 101, a refusal shows a dialog that cannot be cancelled and
                // whose button closes the activity.
                DialogHelp.getMessageDialog(mContext, "您未授予权限,程序将退出!", (dialog, which) -> finish()).
                        setCancelable(false).show();
            }
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        updateDatabase();
    }

    public void updateDatabase() {
        // There is no subscribeOn, so this body runs on the thread that subscribes. Only the
        // delivery of its result is delayed by 1000 ms and moved to the main thread.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                File dbFile = getDatabasePath("nnyn.db");
                // This flag is read once before the loop. That is enough, because every successful
                // copy leaves the loop immediately.
                boolean isSaved = AnyPref.getDefault().getBoolean("database_saved", false);
                if (!dbFile.getParentFile().exists()) {
                    FileUtil.makeDirs(dbFile.getParentFile().getPath());
                }

                // The loop ends with a database file known to come from R.raw.database. If the
                // file exists but "database_saved" is false, or "database_version" is not 0, the
                // file is deleted and the next pass copies it again. For example, a file left
                // behind without the saved flag takes two passes: delete, then copy.
                while (true) {
                    if (!dbFile.exists()) {
                        try {
                            FileUtil.writeFile(dbFile, getResources().openRawResource(R.raw.database));
                            // The flags are written only after the copy succeeds, so a failed copy
                            // leaves them unset and the next launch copies again.
                            AnyPref.getDefault().putBoolean("database_saved", true).commit();
                            AnyPref.getDefault().putInt("database_version", 0).commit();
                        } catch (Exception e) {
                            // A copy failure ends the chain through the error action below, which
                            // shows the exit dialog.
                            subscriber.onError(e);
                            return;
                        }
                        break;
                    } else {
                        if (!isSaved || AnyPref.getDefault().getInt("database_version", 0) != 0) {
                            FileUtils.deleteFile(dbFile);
                        } else {
                            break;
                        }
                    }
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).delay(1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                DBUtil.createDb(App.mContext, "nnyn.db");
                List<Icon> list = DBUtil.getQueryAll(Icon.class);
                // Icons that are already stored let the app start at once. An empty table triggers
                // a fetch through the presenter.
                if (list.size() > 0){
                    isRequest = true;
                    handler.sendEmptyMessage(HANDLER_START_APP);
                }else {
                    mPresenter.getIcon();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogHelp.getMessageDialog(mContext, "数据初始化失败，程序将退出!", (dialog, which) -> finish()).
                        setCancelable(false).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(IndexResult result) {

    }

    /**
     * Guards against storing the icon list twice if iconSuccess is called more than once.
     */
    boolean flag = false;
    @Override
    public void iconSuccess(List<Icon> list) {
        if (list != null && !list.isEmpty()) {
            if (!flag) {
                // The first ten icons are stored unchanged, and the rest get show set to 1 before
                // storing. For example, 14 icons become 10 unchanged rows plus 4 rows with show =
                // 1. The sublists are views of the given list, so setShow changes its elements.
                if (list.size() > 10) {
                    List<Icon> subList = list.subList(0, 10);
                    List<Icon> subList2 = list.subList(10, list.size());
                    for (Icon icon : subList2) {
                        icon.setShow(1);
                    }
                    DBUtil.insertAll(subList);
                    DBUtil.insertAll(subList2);
                    flag = true;
                } else {
                    DBUtil.insertAll(list);
                    flag = true;
                }
            }
        }

        // The app starts even when the list was null or empty, so an empty icon table can reach
        // the next screen.
        List<Icon> dbAll = DBUtil.getQueryAll(Icon.class);
        Log.d(TAG,"loading九宫" + dbAll.size());
        isRequest = true;
        handler.sendEmptyMessage(HANDLER_START_APP);
    }

    @Override
    public void iconError(Throwable throwable) {
        // The dialog cannot be cancelled. One button calls getIcon again and can repeat
        // indefinitely, and the other dismisses the dialog and closes the activity.
        DialogHelp.getConfirmDialog(mContext, "数据请求失败，请检查网络", (dialog, which) -> {
            mPresenter.getIcon();
        }, (dialog, which) -> {
            dialog.dismiss();
            finish();
        }).setCancelable(false).show();
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void error(Throwable throwable) {
    }
}
