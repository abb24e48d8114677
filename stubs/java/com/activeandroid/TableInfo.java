// Stand-in for ActiveAndroid's table metadata, written for this project from the app's callers.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the @Table and @Column annotations of one Model class say: the schema, and how a row is
 * written from and read into an instance. Stored types: long, int, boolean (0/1), their wrappers,
 * String, and other Models (stored as their id).
 */
public final class TableInfo {

    private static final Map<Class<?>, TableInfo> cache = new HashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final String idName;
    private final List<Field> fields = new ArrayList<>();

    public static synchronized TableInfo get(Class<? extends Model> type) {
        TableInfo info = cache.get(type);
        if (info == null) {
            info = new TableInfo(type);
            cache.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        this.type = type;
        this.tableName = table.name();
        this.idName = table.id();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    public String getIdName() {
        return idName;
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName + " (");
        sql.append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            Class<?> t = field.getType();
            sql.append(", ").append(column.name());
            // Every non-String column becomes INTEGER here, and toValues writes any type it does
            // not list as toString text; ActiveAndroid maps types such as double to REAL and
            // converts others through type serializers.
            sql.append(t == String.class ? " TEXT" : " INTEGER");
            if (column.notNull()) {
                sql.append(" NOT NULL");
            }
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
            if (Model.class.isAssignableFrom(t)) {
                TableInfo other = get(t.asSubclass(Model.class));
                sql.append(" REFERENCES ").append(other.tableName).append("(").append(other.idName).append(")");
                sql.append(" ON DELETE ").append(column.onDelete().name().replace('_', ' '));
            }
        }
        return sql.append(")").toString();
    }

    List<String> createIndexSql() {
        List<String> list = new ArrayList<>();
        for (Field field : fields) {
            String name = field.getAnnotation(Column.class).name();
            if (field.getAnnotation(Column.class).index()) {
                list.add("CREATE INDEX IF NOT EXISTS index_" + tableName + "_" + name
                        + " ON " + tableName + " (" + name + ")");
            }
        }
        return list;
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Model) {
                    values.put(name, ((Model) value).getId());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /**
     * Builds an instance from the cursor's current row; a Model-typed column is read back as that
     * row's object, or null.
     */
    public Model load(Cursor cursor) {
        try {
            Model model = type.getDeclaredConstructor().newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow(idName));
            for (Field field : fields) {
                int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> t = field.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(i));
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getInt(i) != 0);
                } else if (Model.class.isAssignableFrom(t)) {
                    Class<? extends Model> other = t.asSubclass(Model.class);
                    field.set(model, new Select().from(other)
                            .where(get(other).idName + "=?", cursor.getLong(i)).executeSingle());
                } else {
                    field.set(model, cursor.getString(i));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
