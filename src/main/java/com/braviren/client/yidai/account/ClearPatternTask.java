/*
 * Background task that deletes the stored lock-pattern hash from the key-value table, using the
 * same key that SavePatternTask writes under.
 */
package com.braviren.client.yidai.account;

import android.os.AsyncTask;

import com.braviren.client.yidai.database.KeyValueTable;

class ClearPatternTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
        KeyValueTable.deleteByKey("KeyLockPattern");
        return null;
    }
}
