// Stand-in: live pusher setting (com.alivc.live.pusher).
package com.alivc.live.pusher;

/**
 * 类描述：音频编码
 */
public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
