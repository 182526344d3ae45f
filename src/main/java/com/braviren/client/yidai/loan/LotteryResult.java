/*
 * Holds a lottery outcome for a loan, parsed from JSON and passed through an Intent or a Bundle.
 * Most of the same string constants serve both as JSON keys in parseJson and as extra keys in
 * fillIntent, fillBundle, fromIntent and fromBundle. Renaming one of those constants therefore
 * changes both the JSON key that is read and the extra key that is transported. Only
 * minInvestUnit, a double, and countNum, an int, are numeric; every other value is kept as a
 * string.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryResult implements ExtraConvertible {
    private static final String KEY_LOAN_TITLE = "loanTitle";
    private static final String KEY_MIN_INVEST_UNIT = "minInvestUnit";
    private static final String KEY_LOTTERY_END_TIME = "lotteryEndTime";
    private static final String KEY_LOTTERY_RESULT = "lotteryResult";
    private static final String KEY_COUNT_NUM = "countNum";
    private static final String KEY_CORR_AMOUNT = "corrAmount";
    private static final String KEY_ORIG_INTEREST_RATE = "origInterestRate";
    private static final String KEY_PRIZE_INTEREST_RATE = "prizeInterestRate";
    private static final String KEY_RESULT_INTEREST_RATE
                                            = "resultInterestRate";
    private static final String KEY_PRIZE_INTEREST_AMOUNT
                                            = "prizeInterestAmount";

    /**
     * The string defaults are empty, but fromIntent and fromBundle can replace them with null when
     * an extra is absent.
     */
    public String loanTitle = "";
    public double minInvestUnit = 0.0d;
    public String lotteryEndTime = "";
    public String lotteryResult = "";
    public int countNum =  0;
    public String corrAmount = "";
    public String origInterestRate = "";
    public String prizeInterestRate = "";
    public String resultInterestRate = "";
    public String prizeInterestAmount = "";

    /**
     * A null json is ignored. getDouble and getInt throw JSONException when minInvestUnit or
     * countNum is not numeric, and fields read before the throw stay changed.
     */
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        if (null != json) {
            // Uses the literal key rather than KEY_LOAN_TITLE; both are "loanTitle", so renaming
            // only the constant would leave this JSON key unchanged.
            if (json.has("loanTitle")) {
                loanTitle = json.getString("loanTitle");
            }
            if (json.has(KEY_MIN_INVEST_UNIT)) {
                minInvestUnit = json.getDouble(KEY_MIN_INVEST_UNIT);
            }
            if (json.has(KEY_LOTTERY_END_TIME)) {
                lotteryEndTime = json.getString(KEY_LOTTERY_END_TIME);
            }
            if (json.has(KEY_LOTTERY_RESULT)) {
                lotteryResult = json.getString(KEY_LOTTERY_RESULT);
            }
            if (json.has(KEY_COUNT_NUM)) {
                countNum = json.getInt(KEY_COUNT_NUM);
            }
            if (json.has(KEY_CORR_AMOUNT)) {
                corrAmount = json.getString(KEY_CORR_AMOUNT);
            }
            if (json.has(KEY_ORIG_INTEREST_RATE)) {
                origInterestRate = json.getString(KEY_ORIG_INTEREST_RATE);
            }
            if (json.has(KEY_PRIZE_INTEREST_RATE)) {
                prizeInterestRate = json.getString(
                        KEY_PRIZE_INTEREST_RATE);
            }
            if (json.has(KEY_RESULT_INTEREST_RATE)) {
                resultInterestRate = json.getString(
                        KEY_RESULT_INTEREST_RATE);
            }
            if (json.has(KEY_PRIZE_INTEREST_AMOUNT)) {
                prizeInterestAmount = json.getString(
                        KEY_PRIZE_INTEREST_AMOUNT);
            }
        }
    }

    /**
     * minInvestUnit is stored as a double extra and countNum as an int extra, so a reader must use
     * getDoubleExtra and getIntExtra under these keys, as fromIntent does.
     */
    @Override
    public void fillIntent(Intent intent) {
        intent.putExtra(KEY_LOAN_TITLE, loanTitle);
        intent.putExtra(KEY_MIN_INVEST_UNIT, minInvestUnit);
        intent.putExtra(KEY_LOTTERY_END_TIME, lotteryEndTime);
        intent.putExtra(KEY_LOTTERY_RESULT, lotteryResult);
        intent.putExtra(KEY_COUNT_NUM, countNum);
        intent.putExtra(KEY_CORR_AMOUNT, corrAmount);
        intent.putExtra(KEY_ORIG_INTEREST_RATE, origInterestRate);
        intent.putExtra(KEY_PRIZE_INTEREST_RATE, prizeInterestRate);
        intent.putExtra(KEY_RESULT_INTEREST_RATE, resultInterestRate);
        intent.putExtra(KEY_PRIZE_INTEREST_AMOUNT, prizeInterestAmount);
    }

    /**
     * Mirrors fillIntent with typed Bundle puts, and fromBundle reads back the same types.
     */
    @Override
    public void fillBundle(Bundle bundle) {
        bundle.putString(KEY_LOAN_TITLE, loanTitle);
        bundle.putDouble(KEY_MIN_INVEST_UNIT, minInvestUnit);
        bundle.putString(KEY_LOTTERY_END_TIME, lotteryEndTime);
        bundle.putString(KEY_LOTTERY_RESULT, lotteryResult);
        bundle.putInt(KEY_COUNT_NUM, countNum);
        bundle.putString(KEY_CORR_AMOUNT, corrAmount);
        bundle.putString(KEY_ORIG_INTEREST_RATE, origInterestRate);
        bundle.putString(KEY_PRIZE_INTEREST_RATE, prizeInterestRate);
        bundle.putString(KEY_RESULT_INTEREST_RATE, resultInterestRate);
        bundle.putString(KEY_PRIZE_INTEREST_AMOUNT, prizeInterestAmount);
    }

    /**
     * Missing double and int extras fall back to 0.0 and 0, while missing string extras come back
     * as null.
     */
    public static LotteryResult fromIntent(Intent intent) {
        LotteryResult result = new LotteryResult();
        result.loanTitle = intent.getStringExtra(KEY_LOAN_TITLE);
        result.minInvestUnit = intent.getDoubleExtra(KEY_MIN_INVEST_UNIT,
                0.0d);
        result.lotteryEndTime = intent.getStringExtra(KEY_LOTTERY_END_TIME);
        result.lotteryResult = intent.getStringExtra(KEY_LOTTERY_RESULT);
        result.countNum = intent.getIntExtra(KEY_COUNT_NUM, 0);
        result.corrAmount = intent.getStringExtra(KEY_CORR_AMOUNT);
        result.origInterestRate = intent.getStringExtra(KEY_ORIG_INTEREST_RATE);
        result.prizeInterestRate = intent.getStringExtra(KEY_PRIZE_INTEREST_RATE);
        result.resultInterestRate = intent.getStringExtra(KEY_RESULT_INTEREST_RATE);
        result.prizeInterestAmount = intent.getStringExtra(
                KEY_PRIZE_INTEREST_AMOUNT);
        return result;
    }

    /**
     * Bundle getters give 0.0 and 0 for missing numbers and null for missing strings, matching
     * what fromIntent gives.
     */
    public static LotteryResult fromBundle(Bundle bundle) {
        LotteryResult result = new LotteryResult();
        result.loanTitle = bundle.getString(KEY_LOAN_TITLE);
        result.minInvestUnit = bundle.getDouble(KEY_MIN_INVEST_UNIT);
        result.lotteryEndTime = bundle.getString(KEY_LOTTERY_END_TIME);
        result.lotteryResult = bundle.getString(KEY_LOTTERY_RESULT);
        result.countNum = bundle.getInt(KEY_COUNT_NUM);
        result.corrAmount = bundle.getString(KEY_CORR_AMOUNT);
        result.origInterestRate = bundle.getString(KEY_ORIG_INTEREST_RATE);
        result.prizeInterestRate = bundle.getString(KEY_PRIZE_INTEREST_RATE);
        result.resultInterestRate = bundle.getString(KEY_RESULT_INTEREST_RATE);
        result.prizeInterestAmount = bundle.getString(
                KEY_PRIZE_INTEREST_AMOUNT);
        return result;
    }
}
