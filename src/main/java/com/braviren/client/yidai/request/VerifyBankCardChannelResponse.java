/*
 * Reads the bank card verification channel and the minimum payment amount from the reply. Callers
 * compare the channel with the two constants.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class VerifyBankCardChannelResponse extends BaseResponse {

    /**
     * Valid channel numbers. -1 means the reply gave no channel.
     */
    public static final int CHANNEL_FIRST = 1, CHANNEL_SECOND = 2;
    private int channel = -1;
    private String minPayAmount = "";

    public VerifyBankCardChannelResponse(String tag) {
        super(tag);
        if (null != data) {
            try {
                // A JSON error replaces the server result with local code L103 and the
                // invalid-JSON message.
                parseChannel();
            } catch (JSONException e) {
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleUnknownError() {
    }

    /**
     * Each key is optional. If verifyBankCardChannel is absent, channel stays -1, and if
     * minPayAmount is absent, the amount stays "". A channel value of 2, for example, matches
     * CHANNEL_SECOND.
     */
    protected void parseChannel() throws JSONException {
        if (null != data) {
            if (data.has("verifyBankCardChannel")) {
                channel = data.getInt("verifyBankCardChannel");
            }
            if (data.has("minPayAmount")) {
                minPayAmount = data.getString("minPayAmount");
            }
        }
    }

    public int getChannel() {
        return channel;
    }

    public String getMinPayAmount() {
        return minPayAmount;
    }

}
