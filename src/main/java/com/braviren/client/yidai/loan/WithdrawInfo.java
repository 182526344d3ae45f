/*
 * Holds withdrawal details parsed from server JSON: amount, bank, card, limits, phone and a
 * protocol flag. It passes between screens as Intent extras or as a Bundle. fillIntent/fromIntent
 * and fillBundle/fromBundle use the same private keys and the same fields, so either pair rebuilds
 * the object. Besides parseJson and the two factories, acceptProtocol is the only method that
 * changes a field.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawInfo implements ExtraConvertible{

	/**
	 * The keys are private, so data written here can be read back only through fromIntent or
	 * fromBundle.
	 */
	private static final String CASH_KEY = "INTENT_KEY_cach";
	private static final String BANK_NAME_KEY = "INTENT_KEY_bankName";
	private static final String BANK_CODE_KEY = "INTENT_KEY_bankCode";
	private static final String CARD_NO_KEY = "INTENT_KEY_cardNo";
	private static final String PROTOCOL_KEY = "INTENT_KEY_protocol";
	private static final String MIN_INTERVAL_SHOW_KEY = "INTENT_KEY_minIntervalShow";
	private static final String MAX_INTERVAL_SHOW_KEY = "INTENT_KEY_maxIntervalShow";
	private static final String MIN_INTERVAL_KEY = "INTENT_KEY_minInterval";
	private static final String MAX_INTERVAL_KEY = "INTENT_KEY_maxInterval";
	private static final String PHONE_KEY = "INTENT_KEY_phone";
	
	private String cash = null;
	private String bankName = null;
	private String bankCode = null;
	private String cardNo = null;
	private int protocol = 0;
	
	private String minIntervalShow = null;
	private String maxIntervalShow = null;
	private double minInterval = 0.0; // 最小值
	private double maxInterval = 0.0; // 最大值
	/**
	 * Starts as an empty string, but fromIntent and fromBundle set it to null when the extra is
	 * missing.
	 */
	private String phone = "";  // 用户手机号

	/**
	 * 获取用户手机号
	 */
	public String getPhone(){
	    return phone;
	}
	public String getCash(){
		return cash;
	}

	public String getBankName(){
		return bankName;
	}
	public String getBankCode(){
		return bankCode;
	}
	public String getCardNo(){
		return cardNo;
	}
	
	/**
	 * Only the exact value 1 counts; 0 from the server, or any other number such as 2, reads as
	 * not accepted.
	 */
	public boolean isProtocolAccepted(){
		return protocol == 1;
	}
	/**
	 * Changes only this object; another screen sees it only after a later fillIntent or
	 * fillBundle.
	 */
	public void acceptProtocol(){
		protocol = 1;
	}
	
	public String getMinIntervalShow(){
		return minIntervalShow;
	}
	
	public String getMaxIntervalShow(){
		return maxIntervalShow;
	}

	public double getMinInterval(){
		return minInterval;
	}
	
	public double getMaxInterval(){
		return maxInterval;
	}
	/**
	 * Absent keys keep their current values; a value of the wrong type throws JSONException after
	 * the earlier fields were already assigned. The limits arrive twice: as doubles for comparison
	 * and as *Show strings for display.
	 */
	@Override
	public void parseJson(JSONObject jobj) throws JSONException {
		if (jobj != null) {
			if (jobj.has("cash"))
				cash = jobj.getString("cash");
			if (jobj.has("bankName"))
				bankName = jobj.getString("bankName");
			if (jobj.has("bankCode"))
				bankCode = jobj.getString("bankCode");
			if (jobj.has("cardNo"))
				cardNo = jobj.getString("cardNo");
			if (jobj.has("protocol"))
				protocol = jobj.getInt("protocol");
			
			if (jobj.has("minIntervalShow"))
				minIntervalShow = jobj.getString("minIntervalShow");
			if (jobj.has("maxIntervalShow"))
				maxIntervalShow = jobj.getString("maxIntervalShow");
			if (jobj.has("minInterval"))
				minInterval = jobj.getDouble("minInterval");
			if (jobj.has("maxInterval"))
				maxInterval = jobj.getDouble("maxInterval");
            if (jobj.has("phone"))
                phone = jobj.getString("phone");
		}
		
	}

	/**
	 * Writes every field; the doubles and protocol keep their types, so fromIntent reads them back
	 * with getDoubleExtra and getIntExtra.
	 */
	@Override
	public void fillIntent(Intent intent) {
		intent.putExtra(BANK_CODE_KEY, bankCode);
		intent.putExtra(BANK_NAME_KEY, bankName);
		intent.putExtra(CASH_KEY, cash);
		intent.putExtra(CARD_NO_KEY, cardNo);
		
		intent.putExtra(MAX_INTERVAL_KEY, maxInterval);
		intent.putExtra(MAX_INTERVAL_SHOW_KEY, maxIntervalShow);
		intent.putExtra(MIN_INTERVAL_KEY, minInterval);
		intent.putExtra(MIN_INTERVAL_SHOW_KEY, minIntervalShow);
		intent.putExtra(PROTOCOL_KEY, protocol);
		intent.putExtra(PHONE_KEY, phone);
	}
	/**
	 * Bundle counterpart of fillIntent, using the same keys and value types.
	 */
	@Override
	public void fillBundle(Bundle bundle) {
		bundle.putString(BANK_CODE_KEY, bankCode);
		bundle.putString(BANK_NAME_KEY, bankName);
		bundle.putString(CASH_KEY, cash);
		bundle.putString(CARD_NO_KEY, cardNo);
		
		bundle.putDouble(MAX_INTERVAL_KEY, maxInterval);
		bundle.putString(MAX_INTERVAL_SHOW_KEY, maxIntervalShow);
		bundle.putDouble(MIN_INTERVAL_KEY, minInterval);
		bundle.putString(MIN_INTERVAL_SHOW_KEY, minIntervalShow);
		bundle.putInt(PROTOCOL_KEY, protocol);
		bundle.putString(PHONE_KEY, phone);
	}
	
	/**
	 * Missing extras give null strings and 0 for numbers, e.g. an empty intent yields protocol 0,
	 * so isProtocolAccepted returns false.
	 */
	public static WithdrawInfo fromIntent(Intent intent){
		WithdrawInfo obj = new WithdrawInfo();
		obj.bankCode = intent.getStringExtra(BANK_CODE_KEY);
		obj.bankName = intent.getStringExtra(BANK_NAME_KEY);
		obj.cardNo = intent.getStringExtra(CARD_NO_KEY);
		obj.cash = intent.getStringExtra(CASH_KEY);
		
		obj.maxInterval = intent.getDoubleExtra(MAX_INTERVAL_KEY, 0);
		obj.maxIntervalShow = intent.getStringExtra(MAX_INTERVAL_SHOW_KEY);
		obj.minInterval = intent.getDoubleExtra(MIN_INTERVAL_KEY, 0);
		obj.minIntervalShow = intent.getStringExtra(MIN_INTERVAL_SHOW_KEY);
		obj.protocol = intent.getIntExtra(PROTOCOL_KEY, 0);
		obj.phone = intent.getStringExtra(PHONE_KEY);
		
		return obj;
	}
	
	/**
	 * Same mapping and defaults as fromIntent, reading a Bundle filled by fillBundle.
	 */
	public static WithdrawInfo fromBundle(Bundle bundle){
		WithdrawInfo obj = new WithdrawInfo();
		obj.bankCode = bundle.getString(BANK_CODE_KEY);
		obj.bankName = bundle.getString(BANK_NAME_KEY);
		obj.cardNo = bundle.getString(CARD_NO_KEY);
		obj.cash = bundle.getString(CASH_KEY);
		
		obj.maxInterval = bundle.getDouble(MAX_INTERVAL_KEY, 0);
		obj.maxIntervalShow = bundle.getString(MAX_INTERVAL_SHOW_KEY);
		obj.minInterval = bundle.getDouble(MIN_INTERVAL_KEY, 0);
		obj.minIntervalShow = bundle.getString(MIN_INTERVAL_SHOW_KEY);
		obj.protocol = bundle.getInt(PROTOCOL_KEY, 0);
		obj.phone = bundle.getString(PHONE_KEY);
		
		return obj;
	}
}
