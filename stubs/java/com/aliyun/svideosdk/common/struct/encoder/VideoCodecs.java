// Stand-in: short-video SDK encoder choice (com.aliyun.svideosdk).
package com.aliyun.svideosdk.common.struct.encoder;

/**
 * 类描述：视频编码器
 */
public enum VideoCodecs {
    H264_HARDWARE
}
