/*
 * Background task that writes the lock-pattern hash from LockPatternHelper.savePattern into the
 * key-value table, under the key that loadPattern and ClearPatternTask also use.
 */
package com.braviren.client.yidai.account;

import android.os.AsyncTask;

import com.braviren.client.yidai.database.KeyValueTable;

class SavePatternTask extends AsyncTask<Void, Void, Void> {
    /**
     * Already hashed by the caller, and stored as given.
     */
    private final String pattern;

    SavePatternTask(String pattern) {
        this.pattern = pattern;
    }

    @Override
    protected Void doInBackground(Void... params) {
        KeyValueTable.KeyValueEntry entry = new KeyValueTable.KeyValueEntry(
                "KeyLockPattern", pattern);
        KeyValueTable.insert(entry);
        return null;
    }
}
