package com.elronix.library.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：短视频列表数据
 * Only the nested VideoListBean is used: it is one short video as the server sends it, and it is
 * Serializable so a list of them can travel in an Intent.
 */
public class ElroNixListBean implements Serializable {

    public static class VideoDataBean implements Serializable {

        public static class VideoListBean implements Serializable {

            private int pkId;
            private String url;
            private String cover;
            /**
             * 0 when the server sent no size.
             */
            private int coverWidth;
            private int coverHeight;
            private String description;
            private String avatar;
            private String anchorName;
            private int upvoteNum;
            //是否点赞
            private boolean upvote;
            //是否收藏
            private boolean collect;
            private List<String> topics;
            /**
             * 发布时间（毫秒），as text so either a JSON number or string reads.
             */
            private String createAt;
            /**
             * 审核状态：1 审核中，2 审核通过，3 审核失败
             */
            private int status;

            public int getPkId() {
                return pkId;
            }

            public String getUrl() {
                return url;
            }

            public String getCover() {
                return cover;
            }

            public int getCoverWidth() {
                return coverWidth;
            }

            public int getCoverHeight() {
                return coverHeight;
            }

            public String getDescription() {
                return description;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAnchorName() {
                return anchorName;
            }

            public int getUpvoteNum() {
                return upvoteNum;
            }

            public void setUpvoteNum(int upvoteNum) {
                this.upvoteNum = upvoteNum;
            }

            public boolean getUpvote() {
                return upvote;
            }

            public void setUpvote(boolean upvote) {
                this.upvote = upvote;
            }

            public boolean getCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            /**
             * Never null: an absent list reads as empty.
             */
            public List<String> getTopics() {
                return topics == null ? new java.util.ArrayList<String>() : topics;
            }

            /**
             * "0" when the server sent no time.
             */
            public String getCreateAt() {
                return createAt == null || createAt.isEmpty() ? "0" : createAt;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
