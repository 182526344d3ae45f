/*
 * Background task that erases the saved login token from both places where LoginManager.loadToken
 * looks for it: the key-value table and the login shared preferences.
 */
package com.braviren.client.yidai.account;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.database.KeyValueTable;

class ClearTokenTask extends AsyncTask<Void, Void, Void> {
    final LoginManager owner;
    ClearTokenTask(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        KeyValueTable.deleteByKey("TokenOfLogin");

        final SharedPreferences preferences = PsydApplication.getPreferences("PreferencesLoginInfo");
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("TokenOfLogin");
        // commit() blocks until the write is done, which is acceptable because doInBackground runs
        // off the main thread.
        editor.commit();
        return null;
    }
}
