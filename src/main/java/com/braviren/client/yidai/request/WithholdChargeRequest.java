/*
 * Tops up the account by withholding. It posts the charge amount and pay password to the charge
 * path and parses the reply into WithholdChargeResponse, which exposes the cash value.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类WithholdChargeRequest
 * 所需参数：充值金额、支付密码
 */
public class WithholdChargeRequest extends BaseRequest {

	public WithholdChargeRequest(String chargeAmount, String payPwd) {
		params.add(new BasicNameValuePair("chargeAmount", chargeAmount));
		params.add(new BasicNameValuePair("payPwd", payPwd));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/charge/withholdCharge";
	}

	public WithholdChargeResponse createResponse(String s) {
		return new WithholdChargeResponse(s);
	}

}
