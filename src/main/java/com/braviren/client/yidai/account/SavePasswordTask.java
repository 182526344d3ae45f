/*
 * Replaces only the stored password on a background thread by deleting the PwdKey row and then
 * inserting the new value, so any saved username stays as it was.
 */
package com.braviren.client.yidai.account;

import android.os.AsyncTask;

import com.braviren.client.yidai.database.KeyValueTable;

class SavePasswordTask extends AsyncTask<Void, Void, Void> {
    private final String password;

    SavePasswordTask(String password) {
        this.password = password;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        KeyValueTable.deleteByKey("PwdKey");
        KeyValueTable.insert(new KeyValueTable.KeyValueEntry("PwdKey", password));
        return null;
    }
}
