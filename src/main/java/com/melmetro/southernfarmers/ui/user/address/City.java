/*
 * Maps one row of the t_city table through LiteOrm; regions form a tree where each row's superCode
 * equals its parent's code, and SelectAddressActivity queries by superCode, starting from "0" for
 * the top level.
 */
package com.melmetro.southernfarmers.ui.user.address;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("t_city")
public class City {

    /**
     * Auto-increment key stored in column selfId, separate from cityId and code.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("selfId")
    public int _id;
    @Column("cityId")
    public int cityId;
    @Column("code")
    public String code;
    @Column("level")
    public int level;
    @Column("name")
    public String name;
    @Column("superCode")
    public String superCode;

    public int getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getSuperCode() {
        return superCode;
    }

    public int get_id() {
        return _id;
    }

}
