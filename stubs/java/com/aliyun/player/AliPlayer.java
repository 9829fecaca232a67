// Stand-in: the single-source video player (com.aliyun.player); see AliPlayerFactory.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

/**
 * 类描述：单源播放器
 */
public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource urlSource);
}
