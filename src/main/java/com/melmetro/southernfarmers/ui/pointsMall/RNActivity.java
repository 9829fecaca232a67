/*
 * Hosts a React Native screen whose JavaScript can close it or send a jump code back to the
 * caller. onCreate registers the activity as PointsModule's static listener so that the module's
 * bridge calls reach it. onDestroy clears that listener before teardown.
 */
package com.melmetro.southernfarmers.ui.pointsMall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.melmetro.southernfarmers.ui.pointsMall.bridge.PointsModule;
import com.melmetro.southernfarmers.ui.pointsMall.bridge.RNListener;

public class RNActivity extends ReactActivity implements RNListener {


    /**
     * Result code set by jumpTo; a caller that started this activity for a result can match on it
     * to read the "jumpType" extra.
     */
    public static final int JUMP_RN_RESULT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 必须要调用才能使module生效
        PointsModule.setRNListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so a later bridge call finds no listener instead of
        // reaching a destroyed activity.
        PointsModule.setRNListener(null);
        super.onDestroy();
    }

    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, RNActivity.class);

        return intent;
    }


    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new RNActivity.MainActivityDelegate(this, getMainComponentName());
    }


    /**
     * 返回 JavaScript 端注册的主组件名
     */
    @Override
    protected String getMainComponentName() {
        return "nnyn_app";
    }

    @Override
    public void RnFinish() {
        this.finish();
    }

    @Override
    public void jumpTo(int num) {
        // 功能跳走关闭并返回结果
        Intent intent = new Intent();
        // The number from JavaScript is passed on unchanged as "jumpType"; for example,
        // goToPointRule in PointsModule sends -1.
        intent.putExtra("jumpType", num);
        setResult(JUMP_RN_RESULT, intent);
        this.finish();
    }

     public static class MainActivityDelegate extends ReactActivityDelegate {
        public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
            super(activity, mainComponentName);
        }
    }
}
