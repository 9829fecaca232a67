// Stand-in: live pusher setting (com.alivc.live.pusher).
package com.alivc.live.pusher;

/**
 * 类描述：预览显示模式
 */
public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT, ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
