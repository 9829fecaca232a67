// Stand-in: live pusher setting (com.alivc.live.pusher).
package com.alivc.live.pusher;

/**
 * 类描述：预览方向
 */
public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT
}
