// Stand-in: the list video player (com.aliyun.player); see AliPlayerFactory.
package com.aliyun.player;

/**
 * 类描述：列表播放器
 * Sources are added by uid; moveTo makes one current and prepares it.
 */
public interface AliListPlayer extends IPlayer {

    void addUrl(String url, String uid);

    boolean moveTo(String uid);

    void setPreloadCount(int count);
}
