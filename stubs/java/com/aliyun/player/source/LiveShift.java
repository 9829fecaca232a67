// Stand-in: the video player's time-shift live source (com.aliyun.player).
package com.aliyun.player.source;

/**
 * 类描述：直播时移地址
 */
public class LiveShift {

    private String url;
    private String format;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
