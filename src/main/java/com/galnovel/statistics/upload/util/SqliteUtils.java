/*
 * Adds a TEXT column only when sqlite_master lists a table with that name. isTableExist counts
 * matching rows using a bound name, and treats a null name, an empty cursor or any exception as no
 * table.
 */
package com.galnovel.statistics.upload.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orhanobut.logger.Logger;

public class SqliteUtils {

    public static void addNewColumn(SQLiteDatabase db, String tableName, String columnName) {
        if (isTableExist(db, tableName)) {
            // ALTER TABLE takes no bound parameters, so the names are concatenated. A column that
            // already exists makes execSQL throw.
            db.execSQL("ALTER TABLE " + tableName + " ADD " + columnName + " TEXT");
        }
    }

    private static boolean isTableExist(SQLiteDatabase db, String tableName) {
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            // The name is trimmed, so " events " matches the table events.
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }
}
