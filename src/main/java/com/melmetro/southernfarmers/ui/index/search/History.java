package com.melmetro.southernfarmers.ui.index.search;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 搜索历史
 * One search word in the local table t_history. id grows with every insert, so ordering by it
 * descending lists the newest search first.
 */
@Table("t_history")
public class History {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("id")
    public int id;
    @Column("content")
    public String content;

    public History() {
    }

    public History(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
