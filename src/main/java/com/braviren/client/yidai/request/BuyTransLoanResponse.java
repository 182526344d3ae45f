/*
 * Reply to a transferred-loan purchase. It turns known server error codes into localized messages
 * and reports whether the failure was due to insufficient funds.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

public class BuyTransLoanResponse extends BaseResponse {

    public BuyTransLoanResponse(String tag) {
        super(tag);
    }

    /**
     * Maps codes M02001 to M02007 to their own string resources. Any other code falls back to the
     * generic unknown text. For example, code "M02005" gives the SERVER_VEST_NO_ENOUGH_MONEY
     * message.
     */
    @Override
    protected void handleUnknownError() {
        if (code.equals("M02001")) {
            message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_COPIES_INVALID);
        } else if (code.equals("M02002")) {
            message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_TENDER_OVER);
        } else if (code.equals("M02003")) {
            message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_COUNT_EXCEED);
        } else if (code.equals("M02004")) {
            message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_NO_ENOUGH_TENDER);
        } else if (code.equals("M02005")) {
            message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_NO_ENOUGH_MONEY);
        } else if (code.equals("M02006")) {
            message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_LOAN_NOT_STARTED);
        } else if (code.equals("M02007")) {
            message = AppInfoUtil.getStringResource(R.string.SERVER_VEST_LOAN_OVER);
        } else {
            message = AppInfoUtil.getStringResource(R.string.local_unknown);
        }
    }

    /**
     * Returns false for a null or empty code instead of comparing it. It is true only for M02005,
     * the same code that selects the not-enough-money message.
     */
    public boolean isNoEnoughMoney() {
        return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M02005");
    }
}
