// Stand-in: the share service entry (com.umeng.socialize); no platform app is involved.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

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
}
