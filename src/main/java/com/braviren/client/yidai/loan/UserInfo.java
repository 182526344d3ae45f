/*
 * Account data for the logged-in user: token, profile, balance and earnings strings, counters and
 * flags. updateFromJson merges a JSON object into the existing instance and changes only fields
 * whose keys are present. The exception is canErnie, which every non-null call recomputes and sets
 * false when its key is missing. verifyCode and surplusNum have no setters, so only the JSON merge
 * changes them.
 */
package com.braviren.client.yidai.loan;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private String token = null;

	private String nickName = "";
	private String cash = "";
	private boolean invest = false;
	private String totalEarnings = "";
	private String toBeCollectedInterest = "";
	private long userId = 0;
	private String mobile = null;
	/**
	 * Stays -1 until a JSON merge supplies surplusNum.
	 */
	private int surplusNum = -1;
	/**
	 * Not set by updateFromJson; it is 0 until setExtraCount is called.
	 */
	private int extraCount;
	private boolean active = false;
	private int status = 0;
	private int verifyCode = 0;
	private boolean canErnie = false;

	public String getToken() {
		return token;
	}

	public String getNickName() {
		return nickName;
	}

	public String getCash() {
		return cash;
	}

	public boolean isInvest() {
		return invest;
	}

	public String getTotalEarnings() {
		return totalEarnings;
	}

	public String getToBeCollectedInterest() {
		return toBeCollectedInterest;
	}

	public long getUserId() {
		return userId;
	}

	public String getMobile() {
		return mobile;
	}

	public int getSurplusNum() {
		return surplusNum;
	}

	public int getExtraCount() {
		return extraCount;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setInvest(boolean invest) {
		this.invest = invest;
	}

	public void setTotalEarnings(String totalEarnings) {
		this.totalEarnings = totalEarnings;
	}

	public void setToBeCollectedInterest(String toBeCollectedInterest) {
		this.toBeCollectedInterest = toBeCollectedInterest;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setExtraCount(int extraCount) {
		this.extraCount = extraCount;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getVerifyCode() {
		return verifyCode;
	}

	public boolean isCanErnie() {
		return canErnie;
	}

	public void setCanErnie(boolean canErnie) {
		this.canErnie = canErnie;
	}

	public void updateFromJson(JSONObject json) throws JSONException {
		if (json == null) {
			return;
		}

		if (json.has("token")) {
			token = json.getString("token");
		}

		if (json.has("userId")) {
			userId = json.getLong("userId");
		}

		if (json.has("nickName")) {
			nickName = json.getString("nickName");
		}

		if (json.has("cash")) {
			cash = json.getString("cash");
		}

		if (json.has("isInvest")) {
			// getBoolean accepts a boolean or the strings "true" and "false"; other values throw
			// JSONException.
			invest = json.getBoolean("isInvest");
		}

		if (json.has("toBeCollectedInterest")) {
			toBeCollectedInterest = json.getString("toBeCollectedInterest");
		}

		if (json.has("totalEarnings")) {
			totalEarnings = json.getString("totalEarnings");
		}

		if (json.has("mobile")) {
			mobile = json.getString("mobile");
		}

		if (json.has("surplusNum")) {
			surplusNum = json.getInt("surplusNum");
		}

		if (json.has("status")) {
			status = json.getInt("status");
		}

		if (json.has("isVerfyCode")) {
			// Read from the key "isVerfyCode"; that spelling must match the server exactly.
			verifyCode = json.getInt("isVerfyCode");
		}

		if (json.has("canErnie")) {
			// Any integer other than 1, for example 0 or 2, makes canErnie false.
			int ret = json.getInt("canErnie");
			if (ret == 1) {
				canErnie = true;
			} else {
				canErnie = false;
			}
		} else {
			// Unlike the other fields, a missing key resets canErnie instead of keeping its
			// previous value.
			canErnie = false;
		}
	}
}
