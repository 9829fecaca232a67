/*
 * Holds an enum of screen and module names used as upload parameters. Each constant passes a
 * string equal to its own name, so value() returns the same text as name().
 */
package com.melmetro.southernfarmers.constants;

/**
 * 类描述：友盟上传的参数
 */
public class UMengConstants {

    public enum Name {
        //轮播跳转
        Index("Index"),
        //农知播报
        CurrentNews("CurrentNews"),
        //网络专家
        Expert("Expert"),
        //托农
        Exchange("Exchange"),
        //问答
        Question("Question"),
        //农技课程
        Course("Course"),
        //检测服务
        DetectionService("DetectionService"),
        //三农百科
        ServiceBase("ServiceBase"),
        //市场信息
        ProductMarket("ProductMarket"),
        //我的
        My("My"),
        //搜索
        Search("Search"),
        //支撑薄弱
        SupportPoor("SupportPoor"),
        //最新资讯
        HotNews("HotNews"),
        //市场行情
        MarketNews("MarketNews"),
        //科技动态
        ScienceNews("ScienceNews"),
        /**
         * The lone semicolon ends the constant list, so the field and constructor after it belong
         * to the enum body.
         */
        ;
        String value;

        Name(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
