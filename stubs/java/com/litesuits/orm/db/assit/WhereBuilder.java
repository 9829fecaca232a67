// Replacement: LiteOrm delete condition (com.litesuits.orm), run by LiteOrm.delete(WhereBuilder).
package com.litesuits.orm.db.assit;

/**
 * 类描述：删除条件
 * A where clause with '?' placeholders and its arguments for one entity class.
 */
public class WhereBuilder {

    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    /** where: SQL with '?' placeholders; the values are bound, never inlined. */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
