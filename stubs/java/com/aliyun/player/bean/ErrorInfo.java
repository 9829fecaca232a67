// Stand-in: the video player's error event (com.aliyun.player).
package com.aliyun.player.bean;

/**
 * 类描述：播放错误
 * Passed to OnErrorListener when prepare() finds no source.
 */
public class ErrorInfo {
}
