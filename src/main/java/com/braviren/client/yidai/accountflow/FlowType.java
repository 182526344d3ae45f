/*
 * Enumerates the account flow filter types, each with a numeric code and a display label. A type
 * travels between screens and saved state by writing its code and label into an Intent or Bundle
 * under two fixed keys; fromIntent and fromBundle read back only the code and map it to a
 * constant.
 */
package com.braviren.client.yidai.accountflow;

import android.content.Intent;
import android.os.Bundle;

import com.braviren.client.yidai.loan.ExtraConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public enum FlowType implements ExtraConvertible {
    ALL(0, "全部"),
    CHONGZHI(1, "充值"),
    TIXIAN(2, "提现"),
    TOUZI(3, "投资"),
    JIESUAN(4, "结算"),
    QITA(5, "其他"),
    ZHUANRANG(6, "转让"),
    SHOUXUFEI(7, "手续费"),
    JIANGLI(8, "奖励");

    /**
     * Codes must stay unique and match the switch cases in fromIntent and fromBundle, which map
     * codes back by hand.
     */
    FlowType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    private int code = 0;
    private String label = "";

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    private static final String requestValueKey = "KEY_REQUEST_VALUE";
    private static final String displayTextKey = "KEY_DISPLAY_TEXT";

    @Override
    public void fillIntent(Intent intent) {
        intent.putExtra(requestValueKey, this.code);
        intent.putExtra(displayTextKey, this.label);
    }

    public static FlowType fromIntent(Intent intent) {
        if (intent == null) return null;
        // A missing extra reads as 0; for example 7 gives SHOUXUFEI, while 9 or -1 fall to the
        // default and give ALL. A null intent returns null rather than ALL.
        int rv = intent.getIntExtra(requestValueKey, 0);
        switch (rv) {
            case 0:
                return ALL;
            case 1:
                return CHONGZHI;
            case 2:
                return TIXIAN;
            case 3:
                return TOUZI;
            case 4:
                return JIESUAN;
            case 5:
                return QITA;
            case 6:
                return ZHUANRANG;
            case 7:
                return SHOUXUFEI;
            case 8:
                return JIANGLI;
            default:
                return ALL;
        }
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {

    }


    @Override
    public void fillBundle(Bundle bundle) {
        bundle.putInt(requestValueKey, this.code);
        bundle.putString(displayTextKey, this.label);
    }
    /**
     * Same mapping as fromIntent: a null bundle gives null, and a missing or unknown code gives
     * ALL.
     */
    public static FlowType fromBundle(Bundle bundle) {
        if (bundle == null) return null;
        int rv = bundle.getInt(requestValueKey, 0);
        switch (rv) {
            case 0:
                return ALL;
            case 1:
                return CHONGZHI;
            case 2:
                return TIXIAN;
            case 3:
                return TOUZI;
            case 4:
                return JIESUAN;
            case 5:
                return QITA;
            case 6:
                return ZHUANRANG;
            case 7:
                return SHOUXUFEI;
            case 8:
                return JIANGLI;
            default:
                return ALL;
        }
    }


}
