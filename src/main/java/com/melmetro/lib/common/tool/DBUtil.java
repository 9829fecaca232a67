package com.melmetro.lib.common.tool;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 类描述：数据库工具（LiteOrm，全局一个实例）
 * <p>
 * Queries return a mutable ArrayList, never null. Before createDb has opened a database, queries
 * return an empty list and writes do nothing.
 */
public class DBUtil {
    private static LiteOrm liteOrm;
    //当前打开的数据库文件
    private static File dbFile;

    /**
     * Opens the database file dbName in the app's databases folder, creating it if needed. Calling
     * it again for the same file keeps the open instance.
     */
    public static synchronized void createDb(Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        if (liteOrm != null && file.equals(dbFile)) {
            return;
        }
        if (liteOrm != null) {
            liteOrm.close();
        }
        liteOrm = LiteOrm.newSingleInstance(context, dbName);
        dbFile = file;
    }

    /**
     * 保存一条（有主键时替换）
     */
    public static void insert(Object entity) {
        if (liteOrm != null) {
            liteOrm.save(entity);
        }
    }

    /**
     * Inserts or replaces every entity: one that already carries its key (e.g. read back with
     * getQueryAll) replaces its row instead of adding a copy.
     */
    public static void insertAll(Collection<?> collection) {
        if (liteOrm != null) {
            liteOrm.save(collection);
        }
    }

    /**
     * 按主键更新
     */
    public static void update(Object entity) {
        if (liteOrm != null) {
            liteOrm.update(entity);
        }
    }

    /**
     * 查询全部
     */
    public static <T> List<T> getQueryAll(Class<T> cls) {
        if (liteOrm == null) {
            return new ArrayList<>();
        }
        return liteOrm.query(cls);
    }

    /**
     * 查询 column = value 的记录
     */
    public static <T> List<T> getQueryByWhere(Class<T> cls, String column, String value) {
        if (liteOrm == null) {
            return new ArrayList<>();
        }
        return liteOrm.query(new QueryBuilder<T>(cls).whereEquals(column, value));
    }

    /**
     * 查询全部，按 column 倒序
     */
    public static <T> List<T> getQueryAllOrderDesc(Class<T> cls, String column) {
        if (liteOrm == null) {
            return new ArrayList<>();
        }
        return liteOrm.query(new QueryBuilder<T>(cls).appendOrderDescBy(column));
    }

    /**
     * 删除 column = values[0] 的记录（值作为参数绑定）
     */
    public static void deleteWhere(Class<?> cls, String column, String[] values) {
        if (liteOrm != null) {
            liteOrm.delete(new WhereBuilder(cls).where(column + " = ?", (Object[]) values));
        }
    }

    /**
     * 删除全部
     */
    public static void deleteAll(Class<?> cls) {
        if (liteOrm != null) {
            liteOrm.deleteAll(cls);
        }
    }
}
