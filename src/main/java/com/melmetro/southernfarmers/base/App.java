package com.melmetro.southernfarmers.base;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.melmetro.lib.common.tool.StorageUtils;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.ui.pointsMall.bridge.PointsPackage;
import com.yixia.camera.VCamera;

import net.nashlegend.anypref.AnyPref;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 类描述：Application
 * <p>
 * onCreate: mContext first, then the server setting, the preferences and, once the privacy panel
 * has been confirmed on an earlier launch, the SDKs. On the first launch LoadingActivity calls
 * initSDK() when the user agrees.
 * <p>
 * Also the React Native host of the points mall: PointsPackage is registered here, so the JS side
 * sees PointsModule.
 */
public class App extends Application implements ReactApplication {

    //隐私政策确认标记（LoadingActivity写入，BaseActivity.isFirstRunApp读取）
    public static final String PREF_FIRST_RUN = "firstRunApp";
    public static final String KEY_CONFIRM_POLICY = "isConfirmPolicy";

    public static Context mContext;

    //录制库是否已初始化
    private static boolean sCameraReady = false;

    //第三方SDK是否已初始化
    private boolean mSdkReady = false;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new PointsPackage()
            );
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        ApiService.useServerSetting();
        AnyPref.init(this);
        if (getSharedPreferences(PREF_FIRST_RUN, MODE_PRIVATE).getBoolean(KEY_CONFIRM_POLICY, false)) {
            initSDK();
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * 初始化需要用户同意隐私政策后才能启动的SDK（推送）。重复调用无影响。
     */
    public void initSDK() {
        if (mSdkReady) {
            return;
        }
        mSdkReady = true;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * 初始化视频录制库，录制的视频保存在存储目录的 nannongyinong/video 下。重复调用无影响。
     */
    public static void initCamera() {
        if (sCameraReady) {
            return;
        }
        sCameraReady = true;
        File videoDir = new File(StorageUtils.getStorageFile(), "nannongyinong/video");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        VCamera.setVideoCachePath(videoDir.getAbsolutePath() + File.separator);
        VCamera.setDebugMode(false);
        VCamera.initialize(mContext);
    }
}
