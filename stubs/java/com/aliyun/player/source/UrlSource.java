// Stand-in: the video player's URL source (com.aliyun.player).
package com.aliyun.player.source;

/**
 * 类描述：播放地址
 */
public class UrlSource {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
