// Stand-in: short-video SDK video quality (com.aliyun.svideosdk).
package com.aliyun.svideosdk.common.struct.common;

/**
 * 类描述：视频质量
 */
public enum VideoQuality {
    HD
}
