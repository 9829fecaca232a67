/*
 * Holds server base addresses and relative request paths as string constants. Every base except
 * the weather one ends with a slash, and the paths have no leading slash, so plain concatenation
 * joins them with a single separator.
 */
package com.melmetro.southernfarmers.constants;

/**
 * 类描述：服务器URL
 */
public class HttpConstants {

    public static final String SERVICE_URL = "http://api.farm.example:18070/";

    public static final String SERVICE_URL_IMG = "http://images.farm.example/";

    public static final String SERVICE_URL_LIVE = "rtmp://live.farm.example/live_app/";

    public static final String SERVICE_URL_LIVE_PUSH = "rtmp://livepush.farm.example/live_app/";

    /**
     * Has no trailing slash, unlike the other bases, so any path appended here needs its own
     * leading slash.
     */
    public static final String SERVICE_URL_WEATHER = "https://ali-weather.showapi.com";
    
    /**
     *  ai 返回的消息列表
     */
    public static final String CHATLIST = "user/aiChat/chatList";

    /**
     *  ai 返回的聊天记录
     */
    public static final String CHATHISTORY = "user/aiChat/chatHistory/";

    public static final String AI_URL = "http://api.farm.example:18800/";

    public static final String STREAMOUTPUT = "user/aiChat/streamOutput";
}
