/*
 * Request to send a phone verification code. The type given to the constructor picks one of three
 * endpoints. Only the two-argument constructor sends a phone parameter, and the request is not
 * paged.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 发送验证码接口
 */
public class SendVCodeRequest extends BaseRequest {
	
	// 1: 账户, 2: 绑定银行卡, 3: 支付密码
	private int type = 0;
	private String phone = null;
	
	public SendVCodeRequest(int type){
		super();
		this.type = type;
	}
	
	/**
	 * Calls the no-argument base constructor implicitly, then adds the phone as the only
	 * parameter.
	 */
	public SendVCodeRequest(int type ,String phone){
		this.type = type;
		this.phone = phone;
		params.add(new BasicNameValuePair("phone", this.phone));
	}

	@Override
	public boolean isPaged() {
		return false;
	}

	@Override
	public String getUrl() {
		// Any type other than 1, 2 or 3 matches no case, so getUrl returns null.
		String url = null;
		switch (type) {
		case 1:url = EnvironmentProvider.get().getBaseUrl() + "/regist/sendVCodeForAccount";break;
		case 2:url = EnvironmentProvider.get().getBaseUrl() + "/regist/sendVCodeForBindBank";break;
		case 3:url = EnvironmentProvider.get().getBaseUrl() + "/regist/sendVCodeForPayPwd";break;
		}
		return url;
	}

	@Override
	public BaseResponse newResponse(String tag) {
		return createResponse(tag);
	}

	public SendVCodeResponse createResponse(String tag) {
		return new SendVCodeResponse(tag);
	}
}
