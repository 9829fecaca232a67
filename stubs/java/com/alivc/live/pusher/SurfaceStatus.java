// Stand-in: live pusher setting (com.alivc.live.pusher).
package com.alivc.live.pusher;

/**
 * 类描述：预览界面状态
 */
public enum SurfaceStatus {
    UNINITED, CREATED, CHANGED, DESTROYED
}
