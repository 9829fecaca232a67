// Stand-in: the share service entry (com.umeng.socialize); no platform app is involved.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：分享服务
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing is waiting for a platform app's reply, so results are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * No platform app signs anyone in here: the account id comes from the setting
     * "southernfarmers.auth.uid"; without it the sign-in is reported as cancelled.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty("southernfarmers.auth.uid");
        if (uid == null || uid.isEmpty()) {
            listener.onCancel(platform, 2);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        listener.onComplete(platform, 2, data);
    }
}
