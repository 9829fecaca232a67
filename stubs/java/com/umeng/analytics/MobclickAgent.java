// Stand-in: the analytics service (com.umeng.analytics); nothing is sent or stored.
package com.umeng.analytics;

import android.content.Context;

/**
 * 类描述：统计
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
