// Stand-in: the video player's info event (com.aliyun.player).
package com.aliyun.player.bean;

/**
 * 类描述：播放信息
 * code plus a number (a position in ms for CurrentPosition).
 */
public class InfoBean {

    private InfoCode code = InfoCode.Unknown;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public void setCode(InfoCode code) {
        this.code = code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }
}
