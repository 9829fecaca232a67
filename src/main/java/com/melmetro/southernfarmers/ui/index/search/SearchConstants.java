/*
 * Holds the numeric codes used by the search screens. SearchType codes are what the result
 * fragments pass as the type argument of their presenter's getList. SearchTypeView is a second
 * numbering of the categories. Extra holds the argument key under which each fragment reads the
 * search text.
 */
package com.melmetro.southernfarmers.ui.index.search;

public class SearchConstants {

    public enum  SearchType {
        /**
         * 新闻
         */
        NEWS(1),
        EXCHANGE(2),
        /**
         * 问答
         */
        ASK(3),
        /**
         * 专家
         */
        EXPERT(4),
        /**
         * 课程
         */
        COURSE(5),
        /**
         * 直播
         */
        LIVE(6),
        /**
         * 短视频
         */
        SHORT_VIDEO(7);

        private int value;
        SearchType(int value) {
            this.value = value;
        }

        public int value(){
            return value;
        }
    }

    /**
     * The numbers differ from SearchType for the same category, e.g. ASK is 3 there but 2 here, so
     * the two value() results are not interchangeable.
     */
    public enum  SearchTypeView {
        /**
         * 主页
         */
        INDEX(1),
        /**
         * 问答
         */
        ASK(2),
        EXCHANGE(3),
        /**
         * 直播
         */
        LIVE(4),
        /**
         * 短视频
         */
        SHORT_VIDEO(5),;

        private int value;
        SearchTypeView(int value) {
            this.value = value;
        }

        public int value(){
            return value;
        }
    }
    
    public class Extra{

        public static final String SEARCH_CONTENT = "search_content";
    }

}
