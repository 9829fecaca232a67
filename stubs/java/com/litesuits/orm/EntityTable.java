// Replacement: LiteOrm (com.litesuits.orm) entity mapping used by the small ORM in this folder.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：实体与表的映射
 * Table = @Table value, else the class name with '.' -> '_'. Columns = every declared non-static,
 * non-final field of a supported type (numbers, boolean, char, String; superclasses included),
 * named by @Column, else by the field name. Key = the @PrimaryKey field, else a field named "id"
 * or "_id" (numeric -> AUTO_INCREMENT, otherwise BY_MYSELF). Fields of other types are not stored.
 */
final class EntityTable {

    private static final Map<Class<?>, EntityTable> CACHE = new ConcurrentHashMap<>();

    final Class<?> type;
    final String name;
    final List<Field> fields = new ArrayList<>();
    final List<String> columns = new ArrayList<>();
    Field keyField;
    String keyColumn;
    AssignType assign;

    static EntityTable of(Class<?> type) {
        EntityTable table = CACHE.get(type);
        if (table == null) {
            table = new EntityTable(type);
            CACHE.put(type, table);
        }
        return table;
    }

    private EntityTable(Class<?> type) {
        this.type = type;
        Table t = type.getAnnotation(Table.class);
        this.name = t != null ? t.value() : type.getName().replace('.', '_');
        Field fallbackKey = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // This replacement keeps only numeric, boolean, char and String fields as columns,
                // while LiteOrm itself also maps other kinds of field, such as serializable
                // objects and related entities.
                if (Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                Column column = f.getAnnotation(Column.class);
                String col = column != null ? column.value() : f.getName();
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null && keyField == null) {
                    keyField = f;
                    keyColumn = col;
                    assign = pk.value();
                } else if (fallbackKey == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                    fallbackKey = f;
                }
                fields.add(f);
                columns.add(col);
            }
        }
        if (keyField == null && fallbackKey != null) {
            keyField = fallbackKey;
            keyColumn = columns.get(fields.indexOf(fallbackKey));
            assign = isNumber(fallbackKey.getType()) ? AssignType.AUTO_INCREMENT : AssignType.BY_MYSELF;
        }
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static boolean isNumber(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(quote(columns.get(i))).append(' ').append(sqlType(f.getType()));
            if (f == keyField) {
                sb.append(" PRIMARY KEY");
                if (assign == AssignType.AUTO_INCREMENT && isNumber(f.getType())) {
                    sb.append(" AUTOINCREMENT");
                }
            }
        }
        return sb.append(')').toString();
    }

    Object keyValue(Object entity) {
        try {
            return keyField.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the key is SQLite's to assign: AUTO_INCREMENT and still null or <= 0. */
    boolean keyUnset(Object entity) {
        if (keyField == null || assign != AssignType.AUTO_INCREMENT) {
            return false;
        }
        Object v = keyValue(entity);
        return v == null || (v instanceof Number && ((Number) v).longValue() <= 0);
    }

    void setKey(Object entity, long rowId) {
        Class<?> t = keyField.getType();
        try {
            if (t == int.class || t == Integer.class) {
                keyField.set(entity, (int) rowId);
            } else if (t == long.class || t == Long.class) {
                keyField.set(entity, rowId);
            } else if (t == short.class || t == Short.class) {
                keyField.set(entity, (short) rowId);
            } else if (t == byte.class || t == Byte.class) {
                keyField.set(entity, (byte) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    ContentValues values(Object entity, boolean withKey) {
        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                if (f == keyField && !withKey) {
                    continue;
                }
                String col = columns.get(i);
                Object v = f.get(entity);
                if (v == null) {
                    cv.putNull(col);
                } else if (v instanceof Boolean) {
                    cv.put(col, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Integer) {
                    cv.put(col, (Integer) v);
                } else if (v instanceof Long) {
                    cv.put(col, (Long) v);
                } else if (v instanceof Short) {
                    cv.put(col, (Short) v);
                } else if (v instanceof Byte) {
                    cv.put(col, (Byte) v);
                } else if (v instanceof Float) {
                    cv.put(col, (Float) v);
                } else if (v instanceof Double) {
                    cv.put(col, (Double) v);
                } else {
                    cv.put(col, String.valueOf(v));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    Object newInstance() {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            best.setAccessible(true);
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = defaultValue(params[i]);
            }
            return best.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == int.class) {
            return 0;
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        return null;
    }

    Object fromCursor(Cursor cursor) {
        Object entity = newInstance();
        try {
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field f = fields.get(i);
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(entity, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (s.length() > 0) {
                        f.set(entity, s.charAt(0));
                    }
                } else {
                    f.set(entity, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return entity;
    }
}
