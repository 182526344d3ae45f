/*
 * Holds one investment entry that parseJson fills from a JSON object, and turns its raw string
 * fields into display values. Numeric fields are kept as strings and converted through FormatUtils
 * only when a getter runs. remainingTime decides the result of both getRemainingTimeShow and
 * getEndTimeShow, and status decides getCollectedShow.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecord implements ExtraConvertible {
	public String investId = null;
	public String loanId = null;
	public String title = null;
	public String investAmountShow = null;
	public String annualInterestRate = null;
	public String toBeCollectedPrincipalAndInterestShow = null;
	public String nextRepayDate = null;
	public int isTransferable = 0;
	public String investTime = null;
	public String openEndTime = null;
	public String endTime = null;
	public String transId = null;
	private String investAmount = null;
	private String schedule = null;
	private String remainingTime = null;
	private String collectedPrincipalAndInterestShow = null;
	/**
	 * Stays 0 until parseJson reads a status key, so isFinished is false for a record that was
	 * never parsed.
	 */
	private int status;
    
    public double getInvestAmount() {
        return FormatUtils.toDouble(investAmount);
    }

    public String getToBeCollectedShow() {
        return toBeCollectedPrincipalAndInterestShow;
    }

    /**
     * When remainingTime converts to a positive number, the result is schedule formatted as an
     * amount; otherwise the fixed value 1.0 is formatted, so every record with no time left shows
     * the same figure.
     */
    public String getRemainingTimeShow() {
        return FormatUtils.toLong(remainingTime) > 0 ?
                FormatUtils.formatAmount( FormatUtils
                        .toDouble(schedule), false): FormatUtils
                    .formatAmount(1.0, false);
    }
    
    /**
     * Applies the same positive-remainingTime test: a positive value is passed to
     * FormatUtils.formatDuration and shown as its string form, otherwise a fixed string resource
     * is returned.
     */
    public String getEndTimeShow() {
        return FormatUtils.toLong(remainingTime) > 0 ? FormatUtils
                .formatDuration(FormatUtils.toLong(remainingTime))
                .toString() : AppInfoUtil.getStringResource
                (R.string.myinvest_tab_yijieshu);
    }

    /**
     * A record that isFinished reports shows "0", whatever collected amount was parsed.
     */
    public String getCollectedShow() {
        return isFinished() ? "0" : collectedPrincipalAndInterestShow;
    }

    public boolean isFinished() {
        return status == 700;
    }

	@Override
	public void fillIntent(Intent intent) {
	}
	
	@Override
	public void fillBundle(Bundle bundle) {
	}

	/**
	 * Copies each key that is present into the field of the same name; absent keys keep the
	 * current value, so a second call merges into the record rather than resetting it. A null json
	 * is ignored, and getInt throws JSONException when isTransferable or status is not numeric,
	 * leaving the fields read before it changed.
	 */
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		if (null != json) {
			if (json.has("loanId")) {
				loanId = json.getString("loanId");
			}
			if (json.has("title")) {
				title = json.getString("title");
			}
	
			if (json.has("investAmount")) {
				investAmount = json.getString("investAmount");
			}
			if (json.has("investAmountShow")) {
				investAmountShow = json.getString("investAmountShow");
			}
			if (json.has("annualInterestRate")) {
				annualInterestRate = json.getString("annualInterestRate");
			}
			if (json.has("nextRepayDate")) {
				nextRepayDate = json.getString("nextRepayDate");
			}
			if (json.has("isTransferable")) {
				isTransferable = json.getInt("isTransferable");
			}
			if (json.has("investTime")) {
				investTime = json.getString("investTime");
			}
			if (json.has("schedule")) {
				schedule = json.getString("schedule");
			}
			if (json.has("remainingTime")) {
				remainingTime = json.getString("remainingTime");
			}
			if (json.has("endTime")) {
				endTime = json.getString("endTime");
			}
			if (json.has("investId")) {
				investId = json.getString("investId");
			}
			if (json.has("status")) {
				status = json.getInt("status");
			}
			if (json.has("collectedPrincipalAndInterestShow")) {
				collectedPrincipalAndInterestShow = json.getString("collectedPrincipalAndInterestShow");
			}
			if (json.has("toBeCollectedPrincipalAndInterestShow")) {
				toBeCollectedPrincipalAndInterestShow = json.getString("toBeCollectedPrincipalAndInterestShow");
			}
			if (json.has("transId")){
				transId = json.getString("transId");
			}
			if (json.has("openEndTime")){
				openEndTime = json.getString("openEndTime");
			}
		}
	}
}
