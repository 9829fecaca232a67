package com.melmetro.southernfarmers.ui.index.chnnel;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 首页图标
 * One home-grid channel icon, read from index/getIcon and kept in the local table t_icon.
 * _id is the local key and never comes from the server. show is inverted: 0 means the icon is on
 * the home grid, 1 that it is only under "more". count is the unread count that draws the badge.
 */
@Table("t_icon")
public class Icon {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("selfId")
    public int _id;
    @Column("iconId")
    public String iconId;
    @Column("name")
    public String name;
    /**
     * An IconConstants.IconType value.
     */
    @Column("type")
    public int type;
    /**
     * The module id opened by news icons.
     */
    @Column("iconValue")
    public String iconValue;
    /**
     * The icon image shown in the grid.
     */
    @Column("url")
    public String url;
    @Column("iconTime")
    public long iconTime;
    @Column("count")
    public int count;
    @Column("show")
    public int show;

    public Icon() {
    }

    public Icon(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getIconValue() {
        return iconValue;
    }

    public String getUrl() {
        return url;
    }

    public long getIconTime() {
        return iconTime;
    }

    public void setIconTime(long iconTime) {
        this.iconTime = iconTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
