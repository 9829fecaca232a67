package com.melmetro.southernfarmers.ui.index.icon.news;

import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import java.util.List;

/**
 * 资讯详情
 * The article, the experts related to it, and the points reading it awarded (null when none).
 */
public class NewsDetailResult {
    private News news;
    private List<Expert> expertList;
    private ScoreResult.Score score;

    public News getNews() {
        return news;
    }

    public List<Expert> getExpertList() {
        return expertList;
    }

    public ScoreResult.Score getScore() {
        return score;
    }

}
