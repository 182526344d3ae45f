/*
 * Turns the corporate borrower details of a loan into seven yes/no checks and two text fields. The
 * parent constructor parses the reply first. parseCorporation then reads each key from data only
 * when it is present, and the boolean getters compare the stored integers with FLAG_YES. A JSON
 * failure replaces code and message with the local "L103" invalid-data error.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class CorporationMainResponse extends BaseResponse {

	/**
	 * The integer fields hold the raw server flags and default to 0, so a missing key reads as
	 * false.
	 */
	private int institutionCode = 0;
	private int currentFinanceRepReal = 0;
	private int premisesPlaceVerified = 0;
	private int taxRegCertificate = 0;
	private int businessLicense = 0;
	private int creditGrantInBank = 0;
	private int legalRepresentName = 0;
	private String creditGrantingMode = null;
	private String financerExperienceDate = null;
	private static final int FLAG_YES = 1;
	private static final int FLAG_NO = 0;

	public CorporationMainResponse(String resposeStr) {
		super(resposeStr);
		if (data != null) {
			try {
				parseCorporation();
			} catch (JSONException e) {
				code = "L103";
				message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void handleUnknownError() {
		message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}

	private void parseCorporation() throws JSONException {
		if (data != null) {
			// Several server keys carry an "is" prefix or a different word form from the field
			// they fill, such as "isPremisesPlaceVerify" into premisesPlaceVerified.
			if (data.has("institutionCode")) {
				institutionCode = data.getInt("institutionCode");
			}

			if (data.has("isCurrentFinanceRepReal")) {
				currentFinanceRepReal = data.getInt("isCurrentFinanceRepReal");
			}

			if (data.has("isPremisesPlaceVerify")) {
				premisesPlaceVerified = data.getInt("isPremisesPlaceVerify");
			}

			if (data.has("taxRegCertificate")) {
				taxRegCertificate = data.getInt("taxRegCertificate");
			}

			if (data.has("businessLicense")) {
				businessLicense = data.getInt("businessLicense");
			}

			if (data.has("isCreditGrantInBank")) {
				creditGrantInBank = data.getInt("isCreditGrantInBank");
			}

			if (data.has("legalRepresentName")) {
				legalRepresentName = data.getInt("legalRepresentName");
			}

			if (data.has("creditGrantingMode")) {
				creditGrantingMode = data.getString("creditGrantingMode");
			}

			if (data.has("financerExperienceDate")) {
				financerExperienceDate = data.getString("financerExperienceDate");
			}
		}
	}

	/**
	 * Only a value of exactly 1 counts as yes: a stored 0 or 2 both return false.
	 */
	public boolean isInstitutionCode() {
		return institutionCode == FLAG_YES;
	}

	public boolean isCurrentFinanceRepReal() {
		return currentFinanceRepReal == FLAG_YES;
	}

	public boolean isPremisesPlaceVerified() {
		return premisesPlaceVerified == FLAG_YES;
	}

	public boolean isTaxRegCertificate() {
		return taxRegCertificate == FLAG_YES;
	}

	public boolean isBusinessLicense() {
		return businessLicense == FLAG_YES;
	}

	public boolean isCreditGrantInBank() {
		return creditGrantInBank == FLAG_YES;
	}

	public boolean isLegalRepresentName() {
		return legalRepresentName == FLAG_YES;
	}

	public String getCreditGrantingMode() {
		return creditGrantingMode;
	}

	public String getFinancerExperienceDate() {
		return financerExperienceDate;
	}
}
