/*
 * Reads the cash value from a withhold-charge reply. A JSONException switches the response to
 * local code L103 with the invalid-JSON message, and unknown errors get the local_unknown text.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

/**
 * 类WithholdChargeResponse
 */
public class WithholdChargeResponse extends BaseResponse {
	/**
	 * Stays null when data is null or has no cash key; otherwise it holds the raw string from the
	 * reply.
	 */
	private String cash = null;

	public WithholdChargeResponse(String responseBody) {
        super(responseBody);
        if(this.data!=null){
        	try {
				this.parseCash();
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

    private void parseCash() throws JSONException {
		if (data != null) {
			if(data.has("cash")) {
				cash = data.getString("cash");
			}
        }
	}
    
    
    public String getCash() {
		return cash;
	}

}
