/*
 * Asks for a quick-pay verification code for a bank card, and the constructor used decides the
 * endpoint. The eleven-argument constructor also posts the real name and ID number and targets
 * registration. The nine-argument one omits those two and targets modify-binding. Both post the
 * same card, bank, province, city, phone and quickCode fields, and SendVCodeByQuickPayResponse
 * parses the reply.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类SendVCodeByQuickPayRequest
 * 所需参数：真实姓名、身份证号、银行代代码、卡号、省/直辖市代码、省/直辖市、市代码、市、银行代码、预留手机号、与输入绑卡表单一致的银行存缩写
 */
public class SendVCodeByQuickPayRequest extends BaseRequest {

	/**
	 * Set only in the constructors and read by getUrl, so the endpoint cannot change after
	 * construction.
	 */
	private boolean isModify = false;

	/**
	 * The argument order is realName, idNo, bankCode, cardNo, while the params append cardNo
	 * before bankCode. Callers must follow the parameter order, not the posting order.
	 */
	public SendVCodeByQuickPayRequest(String realName, String idNo, String bankCode , String cardNo, String provinceCode,
																		String bankProvince, String cityCode, String bankCity, String accountBankId,
																		String phoneNo, String quickCode) {
		this.isModify = false;
		params.add(new BasicNameValuePair("realName", realName));
		params.add(new BasicNameValuePair("idNo", idNo));
		params.add(new BasicNameValuePair("cardNo", cardNo));
		params.add(new BasicNameValuePair("bankCode", bankCode));
		params.add(new BasicNameValuePair("accountBankId",accountBankId));
		params.add(new BasicNameValuePair("provinceCode", provinceCode));
		params.add(new BasicNameValuePair("bankProvince", bankProvince));
		params.add(new BasicNameValuePair("cityCode", cityCode));
		params.add(new BasicNameValuePair("bankCity", bankCity));

		params.add(new BasicNameValuePair("phoneNo", phoneNo));
		params.add(new BasicNameValuePair("quickCode", quickCode));
	}

	/**
	 * Both overloads take only Strings, so the argument count alone picks the endpoint: eleven
	 * values pick registration and nine pick modify-binding.
	 */
	public SendVCodeByQuickPayRequest(String bankCode , String cardNo, String provinceCode,
																		String bankProvince, String cityCode, String bankCity, String accountBankId, String phoneNo, String quickCode) {
		this.isModify = true;
		params.add(new BasicNameValuePair("cardNo",cardNo));
		params.add(new BasicNameValuePair("bankCode",bankCode));
		params.add(new BasicNameValuePair("accountBankId", accountBankId));
		params.add(new BasicNameValuePair("provinceCode",provinceCode));
		params.add(new BasicNameValuePair("bankProvince",bankProvince));
		params.add(new BasicNameValuePair("cityCode",cityCode));
		params.add(new BasicNameValuePair("bankCity",bankCity));

		params.add(new BasicNameValuePair("phoneNo", phoneNo));
		params.add(new BasicNameValuePair("quickCode", quickCode));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	public SendVCodeByQuickPayResponse createResponse(String responseBody) {
		return new SendVCodeByQuickPayResponse(responseBody);
	}

	@Override
	public String getUrl() {
		if(isModify) {
			return EnvironmentProvider.get().getBaseUrl() + "/modifyBindCard/sendVCodeByQuickPay";
		}else{
			return EnvironmentProvider.get().getBaseUrl() + "/regist/sendVCodeByQuickPay";
		}
	};
	
}
