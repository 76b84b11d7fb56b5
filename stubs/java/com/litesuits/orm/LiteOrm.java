/*
 * Stand-in for LiteOrm of the LiteOrm library (com.litesuits.orm), which is not served. Written
 * for this project from its callers, on the framework's SQLite. A class is stored in a table named
 * after the class (its full name with '.' and '$' turned into '_'), made on first use; its columns
 * are the class's own non-static, non-transient fields of type int or String (fields of other
 * types are not stored). The primary key is the field annotated
 * with @PrimaryKey. Values always go to SQL as parameters.
 */
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.annotation.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made per class on first use.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Opens (creating when needed) the database file dbName in the app's databases folder. */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** Returns the row whose primary key equals id, or null when there is none. */
    public synchronized <T> T queryById(long id, Class<T> claxx) {
        Field key = requireKey(claxx);
        SQLiteDatabase db = database(claxx);
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(tableName(claxx)) + " WHERE " + quote(key.getName()) + " = ?",
                new String[]{String.valueOf(id)});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T entity = claxx.getDeclaredConstructor().newInstance();
            for (Field field : columns(claxx)) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                if (field.getType() == int.class) {
                    field.setInt(entity, cursor.getInt(index));
                } else {
                    field.set(entity, cursor.isNull(index) ? null : cursor.getString(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + claxx.getName(), e);
        } finally {
            cursor.close();
        }
    }

    /** Inserts the object, replacing the row with the same primary key; returns the row id. */
    public synchronized long save(Object entity) {
        Class<?> claxx = entity.getClass();
        List<Field> fields = columns(claxx);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : fields) {
            if (names.length() > 0) {
                names.append(", ");
                marks.append(", ");
            }
            names.append(quote(field.getName()));
            marks.append('?');
        }
        SQLiteStatement statement = database(claxx).compileStatement(
                "INSERT OR REPLACE INTO " + quote(tableName(claxx)) + " (" + names + ") VALUES (" + marks + ")");
        try {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, fields.get(i), entity);
            }
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** Writes every column of the object to the row with its primary key; returns the rows changed. */
    public synchronized int update(Object entity) {
        Class<?> claxx = entity.getClass();
        Field key = requireKey(claxx);
        List<Field> fields = columns(claxx);
        StringBuilder sets = new StringBuilder();
        for (Field field : fields) {
            if (sets.length() > 0) {
                sets.append(", ");
            }
            sets.append(quote(field.getName())).append(" = ?");
        }
        SQLiteStatement statement = database(claxx).compileStatement(
                "UPDATE " + quote(tableName(claxx)) + " SET " + sets + " WHERE " + quote(key.getName()) + " = ?");
        try {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, fields.get(i), entity);
            }
            bind(statement, fields.size() + 1, key, entity);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** Deletes every row of the class's table; returns the rows deleted. */
    public synchronized int deleteAll(Class<?> claxx) {
        return database(claxx).delete(quote(tableName(claxx)), null, null);
    }

    /** The writable database, with the class's table made if this is its first use. */
    private SQLiteDatabase database(Class<?> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (createdTables.add(claxx)) {
            Field key = primaryKey(claxx);
            StringBuilder definition = new StringBuilder();
            for (Field field : columns(claxx)) {
                if (definition.length() > 0) {
                    definition.append(", ");
                }
                definition.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
                if (field.equals(key)) {
                    definition.append(" PRIMARY KEY");
                }
            }
            // A table that already exists is left as it is, unlike LiteOrm, which adds columns for
            // new fields; a field added later then makes save and queryById fail.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(tableName(claxx)) + " (" + definition + ")");
        }
        return db;
    }

    private static void bind(SQLiteStatement statement, int index, Field field, Object entity) {
        try {
            if (field.getType() == int.class) {
                statement.bindLong(index, field.getInt(entity));
            } else {
                Object value = field.get(entity);
                if (value == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read " + field, e);
        }
    }

    private static List<Field> columns(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        // Only the class's own fields are taken; LiteOrm itself also maps fields inherited from
        // superclasses, which are not stored here.
        for (Field field : claxx.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || sqlType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static Field primaryKey(Class<?> claxx) {
        for (Field field : columns(claxx)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Field requireKey(Class<?> claxx) {
        Field key = primaryKey(claxx);
        if (key == null) {
            throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
        }
        return key;
    }

    /**
     * Only int and String map to columns; LiteOrm itself also stores long, boolean, double and
     * other types, which are skipped here.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class) {
            return "INTEGER";
        } else if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static String tableName(Class<?> claxx) {
        return claxx.getName().replace('.', '_').replace('$', '_');
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }
}
