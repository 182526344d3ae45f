/*
 * Stores one QR code and one recommend code per loan id in a three-column text table, with static
 * read, delete and replace helpers on the shared database. replaceEntry gives upsert behaviour by
 * looking the loan id up, deleting any existing row, then inserting the new one. getByLoanId
 * rebuilds an entry from the two stored codes plus the id it was asked for. RecommendCodeEntry is
 * the value carrier; its loanId has no getter and is read directly by the outer class.
 */
package com.braviren.client.yidai.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public final class RecommendCodeTable extends ColumnTypes {

    public static final String CREATE_TABLE_SQL =
            "CREATE TABLE " + RecommendCodeEntry.TABLE_NAME + " (" +
                    RecommendCodeEntry.COLUMN_LOANID + TYPE_TEXT + " PRIMARY KEY" + COMMA +
                    RecommendCodeEntry.COLUMN_QRCODE + TYPE_TEXT + COMMA +
                    RecommendCodeEntry.COLUMN_RECOMMENDCODE + TYPE_TEXT +
                    " )";

    public static final String DROP_TABLE_SQL =
            "DROP TABLE IF EXISTS " + RecommendCodeEntry.TABLE_NAME;

    public static class RecommendCodeEntry implements BaseColumns {
        public static final String TABLE_NAME = "DB_RecommendCode";
        public static final String COLUMN_LOANID = "loanid";
        public static final String COLUMN_QRCODE = "qrcode";
        public static final String COLUMN_RECOMMENDCODE = "recommendcode";
        /**
         * The outer class reads these private fields directly, which Java allows because the entry
         * is a nested class.
         */
        private String loanId = null;
        private String qrCode = null;
        private String recommendCode = null;

        public RecommendCodeEntry(String loanId, String qrCode, String recommendCode) {
            super();
            this.loanId = loanId;
            this.qrCode = qrCode;
            this.recommendCode = recommendCode;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getRecommendCode() {
            return recommendCode;
        }


    }


    public static void deleteByLoanId(String loanId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        String selection = RecommendCodeEntry.COLUMN_LOANID + "=?";

        // A null loanId becomes the text "null" through String.valueOf, so only a row with that
        // literal id would be removed.
        db.delete(RecommendCodeEntry.TABLE_NAME, selection, new String[]{String.valueOf(loanId)});

    }

    public static void replaceEntry(RecommendCodeEntry entry) {
        // Without this delete, the insert below would be rejected by the loanid primary key and
        // the old codes would stay. The lookup, delete and insert are separate statements with no
        // transaction around them.
        if(getByLoanId(entry.loanId) != null) {
            deleteByLoanId(entry.loanId);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(RecommendCodeEntry.COLUMN_LOANID, entry.loanId);
        values.put(RecommendCodeEntry.COLUMN_QRCODE, entry.qrCode);
        values.put(RecommendCodeEntry.COLUMN_RECOMMENDCODE, entry.recommendCode);
        db.insert(RecommendCodeEntry.TABLE_NAME, null, values);
    }

    public static RecommendCodeEntry getByLoanId(String loanId) {
        RecommendCodeEntry entry = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        // The loan id is not fetched because the caller already supplies it.
        String[] projection = {RecommendCodeEntry.COLUMN_QRCODE,RecommendCodeEntry.COLUMN_RECOMMENDCODE};
        String selection = RecommendCodeEntry.COLUMN_LOANID + "=?";
        Cursor cursor = db.query(RecommendCodeEntry.TABLE_NAME, projection, selection,
                new String[]{String.valueOf(loanId)}, null, null, null);

        // With no matching row the method returns null, which replaceEntry uses as its "not stored
        // yet" test.
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.moveToFirst()) {

                int qrCodeColumnIndex = cursor.getColumnIndex(RecommendCodeEntry.COLUMN_QRCODE);
                int recommendCodeColumnIndex = cursor.getColumnIndex(RecommendCodeEntry.COLUMN_RECOMMENDCODE);
                String qrCode = cursor.getString(qrCodeColumnIndex);
                String recommendCode = cursor.getString(recommendCodeColumnIndex);
                // The entry takes the requested loanId rather than a stored value; the two are
                // equal because the query matched on it.
                entry = new RecommendCodeEntry(loanId,qrCode,recommendCode);
            }
            cursor.close();
        } else {
            cursor.close();
        }
        return entry;
    }

}
