/*
 * Holds bank-card details for a card change, parsed from JSON and passed between screens as the
 * raw JSON string under one intent extra key. Both constructors keep the raw text and then parse
 * it. A JSONException is printed and leaves parsed false, with any fields set before the failure
 * kept, so callers should check isParsed. putIntoIntent forwards the stored raw string, so a
 * receiver rebuilds from exactly the JSON that was parsed. The verify-channel and view values are
 * kept as strings and turned into ints through FormatUtils.parseInt on each read.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;

import com.braviren.client.yidai.security.FormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfo {

    public static final int VERIFY_CHANNEL_ONE = 1;
    public static final int VERIFY_CHANNEL_TWO = 2;

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;

    private static final String INTENT_EXTRA_KEY = "BankCardModificationInfo";

    private String verifyChannel = null;
    private String view = null;
    private String realName = null;
    private String idNo = null;
    private String phone = null;
    private String bankName = null;
    private String cardNo = null;
    private String minPayAmount = null;

    /**
     * Original JSON text, kept so putIntoIntent can forward exactly what was parsed.
     */
    protected String rawJson = null;

    /**
     * True only when parseJson finished without a JSONException.
     */
    private boolean parsed = false;

    public BankCardInfo(Intent intent) {
        try {
            // Reads the string stored by putIntoIntent; malformed text makes the JSONObject
            // constructor throw, which is caught below.
            rawJson = intent.getStringExtra(INTENT_EXTRA_KEY);
            parseJson(new JSONObject(rawJson));
            parsed = true;
        } catch (JSONException e) {
            parsed = false;
            e.printStackTrace();
        }
    }

    public BankCardInfo(JSONObject json) {
        try {
            // Taken before parsing, so rawJson is set even when parseJson throws partway.
            rawJson = json.toString();
            parseJson(json);
            parsed = true;
        } catch (JSONException e) {
            parsed = false;
            e.printStackTrace();
        }
    }

    /**
     * Converted on every call; what a null or non-numeric string yields depends on
     * FormatUtils.parseInt.
     */
    public int getVerifyChannelCode() {
        return FormatUtils.parseInt(verifyChannel);
    }

    public int getViewCode() {
        return FormatUtils.parseInt(view);
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMinPayAmount() {
        return minPayAmount;
    }

    public boolean isParsed() {
        return parsed;
    }

    public void putIntoIntent(Intent intent) {
        intent.putExtra(INTENT_EXTRA_KEY, rawJson);
    }

    protected void parseJson(JSONObject json) throws JSONException {
        // The server key "toView" feeds the view field that getViewCode reads.
        if (json.has("toView")) {
            view = json.getString("toView");
        }

        if (json.has("realName")) {
            realName = json.getString("realName");
        }

        if (json.has("idNo")) {
            idNo = json.getString("idNo");
        }

        if (json.has("phone")) {
            phone = json.getString("phone");
        }

        if (json.has("bankName")) {
            bankName = json.getString("bankName");
        }

        if (json.has("cardNo")) {
            cardNo = json.getString("cardNo");
        }

        // The key "verifyBankCardChannel" feeds the field that getVerifyChannelCode reads.
        if (json.has("verifyBankCardChannel")) {
            verifyChannel = json.getString("verifyBankCardChannel");
        }

        if (json.has("minPayAmount")) {
            minPayAmount = json.getString("minPayAmount");
        }
    }
}
