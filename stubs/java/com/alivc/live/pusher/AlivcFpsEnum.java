// Stand-in: live pusher setting (com.alivc.live.pusher).
package com.alivc.live.pusher;

/**
 * 类描述：帧率
 */
public enum AlivcFpsEnum {
    FPS_20, FPS_25
}
