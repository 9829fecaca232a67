// Replacement: LiteOrm key assignment kinds (com.litesuits.orm).
package com.litesuits.orm.db.enums;

/**
 * 类描述：主键赋值方式
 * BY_MYSELF: the entity carries its key. AUTO_INCREMENT: SQLite assigns it on insert.
 */
public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
