package com.melmetro.southernfarmers.ui.index.label;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 标签
 * One interest label, read from label/getAllLabel; the followed ones are kept in the local table
 * t_label. belongId is the typeId of its category, level 1 marks a top label, isAttention is 1
 * when followed and 2 when not. selected is the home strip's current choice and is stored with
 * the row.
 */
@Table("t_label")
public class Label {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("selfId")
    public int _id;
    @Column("labelId")
    public String labelId;
    @Column("name")
    public String name;
    @Column("belongId")
    public String belongId;
    @Column("level")
    public int level;
    @Column("isAttention")
    public int isAttention;
    @Column("selected")
    public boolean selected;

    public String getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public String getBelongId() {
        return belongId;
    }

    public int getLevel() {
        return level;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
