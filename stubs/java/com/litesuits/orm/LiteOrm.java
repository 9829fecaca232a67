// Replacement: LiteOrm (com.litesuits.orm), a small ORM over android.database.sqlite.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 类描述：数据库操作
 * One open database file. Tables are created on first use (missing columns are added, existing
 * tables and rows are kept). All values go to SQLite as bound arguments. Entity mapping: see
 * EntityTable. save() is insert-or-replace: an entity whose AUTO_INCREMENT key is still 0 is
 * inserted and gets the new row id written back; one that carries its key replaces that row.
 * Collections are written in one transaction.
 */
public class LiteOrm {

    private final SQLiteDatabase database;
    private final Set<String> checkedTables = new HashSet<>();

    private LiteOrm(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) dbName: an absolute path as given, otherwise the app's databases folder
     * (Context.getDatabasePath).
     */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        File file = new File(dbName);
        if (!file.isAbsolute()) {
            file = context.getDatabasePath(dbName);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return new LiteOrm(SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public synchronized void close() {
        database.close();
    }

    private EntityTable table(Class<?> type) {
        EntityTable table = EntityTable.of(type);
        synchronized (checkedTables) {
            if (checkedTables.add(table.name)) {
                database.execSQL(table.createSql());
                Set<String> existing = new HashSet<>();
                Cursor c = database.rawQuery("PRAGMA table_info(" + EntityTable.quote(table.name) + ")", null);
                try {
                    int nameIndex = c.getColumnIndex("name");
                    while (c.moveToNext()) {
                        existing.add(c.getString(nameIndex));
                    }
                } finally {
                    c.close();
                }
                for (int i = 0; i < table.columns.size(); i++) {
                    String col = table.columns.get(i);
                    if (!existing.contains(col)) {
                        database.execSQL("ALTER TABLE " + EntityTable.quote(table.name) + " ADD COLUMN "
                                + EntityTable.quote(col) + " " + EntityTable.sqlType(table.fields.get(i).getType()));
                    }
                }
            }
        }
        return table;
    }

    private static String[] args(Object[] values) {
        if (values == null) {
            return null;
        }
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v == null) {
                throw new IllegalArgumentException("null where-argument at " + i);
            }
            out[i] = v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v);
        }
        return out;
    }

    private long write(Object entity) {
        EntityTable table = table(entity.getClass());
        boolean unset = table.keyUnset(entity);
        long rowId;
        try {
            rowId = database.insertWithOnConflict(table.name, null, table.values(entity, !unset),
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            Log.e("LiteOrm", "insert into " + table.name + " failed", e);
            rowId = -1;
        }
        if (rowId != -1 && unset) {
            table.setKey(entity, rowId);
        }
        return rowId;
    }

    /** Insert-or-replace; returns the row id, -1 on failure. */
    public long save(Object entity) {
        return write(entity);
    }

    /** Insert-or-replace of every entity in one transaction; returns how many were written. */
    public <T> int save(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        int count = 0;
        database.beginTransaction();
        try {
            for (T entity : collection) {
                if (write(entity) != -1) {
                    count++;
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /** Updates the row with the entity's key; returns the number of rows changed. */
    public int update(Object entity) {
        EntityTable table = table(entity.getClass());
        requireKey(table);
        return database.update(table.name, table.values(entity, false),
                EntityTable.quote(table.keyColumn) + " = ?", new String[]{String.valueOf(table.keyValue(entity))});
    }

    /** Deletes every row of the class's table. */
    public <T> int deleteAll(Class<T> type) {
        return database.delete(table(type).name, null, null);
    }

    public int delete(WhereBuilder where) {
        return database.delete(table(where.getTableClass()).name, where.getWhere(), args(where.getWhereArgs()));
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<T>(type));
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = table(builder.getQueryClass());
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = database.query(table.name, null, builder.getWhere(), args(builder.getWhereArgs()),
                null, null, builder.getOrderBy());
        try {
            while (cursor.moveToNext()) {
                list.add((T) table.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void requireKey(EntityTable table) {
        if (table.keyField == null) {
            throw new IllegalArgumentException(table.type.getName() + " has no primary key");
        }
    }
}
