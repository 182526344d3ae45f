/*
 * Reads the token from a registration reply when data is present.
 */
package com.braviren.client.yidai.request;

import android.util.Log;

/**
 * 类RegisterAccountResponse
 */
public class RegisterAccountResponse extends BaseResponse {

    private static final String TAG = "RegistAccountResponse";

    private String token = null;

    public RegisterAccountResponse(String responseBody) {
        super(responseBody);
        // Any failure, including a missing token key, is caught and logged. token stays null, and
        // code and message are left as they were.
        try {
            if (this.data != null) {
                token = this.data.getString("token");
            }
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void handleUnknownError() {

    }

    public String getToken() {
        return token;
    }

}
