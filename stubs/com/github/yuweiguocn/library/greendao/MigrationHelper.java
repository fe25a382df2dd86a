// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn): keeps rows across a greenDAO schema change.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies each listed table to a temp table, lets the listener drop and recreate all tables, then
 * copies back the columns the old and new tables share and drops the temp tables. A new NOT NULL
 * column without a default (greenDAO's primitive properties) gets 0.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table the old schema did not have has nothing to keep.
            if (!getColumns(db, table, false).isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            List<String> oldColumns = getColumns(db, table + "_TEMP", false);
            List<String> notNullColumns = getColumns(db, table, true);
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (String column : getColumns(db, table, false)) {
                if (oldColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                    values.add("\"" + column + "\"");
                } else if (notNullColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                    values.add("0");
                }
            }
            if (!columns.isEmpty()) {
                db.execSQL("REPLACE INTO \"" + table + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                        + TextUtils.join(",", values) + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /**
     * Column names of a table, or only its NOT NULL ones without a default; empty when the table
     * does not exist.
     */
    private static List<String> getColumns(Database db, String table, boolean notNullOnly) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                if (!notNullOnly || (cursor.getInt(cursor.getColumnIndex("notnull")) == 1
                        && cursor.isNull(cursor.getColumnIndex("dflt_value")))) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
