/*
 * Declares string tags, one per app event, such as login, tab label selection, publishing a post,
 * setting or clearing the red marker, and starting or ending a live stream. Every value is
 * distinct, so when tags are compared as strings each one identifies exactly one event.
 */
package com.melmetro.southernfarmers.constants;

/**
 * Has no instance state; every member is a static final string read through the class name.
 */
public class RxConstants {

    /**
     * Most values are the constant name in lower case. The exceptions are the four tab-label
     * CHANGE_ tags, whose values use a support_ prefix, and PUBLISH_ASK_EXPERT, whose value is
     * publish_expert.
     */
    public static final String LOGIN = "login";

    public static final String LOGOUT = "logout";
    public static final String CHANGE_INFO = "change_info";
    public static final String SEARCH = "search";


    public static final String CLOSE_DOWNLOAD_SERVICE = "close_download_service";

    public static final String CHANGE_LABEL = "change_label";

    /**
     * 选择"专家问答" Tab界面的问题标签
     */
    public static final String CHANGE_EXPERT_QUESTION = "support_expert_question";

    /**
     * 选择"问答" Tab界面的问答标签
     */
    public static final String CHANGE_QUESTION = "support_question";

    /**
     * 选择"托农" Tab界面的标签类型
     */
    public static final String CHANGE_EXCHANGE = "support_exchange";

    /**
     * 选择"护农田" Tab界面的标签类型
     */
    public static final String CHANGE_FARM = "support_farm";

    /**
     * 发布专家问答问题
     */
    public static final String PUBLISH_ASK_EXPERT = "publish_expert";

    /**
     * 发布快速问答问题
     */
    public static final String PUBLISH_ASK_QUICK = "publish_ask_quick";

    /**
     * 发布托农问题
     */
    public static final String PUBLISH_EXCHANGE = "publish_exchange";

    /**
     * 发布护农田评论
     */
    public static final String PUBLISH_FARM = "publish_farm";

    /**
     * 点亮"我的"Tab页面的红心
     */
    public static final String SET_RED = "set_red";

    /**
     * 去除"我的"Tab页面的红心
     */
    public static final String CLEAR_RED = "clear_red";

    /**
     * 点亮首页"我的"的红心
     */
    public static final String SET_ICON_RED = "set_icon_red";

    /**
     * 去除首页"我的"的红心
     */
    public static final String CLEAR_ICON_RED = "clear_icon_red";

    /** 已解决的问题 **/
    public static final String SET_SOLVE_PROBLEM = "set_solve_problem";

    /** 短视频：点赞视频 **/
    public static final String SHORT_VIDEO_REFRESH_LIKE = "short_video_refresh_like";

    /** 短视频：收藏视频 **/
    public static final String SHORT_VIDEO_REFRESH_COLLECT = "short_video_refresh_collect";

    /** 最佳评论 **/
    public static final String SET_BEST_COMMENT = "set_best_comment";

    /** 开始直播 **/
    public static final String START_LIVE = "start_live";

    /** 结束直播 **/
    public static final String END_LIVE = "end_live";
}
