/*
 * Static accessors for a two-column text table used as a small persistent key-value store, with
 * one row per unique key. Each method takes the shared helper's database, builds a parameterised
 * "?" selection on the key column, and runs one statement. KeyValueEntry carries a pair into
 * insert. There is no update method: an insert on a key that already exists is rejected by the
 * primary key and the old value stays, so callers delete the key first.
 */
package com.braviren.client.yidai.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public final class KeyValueTable extends ColumnTypes{

    public static final String CREATE_TABLE_SQL =
            "CREATE TABLE " + KeyValueEntry.TABLE_NAME + " (" +
                    KeyValueEntry.COLUMN_KEY + TYPE_TEXT + " PRIMARY KEY" + COMMA +
                    KeyValueEntry.COLUMN_VALUE + TYPE_TEXT +
                    " )";

    public static final String DROP_TABLE_SQL =
            "DROP TABLE IF EXISTS " + KeyValueEntry.TABLE_NAME;


    public static class KeyValueEntry implements BaseColumns {
        public static final String TABLE_NAME = "DB_KeyValue";
        public static final String COLUMN_KEY = "key";
        public static final String COLUMN_VALUE = "value";
        /**
         * Both values are stored as given; a null value becomes a SQL NULL in the value column.
         */
        private String key = null;
        private String value = null;

        public KeyValueEntry(String key, String value) {
            super();
            this.key = key;
            this.value = value;

        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }


    }


    public static void deleteByKey(String key) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        String selection = KeyValueEntry.COLUMN_KEY + "=?";

        // String.valueOf turns a null key into the text "null", so deleteByKey(null) targets a row
        // whose key is literally that text.
        db.delete(KeyValueEntry.TABLE_NAME, selection, new String[]{String.valueOf(key)});
    }

    public static void insert(KeyValueEntry entry) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KeyValueEntry.COLUMN_KEY, entry.getKey());
        values.put(KeyValueEntry.COLUMN_VALUE, entry.getValue());
        // SQLiteDatabase.insert reports a failure, such as a duplicate key, by returning -1
        // instead of throwing.
        db.insert(KeyValueEntry.TABLE_NAME, null, values);
    }

    public static String getValue(String key) {
        String result = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        String[] projection = {KeyValueEntry.COLUMN_VALUE};
        String selection = KeyValueEntry.COLUMN_KEY + "=?";
        // Because the key is the primary key, at most one row matches, and only the value column
        // is fetched.
        Cursor cursor = db.query(KeyValueEntry.TABLE_NAME, projection, selection,
                new String[]{String.valueOf(key)}, null, null, null);
        // When no row matches, result stays null, so a missing key and a stored NULL value both
        // come back as null.
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(KeyValueEntry.COLUMN_VALUE));
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return result;
    }

}
