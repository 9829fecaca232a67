// Stand-in: a shared picture (com.umeng.socialize), a plain holder.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 类描述：分享图片
 */
public class UMImage {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
