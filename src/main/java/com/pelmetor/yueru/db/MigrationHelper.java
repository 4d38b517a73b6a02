/*
 * Moves each table given by a DAO class to its new schema in three passes over all the classes:
 * existing tables are renamed to a _TEMP copy, every table is created from the DAO, then for each
 * renamed table the columns both versions share are copied back and the copy is dropped. A new
 * column of primitive type is filled with 0, a new non-primitive column stays at its column
 * default, and a column missing from the new schema is lost with the temp table.
 */
package com.pelmetor.yueru.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时保留数据：每张表先改名为临时表，按新结构重建，再把新旧都有的列拷回去，最后删除临时表。
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    public static void migrate(SQLiteDatabase sqliteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDatabase);
        List<String> tablesWithTemp = new ArrayList<String>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // Clears a temp table left by an earlier run, otherwise the rename would fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP_SUFFIX + "\"");
                // Only tables that existed are recorded; the others are simply created in the next
                // pass.
                tablesWithTemp.add(table);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The true flag asks for creation only if the table is not already there.
            createTable(db, daoClass);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            if (!tablesWithTemp.contains(table)) {
                continue;
            }
            String tempTable = table + TEMP_SUFFIX;
            List<String> oldColumns = getColumns(db, tempTable);
            List<String> copied = new ArrayList<String>();
            List<String> selected = new ArrayList<String>();
            for (Property property : config.properties) {
                String column = property.columnName;
                if (oldColumns.contains(column)) {
                    copied.add("\"" + column + "\"");
                    selected.add("\"" + column + "\"");
                } else if (property.type.isPrimitive()) {
                    copied.add("\"" + column + "\"");
                    selected.add("0");
                }
            }
            // With nothing to copy, no rows are inserted, yet the temp table is still dropped.
            if (!copied.isEmpty()) {
                String columns = TextUtils.join(",", copied);
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + TextUtils.join(",", selected)
                        + " FROM \"" + tempTable + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // An empty cursor counts as no table.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the DAO's generated static createTable(Database, boolean).
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Invoked with a null target because the method is static; any failure becomes a
            // RuntimeException that ends the migration.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new RuntimeException("createTable failed for " + daoClass.getName(), e);
        }
    }
}
