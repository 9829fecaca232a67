// Stand-in: share platforms (com.umeng.socialize).
package com.umeng.socialize.bean;

/**
 * 类描述：分享平台
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
