// Stand-in: the video player's info codes (com.aliyun.player).
package com.aliyun.player.bean;

/**
 * 类描述：播放信息类型
 */
public enum InfoCode {
    Unknown,
    CurrentPosition
}
