package com.melmetro.southernfarmers.constants;

/**
 * 类描述：积分币类型数据
 */
public class CoinTypeConstant {

    /**
     * 签到
     */
    public static final int SIGN_IN = 1;
    /**
     * 完善信息
     */
    public static final int COMPLETE_REGISTRY = 2;
    /**
     * 上传种养规划
     */
    public static final int UPLOAD_VIA = 3;
    /**
     * 快速提问
     */
    public static final int QUICK_QUES = 4;
    /**
     * 提问专家
     */
    public static final int EXPERT_QUES = 5;
    /**
     * 回答快速问答
     */
    public static final int QUICK_ANS = 6;
    /**
     * 查看问答
     */
    public static final int VIEW_QUESTION = 7;
    /**
     * 发布需求
     */
    public static final int PUBLISH_EXCHANGE = 8;
    /**
     * 查看需求
     */
    public static final int VIEW_EXCHANGE = 9;
    /**
     * 评论需求
     */
    public static final int COMMENT_EXCHANGE = 10;
    /**
     * 发布视频
     */
    public static final int PUBLISH_VIDEO = 11;
    /**
     * 查看视频
     */
    public static final int VIEW_VIDEO = 12;
    /**
     * 查看课程
     */
    public static final int VIEW_COURSE = 13;
    /**
     * 查看文章
     */
    public static final int VIEW_ARTICLE = 14;
    /**
     * 分享文章
     */
    public static final int SHARE_ARTICLE = 15;
    /**
     * 查看直播
     */
    public static final int VIEW_LIVE = 16;
    /**
     * 回答专家
     */
    public static final int EXPERT_ANS = 17;
    /**
     * 收到快速问答点赞
     */
    public static final int QUICK_LIKE = 18;
    /**
     * 收到专家点赞
     */
    public static final int EXPERT_LIKE = 19;
    /**
     * 收到托农点赞
     */
    public static final int EXCHANGE_LIKE = 20;
    /**
     * 快速问答回答被点赞
     */
    public static final int QUICK_ANS_LIKE = 21;
    /**
     * 专家回答被点赞
     */
    public static final int EXPERT_ANS_LIKE = 22;
    /**
     * 评论被点赞
     */
    public static final int EXPERT_COMMENT_LIKE = 23;
    /**
     * 回答被采纳
     */
    public static final int BEST_ANS = 24;

}
