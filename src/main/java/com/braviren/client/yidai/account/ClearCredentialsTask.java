/*
 * Removes the saved username and password rows from the key-value table on a background thread;
 * CredentialStore.clearCredentials starts it.
 */
package com.braviren.client.yidai.account;

import android.os.AsyncTask;

import com.braviren.client.yidai.database.KeyValueTable;

class ClearCredentialsTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... voids) {
        KeyValueTable.deleteByKey("NameKey");
        KeyValueTable.deleteByKey("PwdKey");
        return null;
    }
}
