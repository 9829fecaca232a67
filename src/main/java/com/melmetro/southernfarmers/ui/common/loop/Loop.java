package com.melmetro.southernfarmers.ui.common.loop;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询结果
 * notice is 1 while the user has unread messages; iconCountList carries the unread count of each
 * news icon. The list starts empty so a reply without it reads as no counts.
 */
public class Loop {
    private int notice;
    private List<IconCount> iconCountList = new ArrayList<>();

    public int getNotice() {
        return notice;
    }

    public List<IconCount> getIconCountList() {
        return iconCountList;
    }

    /**
     * Unread count of one home icon.
     */
    public static class IconCount {
        private String iconId;
        private int count;

        public String getIconId() {
            return iconId;
        }

        public int getCount() {
            return count;
        }
    }

}
