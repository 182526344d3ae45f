/*
 * Writes a username and password pair into the key-value table under NameKey and PwdKey, off the
 * main thread. CredentialStore.saveCredentials creates and runs it only after checking that both
 * values are non-empty.
 */
package com.braviren.client.yidai.account;

import android.os.AsyncTask;

import com.braviren.client.yidai.database.KeyValueTable;

class SaveCredentialsTask extends AsyncTask<Void, Void, Void> {
    private final String username;
    private final String password;

    SaveCredentialsTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        KeyValueTable.insert(new KeyValueTable.KeyValueEntry("NameKey", username));
        KeyValueTable.insert(new KeyValueTable.KeyValueEntry("PwdKey", password));
        return null;
    }
}
