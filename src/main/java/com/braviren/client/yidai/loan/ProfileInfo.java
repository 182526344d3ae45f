/*
 * Borrower profile loaded from JSON: personal, work, asset and audit-status fields. parseJson
 * ignores null input and sets only the fields whose keys are present, so a second call with a
 * partial object updates those fields and keeps the rest. Text fields stay as server strings.
 * Asset and audit fields are integers that the boolean accessors read as true only when exactly 1,
 * so 0, 2 or -1 all read as false. The Intent and Bundle methods write nothing.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileInfo implements ExtraConvertible {

	/**
	 * Kept as server strings; null means the key has not arrived in any parse.
	 */
	private String gender = null;
	private String age = null;
	private String topEducation = null;
	private String topEduSchool = null;
	private String hasMarried = null;

	private String companyIndustry = null;
	private String companyScope = null;
	private String position = null;
	private String workCity = null;
	private String companyWorkYears = null;
	private String monthlyIncome = null;

	/**
	 * Integer flags from the server; hasHouse() and its siblings turn them into booleans.
	 */
	private int hasHouse = 0;
	private int hasHouseMortgage = 0;
	private int hasCar = 0;
	private int hasCarMortgage = 0;

	private String auditTime = null;

	/**
	 * Audit status codes; only the value 1 counts as audited in the is...Audited methods.
	 */
	private int creditAuditStatus = 0;
	private int identityAuditStatus = 0;
	private int jobAuditStatus = 0;
	private int incomeAuditStatus = 0;

	@Override
	public void fillIntent(Intent intent) {

	}

	@Override
	public void fillBundle(Bundle extras) {

	}

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		if (json == null) {
			return;
		}

		if (json.has("gender")) {
			gender = json.getString("gender");
		}

		if (json.has("age")) {
			age = json.getString("age");
		}

		if (json.has("topEducation")) {
			topEducation = json.getString("topEducation");
		}

		if (json.has("topEduSchool")) {
			topEduSchool = json.getString("topEduSchool");
		}

		if (json.has("hasMarried")) {
			hasMarried = json.getString("hasMarried");
		}

		if (json.has("companyIndustry")) {
			companyIndustry = json.getString("companyIndustry");
		}

		if (json.has("companyScope")) {
			companyScope = json.getString("companyScope");
		}

		if (json.has("position")) {
			position = json.getString("position");
		}

		if (json.has("workCity")) {
			workCity = json.getString("workCity");
		}

		if (json.has("companyWorkYears")) {
			companyWorkYears = json.getString("companyWorkYears");
		}

		if (json.has("monthlyIncome")) {
			monthlyIncome = json.getString("monthlyIncome");
		}

		if (json.has("hasHouse")) {
			// getInt throws JSONException on a value it cannot convert, stopping the parse with
			// the earlier fields already set.
			hasHouse = json.getInt("hasHouse");
		}

		if (json.has("hasHouseMortgage")) {
			hasHouseMortgage = json.getInt("hasHouseMortgage");
		}

		if (json.has("hasCar")) {
			hasCar = json.getInt("hasCar");
		}

		if (json.has("hasCarMortgage")) {
			hasCarMortgage = json.getInt("hasCarMortgage");
		}

		if (json.has("creditAuditStatus")) {
			creditAuditStatus = json.getInt("creditAuditStatus");
		}

		if (json.has("identityAuditStatus")) {
			identityAuditStatus = json.getInt("identityAuditStatus");
		}

		if (json.has("jobAuditStatus")) {
			jobAuditStatus = json.getInt("jobAuditStatus");
		}

		// The server key is spelled "inComeAuditStatus" with a capital C; the lookup must match it
		// exactly for this field to fill.
		if (json.has("inComeAuditStatus")) {
			incomeAuditStatus = json.getInt("inComeAuditStatus");
		}

		if (json.has("auditTime")) {
			auditTime = json.getString("auditTime");
		}
	}

	public String getGender() {
		return gender;
	}

	public String getAge() {
		return age;
	}

	public String getTopEducation() {
		return topEducation;
	}

	public String getTopEduSchool() {
		return topEduSchool;
	}

	public String getHasMarried() {
		return hasMarried;
	}

	public String getCompanyIndustry() {
		return companyIndustry;
	}

	public String getCompanyScope() {
		return companyScope;
	}

	public String getPosition() {
		return position;
	}

	public String getWorkCity() {
		return workCity;
	}

	public String getCompanyWorkYears() {
		return companyWorkYears;
	}

	public String getMonthlyIncome() {
		return monthlyIncome;
	}

	public boolean hasHouse() {
		// For example, hasHouse 1 gives true, while 0 or any other code gives false.
		return hasHouse == 1;
	}

	public boolean hasHouseMortgage() {
		return hasHouseMortgage == 1;
	}

	public boolean hasCar() {
		return hasCar == 1;
	}

	public boolean hasCarMortgage() {
		return hasCarMortgage == 1;
	}

	public String getAuditTime() {
		return auditTime;
	}

	/**
	 * A status of 2 reads as not audited, the same as 0.
	 */
	public boolean isCreditAudited() {
		return creditAuditStatus == 1;
	}

	public boolean isIdentityAudited() {
		return identityAuditStatus == 1;
	}

	public boolean isJobAudited() {
		return jobAuditStatus == 1;
	}

	public boolean isIncomeAudited() {
		return incomeAuditStatus == 1;
	}

}
