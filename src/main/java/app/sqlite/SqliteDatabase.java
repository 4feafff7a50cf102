/*
 * Table operations whose parameters follow Android's SQLiteDatabase methods. query returns nothing
 * and takes an l_2 action instead, and only update returns a value.
 */
package app.sqlite;

import ab.l_2;

import android.content.ContentValues;

public interface SqliteDatabase {
    void delete(String table, String whereClause, String[] whereArgs);

    void insert(String table, String nullColumnHack, ContentValues values);

    void insertOrThrow(String table, String nullColumnHack, ContentValues values);

    void query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, l_2 action);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);
}
