// Stand-in: short-video SDK display mode (com.aliyun.svideosdk).
package com.aliyun.svideosdk.common.struct.common;

/**
 * 类描述：画面填充模式
 */
public enum VideoDisplayMode {
    SCALE, FILL
}
