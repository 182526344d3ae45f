/*
 * Carries lottery state for a loan, filled from JSON and passed between Android components through
 * an Intent or a Bundle. fillIntent and fillBundle write all six fields under the private KEY_
 * constants, and fromIntent and fromBundle read them back under the same keys, so the writing side
 * and the reading side must stay paired. status defaults to STATUS_NONE.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryIntentData implements ExtraConvertible {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DONE = 2;

    /**
     * The writers and readers share these extra keys; renaming one means data written under the
     * old key is no longer found.
     */
    private static final String KEY_LOAN_ID = "INTENT_KEY_OF_LOANID";
    private static final String KEY_LOAN_TITLE
                                    = "INTENT_KEY_OF_LOANTITLE";
    private static final String KEY_LOTTERY_COUNT
                                    = "INTENT_KEY_OF_LOTTERYCOUNT";
    private static final String KEY_LOTTERY_USE
                                    = "INTENT_KEY_OF_LOTTERYUSE";
    private static final String KEY_END_TIME =  "INTENT_KEY_OF_ENDTIME";
    private static final String KEY_STATUS =  "INTENT_KEY_OF_status";

    public String loanId = "";
    public String loanTitle = "";
    public int lotteryCount = 0;
    public int lotteryUse = 0;
    public String endTime = "";
    public int status = STATUS_NONE;

    /**
     * Present keys overwrite fields and absent ones keep their values. A null json is ignored, and
     * getInt throws JSONException when lotteryCount, lotteryUse or status is not numeric.
     */
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        if (null != json) {
            if (json.has("loanId")) {
                loanId = json.getString("loanId");
            }
            if (json.has("loanTitle")) {
                loanTitle = json.getString("loanTitle");
            }
            if (json.has("lotteryCount")) {
                lotteryCount = json.getInt("lotteryCount");
            }
            if (json.has("lotteryUse")) {
                lotteryUse = json.getInt("lotteryUse");
            }
            if (json.has("endTime")) {
                endTime = json.getString("endTime");
            }
            if (json.has("status")) {
                status = json.getInt("status");
            }
        }
    }

    /**
     * Strings are put as string extras and the counts and status as int extras, matching the
     * getters that fromIntent uses.
     */
    @Override
    public void fillIntent(Intent intent) {
        intent.putExtra(KEY_LOAN_ID, loanId);
        intent.putExtra(KEY_LOAN_TITLE, loanTitle);
        intent.putExtra(KEY_LOTTERY_COUNT, lotteryCount);
        intent.putExtra(KEY_LOTTERY_USE, lotteryUse);
        intent.putExtra(KEY_END_TIME, endTime);
        intent.putExtra(KEY_STATUS, status);
    }

    @Override
    public void fillBundle(Bundle bundle) {
        bundle.putString(KEY_LOAN_ID, loanId);
        bundle.putString(KEY_LOAN_TITLE, loanTitle);
        bundle.putInt(KEY_LOTTERY_COUNT, lotteryCount);
        bundle.putInt(KEY_LOTTERY_USE, lotteryUse);
        bundle.putString(KEY_END_TIME, endTime);
        bundle.putInt(KEY_STATUS, status);
    }

    /**
     * Missing string extras come back as null rather than the "" defaults, while missing int
     * extras fall back to 0 and STATUS_NONE.
     */
    public static LotteryIntentData fromIntent(Intent intent) {
        LotteryIntentData data = new LotteryIntentData();
        data.loanId = intent.getStringExtra(KEY_LOAN_ID);
        data.loanTitle = intent.getStringExtra(KEY_LOAN_TITLE);
        data.lotteryCount = intent.getIntExtra(KEY_LOTTERY_COUNT, 0);
        data.lotteryUse = intent.getIntExtra(KEY_LOTTERY_USE, 0);
        data.endTime = intent.getStringExtra(KEY_END_TIME);
        data.status = intent.getIntExtra(KEY_STATUS, STATUS_NONE);
        return data;
    }

    /**
     * Bundle.getInt returns 0 for a missing key, which equals STATUS_NONE for status; missing
     * strings come back as null.
     */
    public static LotteryIntentData fromBundle(Bundle bundle) {
        LotteryIntentData data = new LotteryIntentData();
        data.loanId = bundle.getString(KEY_LOAN_ID);
        data.loanTitle = bundle.getString(KEY_LOAN_TITLE);
        data.lotteryCount = bundle.getInt(KEY_LOTTERY_COUNT);
        data.lotteryUse = bundle.getInt(KEY_LOTTERY_USE);
        data.endTime = bundle.getString(KEY_END_TIME);
        data.status = bundle.getInt(KEY_STATUS);
        return data;
    }
}
