/*
 * Background task that writes the login token to both the key-value table and the login
 * preferences, the two places LoginManager.loadToken reads. The key strings must match the
 * constants in LoginManager.
 */
package com.braviren.client.yidai.account;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.database.KeyValueTable;

class SaveTokenTask extends AsyncTask<Void, Void, Void> {
    final LoginManager owner;
    private final String token;

    SaveTokenTask(LoginManager owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    protected Void doInBackground(Void... params) {
        KeyValueTable.KeyValueEntry entry = new KeyValueTable.KeyValueEntry(
                "TokenOfLogin", token);
        KeyValueTable.insert(entry);

        final SharedPreferences preferences = PsydApplication.getPreferences("PreferencesLoginInfo");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TokenOfLogin", token);
        // commit() blocks until the write is done, which is acceptable because this runs off the
        // main thread.
        editor.commit();

        return null;
    }
}
