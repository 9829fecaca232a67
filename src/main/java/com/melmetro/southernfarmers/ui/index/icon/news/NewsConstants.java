/*
 * Holds string constants for the news screens.
 */
package com.melmetro.southernfarmers.ui.index.icon.news;

public class NewsConstants {

    public class Extra {
        /**
         * Extra key under which a news id is passed.
         */
        public static final String NEWS_ID = "news_id";
    }

}
