/*
 * Holds the data for transferring an investment, filled by parseJson from a server JSON object
 * into public fields. Numeric values are kept as long, int or double for calculation, and the
 * matching *Show strings carry the server's display text. Any key the JSON omits keeps its
 * default. parseJson only overwrites fields, so reusing an object merges two responses.
 */
package com.braviren.client.yidai.loan;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDetail {

    /**
     * The ids come from getLong and stay 0 when absent; transferableShares, remainDays and
     * termCount likewise start at 0.
     */
    public long loanId;
    public long transId ;
    public long investId ;
    public String title = "";
    /**
     * Non-zero defaults: minInvestUnit, prescription, duration and holdDays are 1 when the JSON
     * does not send them.
     */
    public int minInvestUnit = 1;
    public int totalShares = 0;
    public String transferableAmount = "";
    public String transferableInterest = "";
    public String investTime = "" ;
    public double toBeCollectedPrincipal = 0;
    public double toBeCollectedInterest = 0;
    public int transferableShares ;
    /**
     * Doubles are read with getDouble, which in org.json also accepts numeric strings such as
     * "12.5"; a non-numeric value throws JSONException.
     */
    public double annualInterestRate = 0;
    public double buyEachAmount = 0;
    public int remainDays ;
    public int termCount ;
    public double interest = 0;
    public double downPrice = 0;
    public double upPrice = 0 ;
    public int prescription = 1;
    public double sellerFees = 0; // 折价率
    public int duration = 1; // 用户投资天数
    public int holdDays = 1; // 用户已投资天数
    
    public String transferableAmountShow = null;
    public String toBeCollectedPrincipalShow = null;
    public String toBeCollectedInterestShow = null;
    public String buyEachAmountShow = null;
    public String downPriceShow = null;
    /**
     * Unlike the other *Show strings, upPriceShow starts as an empty string rather than null.
     */
    public String upPriceShow = "" ;
    public String sellerFeesShow = null;

	/**
	 * Keys are read in the order written; if one getter throws, the fields before it are already
	 * updated and the rest keep their old values. A null object changes nothing.
	 */
	public void parseJson(JSONObject jData) throws JSONException {
		if (jData != null) {
			if (jData.has("loanId"))
				loanId = jData.getLong("loanId");
			if (jData.has("transId"))
				transId = jData.getLong("transId");
			if (jData.has("investId"))
				investId = jData.getLong("investId");
			if (jData.has("title"))
				title = jData.getString("title");
			if (jData.has("minInvestUnit"))
				minInvestUnit = jData.getInt("minInvestUnit");
			if (jData.has("totalShares"))
				totalShares = jData.getInt("totalShares");
			if (jData.has("transferableAmount"))
				transferableAmount = jData.getString("transferableAmount");
			if (jData.has("transferableInterest"))
				transferableInterest = jData.getString("transferableInterest");
			if (jData.has("investTime"))
				investTime = jData.getString("investTime");
			if (jData.has("toBeCollectedPrincipal"))
				toBeCollectedPrincipal = jData.getDouble("toBeCollectedPrincipal");
			if (jData.has("toBeCollectedInterest"))
				toBeCollectedInterest = jData.getDouble("toBeCollectedInterest");
			if (jData.has("transferableShares"))
				transferableShares = jData.getInt("transferableShares");
			if (jData.has("annualInterestRate"))
				annualInterestRate = jData.getDouble("annualInterestRate");
			if (jData.has("buyEachAmount"))
				buyEachAmount = jData.getDouble("buyEachAmount");
			if (jData.has("remainDays"))
				remainDays = jData.getInt("remainDays");
			if (jData.has("termCount"))
				termCount = jData.getInt("termCount");
			if (jData.has("interest"))
				interest = jData.getDouble("interest");
			if (jData.has("downPrice"))
				downPrice = jData.getDouble("downPrice");
			if (jData.has("upPrice"))
				upPrice = jData.getDouble("upPrice");
			if (jData.has("prescription"))
				prescription = jData.getInt("prescription");
			if (jData.has("sellerFees"))
				sellerFees = jData.getDouble("sellerFees");
			if (jData.has("duration"))
				duration = jData.getInt("duration");
			if (jData.has("holdDays"))
				holdDays = jData.getInt("holdDays");
			
			if (jData.has("transferableAmountShow"))
				transferableAmountShow = jData.getString("transferableAmountShow");
			if (jData.has("toBeCollectedPrincipalShow"))
				toBeCollectedPrincipalShow = jData.getString("toBeCollectedPrincipalShow");
			if (jData.has("toBeCollectedInterestShow"))
				toBeCollectedInterestShow = jData.getString("toBeCollectedInterestShow");
			if (jData.has("buyEachAmountShow"))
				buyEachAmountShow = jData.getString("buyEachAmountShow");
			if (jData.has("downPriceShow"))
				downPriceShow = jData.getString("downPriceShow");
			if (jData.has("upPriceShow"))
				upPriceShow = jData.getString("upPriceShow");
			if (jData.has("sellerFeesShow"))
				sellerFeesShow = jData.getString("sellerFeesShow");
		}
	}
}
