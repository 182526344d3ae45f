package com.braviren.client.yidai.account;

import android.content.Context;

import com.braviren.client.yidai.database.KeyValueTable;
import com.braviren.client.yidai.security.AppInfoUtil;

public class CredentialStore {

    private static final String nameKey = "NameKey";

    private static final String pwdKey = "PwdKey";

    /**
     * Remember password to phone.
     *
     * @param context     Context
     * @param password    The new password.
     */
    public static void savePassword(Context context, String password) {
        if (!AppInfoUtil.isEmptyOrNull(password)) {
            new SavePasswordTask(password).execute();
        }
    }

    /**
     * Remember username and password to phone.
     *
     * @param context     Context
     * @param username    The new username.
     * @param password    The new password.
     */
    public static void saveCredentials(Context context, String username, String password) {
        if (!AppInfoUtil.isEmptyOrNull(password) && !AppInfoUtil.isEmptyOrNull(username)) {
            new SaveCredentialsTask(username, password).execute();
        }
    }

    /**
     * Clean username and password to phone.
     */
    static void clearCredentials() {
        new ClearCredentialsTask().execute();
    }

    /**
     * Get username and password to phone.
     *
     * @return username, password array,if username and password is null,return null;
     */
    public static String[] getCredentials() {
        String nameString = KeyValueTable.getValue(nameKey);
        String pwdString = KeyValueTable.getValue(pwdKey);

        // 判断用户名和密码是否填写完整
        if (!AppInfoUtil.isEmptyOrNull(nameString)
                && !AppInfoUtil.isEmptyOrNull(pwdString)) {
            return new String[] { nameString, pwdString };
        }
        return null;
    }
}
