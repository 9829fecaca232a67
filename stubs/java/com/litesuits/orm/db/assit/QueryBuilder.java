// Replacement: LiteOrm query description (com.litesuits.orm), run by LiteOrm.query(QueryBuilder).
package com.litesuits.orm.db.assit;

/**
 * 类描述：查询条件
 * column = value (bound as an argument), plus an optional ORDER BY column, descending.
 */
public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private String where;
    private Object[] whereArgs;
    private String orderBy;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /** WHERE column = ?, the value bound as an argument, never inlined. */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        this.where = WhereBuilder.quote(column) + " = ?";
        this.whereArgs = new Object[]{value};
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        String term = WhereBuilder.quote(column) + " DESC";
        orderBy = orderBy == null ? term : orderBy + ", " + term;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
