/*
 * Extends the loan product model with detail-page fields parsed from JSON. parseJson first lets
 * LoanProduct handle the input, then reads only the keys that are present. Missing keys therefore
 * keep field defaults such as investUnitMax 1 and minInvestorNum 1. It also writes the inherited
 * currentTime from the "systemTime" key.
 */
package com.braviren.client.yidai.loan;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetail extends LoanProduct {

	public static final int MODE_NONE = 0;
	public static final int MODE_ENABLED = 1;

	public int maxInvestorNum = 0;
	public int investUnitMax = 1;
	public int minInvestorNum = 1;
	public int shareBuyLimitation = 0;

	public String borrowUsage = "";
	public String security = "";
	public String cash = "";
	public String loanStatement = "";
	public String description = "";
	/**
	 * The fields ending in 2 are filled from keys without the suffix: "borrowBearingStartDate" and
	 * "borrowBearingEndDate".
	 */
	public String borrowBearingStartDate2 = "";
	public String borrowBearingEndDate2 = "";
	public String protectionParty = null;
	public String protectMode = null;
	public String prizeTips = null;
	public int loanTypeId = 0;
	public String transferTip = null;
	public String paymentFactor = null;
	public String investableAmountShow = null;
	public int repayWay = 0;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		// Runs before the null check below, so the superclass receives null input too.
		super.parseJson(json);

		if (json == null) {
			return;
		}

		if (json.has("description")) {
			description = json.getString("description");
		}

		if (json.has("maxInvestorNum")) {
			// getInt converts numeric strings as well; any other value throws JSONException, and
			// every later field is left unparsed.
			maxInvestorNum = json.getInt("maxInvestorNum");
		}

		if (json.has("shareBuyLimitation")) {
			shareBuyLimitation = json.getInt("shareBuyLimitation");
		}

		if (json.has("loanStatement")) {
			loanStatement = json.getString("loanStatement");
		}

		if (json.has("borrowUsage")) {
			borrowUsage = json.getString("borrowUsage");
		}

		if (json.has("security")) {
			security = json.getString("security");
		}

		if (json.has("cash")) {
			cash = json.getString("cash");
		}

		if (json.has("investUnitMax")) {
			investUnitMax = json.getInt("investUnitMax");
		}

		if (json.has("borrowBearingStartDate")) {
			borrowBearingStartDate2 = json.getString("borrowBearingStartDate");
		}

		if (json.has("borrowBearingEndDate")) {
			borrowBearingEndDate2 = json.getString("borrowBearingEndDate");
		}

		// Because this follows super.parseJson, a present systemTime replaces whatever currentTime
		// held after the superclass parse.
		if (json.has("systemTime")) {
			currentTime = json.getString("systemTime");
		}

		if (json.has("minInvestorNum")) {
			minInvestorNum = json.getInt("minInvestorNum");
		}

		if (json.has("protectionParty")) {
			protectionParty = json.getString("protectionParty");
		}

		if (json.has("protectMode")) {
			protectMode = json.getString("protectMode");
		}

		if (json.has("prizeTips")) {
			prizeTips = json.getString("prizeTips");
		}

		if (json.has("loanTypeId")) {
			loanTypeId = json.getInt("loanTypeId");
		}

		if (json.has("transferTip")) {
			transferTip = json.getString("transferTip");
		}

		if (json.has("paymentFactor")) {
			paymentFactor = json.getString("paymentFactor");
		}

		if (json.has("investableAmountShow")) {
			investableAmountShow = json.getString("investableAmountShow");
		}

		if (json.has("repayWay")) {
			repayWay = json.getInt("repayWay");
		}

	}

}
