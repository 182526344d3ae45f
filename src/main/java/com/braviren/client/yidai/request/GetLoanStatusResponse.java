/*
 * Reads an integer status from the envelope's cd object. If cd is absent, or the key is missing or
 * not numeric, status stays 0 and the error is only logged.
 */
package com.braviren.client.yidai.request;

import android.util.Log;

public class GetLoanStatusResponse extends BaseResponse {
    private static final String TAG = "GetLoanStatusResponse";
    private int status = 0;

    public GetLoanStatusResponse(String value){
        super(value);
        try {
            if (data != null) {
                status = data.getInt("status");
            }
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage());
        }
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void handleUnknownError() {

    }
}
