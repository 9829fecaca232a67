package com.melmetro.southernfarmers.ui.common.score;

/**
 * 积分结果
 * Reply of the calls that can award points. score is null when nothing was awarded.
 */
public class ScoreResult {
    private Score score;

    public Score getScore() {
        return score;
    }

    /**
     * The award: the user's new level, new coin total and the message to show.
     */
    public static class Score {
        private int level;
        private int scoreTotal;
        private String msg;

        public int getLevel() {
            return level;
        }

        public int getScoreTotal() {
            return scoreTotal;
        }

        public String getMsg() {
            return msg;
        }
    }

}
