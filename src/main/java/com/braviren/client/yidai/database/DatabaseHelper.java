/*
 * Single SQLite helper for the app database, built from the application context, that creates the
 * key-value and recommend-code tables. Callers reach it through getInstance and then ask for a
 * readable or writable database. Any version change, up or down, drops both tables and recreates
 * them empty.
 */
package com.braviren.client.yidai.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braviren.client.yidai.PsydApplication;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "DB_MSYD";

    public static DatabaseHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }


    // Holder class so the singleton is created on first access.
    private static class InstanceHolder {
        private static DatabaseHelper INSTANCE = new DatabaseHelper();
    }

    private DatabaseHelper() {
        // The constructor does not open the file; that happens on the first getReadableDatabase or
        // getWritableDatabase call. The application context must already be available the first
        // time getInstance runs.
        super(PsydApplication.getAppContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(KeyValueTable.CREATE_TABLE_SQL);
        db.execSQL(RecommendCodeTable.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and all stored rows, and onCreate then builds
        // them again.
        if(newVersion != oldVersion) {
            db.execSQL(KeyValueTable.DROP_TABLE_SQL);
            db.execSQL(RecommendCodeTable.DROP_TABLE_SQL);
        }
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade takes the same path as an upgrade, so it also wipes both tables.
        onUpgrade(db,oldVersion,newVersion);
    }

}
