/*
 * Reply to the loan status request. It holds an integer status and lets callers test for the two
 * special codes M08005 and M08006.
 */
package com.braviren.client.yidai.request;

import android.util.Log;

public class LoanStatusResponse extends BaseResponse {
    private static final String TAG = "GetLoanStatusNewResponse";
    public static final String CODE_SECONDARY = "M08005";
    public static final String CODE_PRIMARY = "M08006";

    /**
     * Stays 0 when there is no data or when reading status fails.
     */
    private int status = 0;

    public LoanStatusResponse(String tag, String tag2) {
        super(tag, tag2);
        try {
            if (null != data) {
                status = data.getInt("status");
            }
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void handleUnknownError() {

    }

    /**
     * Compares code with CODE_PRIMARY. isSecondaryCode does the same with CODE_SECONDARY.
     */
    public boolean isPrimaryCode() {
        return code.equals(CODE_PRIMARY);
    }

    public boolean isSecondaryCode() {
        return code.equals(CODE_SECONDARY);
    }
}
