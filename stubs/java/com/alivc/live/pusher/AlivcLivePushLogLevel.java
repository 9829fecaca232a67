// Stand-in: live pusher setting (com.alivc.live.pusher).
package com.alivc.live.pusher;

/**
 * 类描述：日志等级
 */
public enum AlivcLivePushLogLevel {
    AlivcLivePushLogLevelAll
}
